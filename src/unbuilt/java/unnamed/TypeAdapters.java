/*
 * Wraps Class objects in holder and wrapper types, returns given objects unchanged as other
 * adapter interfaces, and gives the name of a lambda's first implemented interface. Each method is
 * separate; none shares state or needs a call order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Creates the wrapper objects that stand for classes, functions and properties.
 */
public class TypeAdapters {
    public TypeHolder createClassHolderDefault(Class<?> clazz) {
        return new ClassHolderImpl(clazz);
    }

    public WrapperType createWrapper(Class<?> clazz) {
        return new WrapperImpl(clazz);
    }

    public TypeHolder createClassHolder(Class<?> clazz) {
        return new ClassHolderImpl(clazz);
    }

    public SourceAdapter asSource(final SourceType msg) {
        return msg;
    }

    public TargetAdapter asTarget(final TargetType msg) {
        return msg;
    }

    public ChannelAdapter asChannel(final ChannelType msg) {
        return msg;
    }

    public OutputType asOutput(final FunctionReferenceBase reference) {
        return reference;
    }

    // Name of the first implemented interface, without the Kotlin function package prefix.
    public String getInterfaceName(final InterfaceSource object) {
        // Throws if the class implements no interface; the string form of a parameterized
        // interface keeps its type arguments.
        String name = object.getClass().getGenericInterfaces()[0].toString();
        if(name.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of the prefix, so a name such as kotlin.jvm.functions.Function1
            // becomes Function1.
            name = name.substring(21);
        }
        return name;
    }

    public String describeInterface(final LambdaBase object) {
        return getInterfaceName(object);
    }

    /**
     * Wraps the holder with the primary flag; the empty list below is built but not passed on.
     */
    public LinkedType createLinkedWrapper(final TypeHolder type, final boolean primary) {
        List arguments = Collections.EMPTY_LIST;
        return new LinkedWrapper(type, primary);
    }
}
