/*
 * Classifies each observer class: result 2 means observerAdapters holds a list of generated
 * adapter constructors for it, and result 1 means it does not. Each answer is memoized in
 * resolvedKinds. A class gets 2 through its own _LifecycleAdapter class or, if it has no
 * @OnLifecycleEvent methods, by pooling the lists of its observer superclass and interfaces, which
 * are resolved recursively. instantiateAdapter then builds an adapter for one observer from a
 * stored constructor.
 */
package unnamed;

import androidx.lifecycle.GeneratedAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class LifecycleAdapterResolver {
    public static final HashMap resolvedKinds = new HashMap();
    /**
     * Filled only for classes resolved to 2; subclasses read their supertypes' lists from here
     * after resolving them.
     */
    public static final HashMap observerAdapters = new HashMap();

    /**
     * The constructor must take the observer as its only argument; the three checked reflection
     * failures become RuntimeException.
     */
    public static GeneratedAdapter instantiateAdapter(Constructor constructor, LifecycleObserver lifecycleObserver) {
        try {
            return (GeneratedAdapter) constructor.newInstance(lifecycleObserver);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    public static int resolveObserverKind(Class cls) {
        String name;
        HashMap kinds = resolvedKinds;
        Integer num = (Integer) kinds.get(cls);
        if (num != null) {
            return num.intValue();
        }
        String canonicalName = cls.getCanonicalName();
        int i = 1;
        // Anonymous and local classes have no canonical name, so no adapter can be found by name
        // and they resolve to 1 at once.
        if (canonicalName == null) {
            kinds.put(cls, 1);
            return 1;
        }
        Constructor constructor = null;
        try {
            Package pkg = cls.getPackage();
            String qualifiedName = cls.getCanonicalName();
            name = pkg != null ? pkg.getName() : "";
            // Example: a.b.Outer.Inner in package a.b gives Outer.Inner, then Outer_Inner, so
            // a.b.Outer_Inner_LifecycleAdapter is loaded with a constructor taking
            // a.b.Outer.Inner.
            String substring = name.length() != 0 ? qualifiedName.substring(name.length() + 1) : qualifiedName;
            substring.getClass();
            String adapterBase = StringsExtensions.replace(substring, ".", "_");
            constructor = Class.forName(name.length() != 0 ? name + "." + adapterBase + "_LifecycleAdapter" : adapterBase + "_LifecycleAdapter").getDeclaredConstructor(cls);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
        } catch (ClassNotFoundException unused) {
        } catch (NoSuchMethodException e) {
            // A missing adapter class falls through with constructor null. An adapter lacking the
            // expected constructor goes to ErrorReporter2.rethrow, and 0 is returned only if that
            // call comes back.
            ErrorReporter2.rethrow(e);
            return 0;
        }
        HashMap adapters = observerAdapters;
        if (constructor != null) {
            adapters.put(cls, Base64.listOf(constructor));
            i = 2;
        } else {
            AnnotationCache annotationCache = AnnotationCache.INSTANCE;
            // A cached answer skips the getDeclaredMethods scan below; this method itself stores
            // only FALSE.
            Boolean bool = (Boolean) annotationCache.hasAnnotatedMethods.get(cls);
            boolean annotated;
            if (bool == null) {
                Method[] declaredMethods;
                try {
                    // Fails with NoClassDefFoundError when a method refers to a class that cannot
                    // be loaded, and that error becomes the IllegalArgumentException below.
                    declaredMethods = cls.getDeclaredMethods();
                } catch (NoClassDefFoundError e2) {
                    throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e2);
                }
                annotated = false;
                int length = declaredMethods.length;
                for (int i2 = 0; i2 < length; i2++) {
                    // One annotated method is enough: cacheInfo gets the whole array and the scan
                    // stops.
                    if (((OnLifecycleEvent) declaredMethods[i2].getAnnotation(OnLifecycleEvent.class)) != null) {
                        annotationCache.cacheInfo(cls, declaredMethods);
                        annotated = true;
                        break;
                    }
                }
                if (!annotated) {
                    annotationCache.hasAnnotatedMethods.put(cls, Boolean.FALSE);
                }
            } else {
                annotated = bool.booleanValue();
            }
            // Annotated classes keep result 1; only unannotated ones may inherit adapters.
            if (!annotated) {
                ArrayList arrayList = null;
                Class superclass = cls.getSuperclass();
                if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                    superclass.getClass();
                    // If any observer supertype resolves to 1, so does this class, and nothing is
                    // stored for it in observerAdapters.
                    if (resolveObserverKind(superclass) == 1) {
                        kinds.put(cls, 1);
                        return 1;
                    }
                    Object superAdapters = adapters.get(superclass);
                    superAdapters.getClass();
                    // A copy, so adding interface lists below leaves the superclass's stored list
                    // unchanged.
                    arrayList = new ArrayList((Collection) superAdapters);
                }
                Class<?>[] interfaces = cls.getInterfaces();
                interfaces.getClass();
                int length2 = interfaces.length;
                for (int i3 = 0; i3 < length2; i3++) {
                    Class<?> iface = interfaces[i3];
                    if (iface != null && LifecycleObserver.class.isAssignableFrom(iface)) {
                        iface.getClass();
                        if (resolveObserverKind(iface) == 1) {
                            kinds.put(cls, 1);
                            return 1;
                        }
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        Object ifaceAdapters = adapters.get(iface);
                        ifaceAdapters.getClass();
                        // Example: a class with no adapter or annotations and two observer
                        // interfaces that each resolve to 2 gets both interfaces' constructors
                        // after any superclass ones.
                        arrayList.addAll((Collection) ifaceAdapters);
                    }
                }
                // With no observer supertype the list stays null and the result stays 1.
                if (arrayList != null) {
                    adapters.put(cls, arrayList);
                    i = 2;
                }
            }
        }
        kinds.put(cls, i);
        return i;
    }
}
