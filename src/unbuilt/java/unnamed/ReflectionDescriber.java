/*
 * Packs 30 small reflection helpers into one UnaryFunction. The kind byte set at construction
 * selects the case that invoke runs, and the static constants are shared instances, one per kind
 * from 0 to 29. The cases render descriptors and signatures as strings, test classifiers and
 * modifiers, pick members or bounds, and add a fixed set of extensions to an ExtensionSet. Each
 * case casts its argument, so a wrong type throws ClassCastException. Most cases call getClass()
 * first, so a null argument throws NullPointerException. Case 5 accepts anything, including null.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectionDescriber implements UnaryFunction {
    public final byte kind;
    /**
     * Constants run the case matching their kind number, and several names describe a different
     * job. UPPER_BOUND (18) renders a function signature, while the first upper bound comes from
     * TYPE_PARAMETER (21). ANNOTATION_ARGS (11) returns a single member, and DEFAULT_VALUE_CHECK
     * (27) returns a ClassDecl. The last-parameter check is ANNOTATED_VALUE (29).
     */
    public static final ReflectionDescriber DESCRIPTOR = new ReflectionDescriber((byte) 0);
    public static final ReflectionDescriber TYPE_OF = new ReflectionDescriber((byte) 1);
    public static final ReflectionDescriber IS_INTERFACE = new ReflectionDescriber((byte) 2);
    public static final ReflectionDescriber IS_OBJECT_CLASS = new ReflectionDescriber((byte) 3);
    public static final ReflectionDescriber ZERO_INT = new ReflectionDescriber((byte) 4);
    public static final ReflectionDescriber TRUE_VALUE = new ReflectionDescriber((byte) 5);
    public static final ReflectionDescriber THREAD_LOG = new ReflectionDescriber((byte) 6);
    public static final ReflectionDescriber TO_STRING = new ReflectionDescriber((byte) 7);
    public static final ReflectionDescriber TO_STRING_ALT = new ReflectionDescriber((byte) 8);
    public static final ReflectionDescriber RAW_CLASS = new ReflectionDescriber((byte) 9);
    public static final ReflectionDescriber ANNOTATION_TARGET = new ReflectionDescriber((byte) 10);
    public static final ReflectionDescriber ANNOTATION_ARGS = new ReflectionDescriber((byte) 11);
    public static final ReflectionDescriber RETURN_CLASS = new ReflectionDescriber((byte) 12);
    public static final ReflectionDescriber ROOT_CHECK = new ReflectionDescriber((byte) 13);
    public static final ReflectionDescriber DESCRIBE_CONTEXT = new ReflectionDescriber((byte) 14);
    public static final ReflectionDescriber DESCRIBE_RECEIVER = new ReflectionDescriber((byte) 15);
    public static final ReflectionDescriber DESCRIBE_METHOD = new ReflectionDescriber((byte) 16);
    public static final ReflectionDescriber DESCRIBE_FUNCTION = new ReflectionDescriber((byte) 17);
    public static final ReflectionDescriber UPPER_BOUND = new ReflectionDescriber((byte) 18);
    public static final ReflectionDescriber DESCRIBE_CONSTRUCTOR = new ReflectionDescriber((byte) 19);
    public static final ReflectionDescriber DESCRIBE_FIELD = new ReflectionDescriber((byte) 20);
    public static final ReflectionDescriber TYPE_PARAMETER = new ReflectionDescriber((byte) 21);
    public static final ReflectionDescriber BOUND_PAIR = new ReflectionDescriber((byte) 22);
    public static final ReflectionDescriber STATIC_CHECK = new ReflectionDescriber((byte) 23);
    public static final ReflectionDescriber RECEIVER_ITSELF = new ReflectionDescriber((byte) 24);
    public static final ReflectionDescriber STATIC_MODIFIER = new ReflectionDescriber((byte) 25);
    public static final ReflectionDescriber PARAMETER_CLASS = new ReflectionDescriber((byte) 26);
    public static final ReflectionDescriber DEFAULT_VALUE_CHECK = new ReflectionDescriber((byte) 27);
    public static final ReflectionDescriber ITERABLE_VALUES = new ReflectionDescriber((byte) 28);
    public static final ReflectionDescriber ANNOTATED_VALUE = new ReflectionDescriber((byte) 29);

    public ReflectionDescriber(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any byte outside 0 to 28, not only 29, falls to the default case.
        switch (this.kind) {
            case 0: {
                CallableDescriptor descriptor = (CallableDescriptor) obj;
                int initState = ParameterChecks.initState;
                descriptor.getClass();
                return descriptor.describe();
            }
            case 1:
                return ((ValueParameterInfo) obj).getType();
            // True only when the type's classifier is a ClassReference whose mapped Java class is
            // an interface. Any other classifier, or none, gives false.
            case 2: {
                ReflectedType reflectedType = (ReflectedType) obj;
                ClassifierCache cache = ClassifierLookup.cache;
                reflectedType.getClass();
                ReflectClassifier classifier = ClassifierLookup.classifierOf(reflectedType);
                ClassReference classReference = classifier instanceof ClassReference ? (ClassReference) classifier : null;
                return Boolean.valueOf(classReference != null && JavaClassMapping.javaClassOf(classReference).isInterface());
            }
            // True only when the classifier equals a newly created class reference for
            // java.lang.Object, as compared by Equality.areEqual.
            case 3: {
                ReflectedType reflectedType = (ReflectedType) obj;
                ClassifierCache cache = ClassifierLookup.cache;
                reflectedType.getClass();
                return Equality.areEqual(ClassifierLookup.classifierOf(reflectedType), ClassReferenceFactory.INSTANCE.create(Object.class));
            }
            // Returns a boxed 0 for any non-null ZeroSource; the input's content plays no part.
            case 4: {
                ((ZeroSource) obj).getClass();
                return 0;
            }
            // No cast and no null check, so any argument, null included, yields TRUE.
            case 5:
                return Boolean.TRUE;
            // Builds a banner log line from the current thread's name, so the text names the
            // thread that calls invoke, not the one that created this object.
            case 6: {
                ((UnitValue) obj).getClass();
                return CryptoAndStringUtils.concatThree("[BANNER] SDK onAdLoaded() on thread '", Thread.currentThread().getName(), "'");
            }
            // Cases 7 and 8 are identical: both return the type's toString().
            case 7: {
                TypeDescriptor type = (TypeDescriptor) obj;
                type.getClass();
                return type.toString();
            }
            case 8: {
                TypeDescriptor type = (TypeDescriptor) obj;
                type.getClass();
                return type.toString();
            }
            // Maps classType.kotlinClass() to a class reference, then to its Java Class, and wraps
            // that through ClassLiterals.of.
            case 9: {
                ReflectClassType classType = (ReflectClassType) obj;
                classType.getClass();
                return ClassLiterals.of(JavaClassMapping.javaClassOf(ReflectSupport.toClassReference(classType.kotlinClass())));
            }
            case 10: {
                AnnotationClassInfo info = (AnnotationClassInfo) obj;
                Map targets = AnnotationTargets.TARGETS;
                info.getClass();
                // Looks up the TARGET member among the annotation class's members. If that member
                // or its type is missing, the case returns an error type tagged
                // UNMAPPED_ANNOTATION_TARGET_TYPE instead of null.
                AnnotationParameter parameter = ParameterResolver.resolve(AnnotationNames.TARGET, info.members().lookup(LookupLocations.DEFAULT));
                if (parameter != null) {
                    TypeDescriptor type = parameter.getType();
                    if (type != null) {
                        return type;
                    }
                }
                return ErrorTypes.create(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE);
            }
            case 11: {
                AnnotationClassInfo info = (AnnotationClassInfo) obj;
                ScopeFilter defaultFilter = ScopeFilters.defaultFilter;
                info.getClass();
                // Keeps only ClassifierMember declarations, in their original order, and hands the
                // list to singleOrNull. The result is cast to CallableDescriptor.
                Iterable iterable = (List) ReflectSupport.delegatedValue(info.scopeFor(ScopeFilters.classFilter).declarations, ScopeProperties.properties[0]);
                ArrayList list = new ArrayList();
                for (Object item : iterable) {
                    if (item instanceof ClassifierMember) {
                        list.add(item);
                    }
                }
                return (CallableDescriptor) CollectionUtils.singleOrNull(list);
            }
            case 12: {
                // getReturnType gives void.class for void methods, so the returned Class is never
                // null and the getClass() check cannot fire.
                Class returnType = ((Method) obj).getReturnType();
                returnType.getClass();
                return ClassLiterals.of(returnType);
            }
            case 13: {
                ExtensionSet extensions = (ExtensionSet) obj;
                ExtensionSet defaults = ExtensionSets.DEFAULT;
                extensions.getClass();
                // Mutates the passed set by adding thirteen extensions in this fixed order; the
                // Unit result carries no data.
                extensions.add(ProtoExtensions.firstExtension);
                extensions.add(ProtoExtensions.secondExtension);
                extensions.add(ProtoExtensions.thirdExtension);
                extensions.add(ProtoExtensions.fourthExtension);
                extensions.add(ProtoExtensions.fifthExtension);
                extensions.add(ProtoExtensions.sixthExtension);
                extensions.add(ProtoExtensions.seventhExtension);
                extensions.add(ProtoExtensions.eighthExtension);
                extensions.add(ProtoExtensions.ninthExtension);
                extensions.add(ProtoExtensions.tenthExtension);
                extensions.add(ProtoExtensions.eleventhExtension);
                extensions.add(ProtoExtensions.twelfthExtension);
                extensions.add(ExtraProtoExtensions.extension);
                return UnitValue.INSTANCE;
            }
            case 14: {
                PropertyInfo property = (PropertyInfo) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                property.getClass();
                // Joins the standard rendering and the JVM signature with " | ", giving text of
                // the form "rendering | signature". Cases 15 and 16 use the same separator.
                return new StringBuilder(DescriptorRenderers.standard.render(property)).append(" | ").append(JvmSignatures.ofProperty(property).asString()).toString();
            }
            case 15: {
                PropertyRef propertyRef = (PropertyRef) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                propertyRef.getClass();
                // Here the left side is the raw property name rather than a full rendering.
                return propertyRef.name + " | " + SignatureMapper.mapProperty(propertyRef).value;
            }
            case 16: {
                FunctionInfo function = (FunctionInfo) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                function.getClass();
                return new StringBuilder(DescriptorRenderers.standard.render(function)).append(" | ").append(JvmSignatures.ofFunction(function).asString()).toString();
            }
            case 17: {
                Method method = (Method) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                method.getClass();
                // Cases 17 and 19 hand the whole text to IntentUtils, for a Method and a
                // Constructor respectively.
                return IntentUtils.methodDescriptor(method);
            }
            case 18: {
                FunctionRef functionRef = (FunctionRef) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                functionRef.getClass();
                // Returns only the mapped signature, with no name prefix, unlike case 15.
                return String.valueOf(SignatureMapper.mapFunction(functionRef).value);
            }
            case 19: {
                Constructor constructor = (Constructor) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                constructor.getClass();
                return IntentUtils.constructorDescriptor(constructor);
            }
            case 20: {
                Field field = (Field) obj;
                RenderOptions options = ReflectClassifier.renderOptions;
                // No null check here. Class.toString adds a "class " or "interface " prefix except
                // for primitives, so an int field count gives "count int" and a String field s
                // gives "s class java.lang.String".
                return field.getName() + " " + field.getType();
            }
            case 21: {
                ReflectTypeRef typeRef = (ReflectTypeRef) obj;
                typeRef.getClass();
                // Null unless the classifier is a type parameter; in that case the first of its
                // upper bounds is returned through firstItem.
                ReflectClassifierRef classifier = typeRef.classifier();
                TypeParameterRef typeParameter = classifier instanceof TypeParameterRef ? (TypeParameterRef) classifier : null;
                return typeParameter != null ? (ReflectTypeRef) CollectionUtils.firstItem(typeParameter.getUpperBounds()) : null;
            }
            case 22: {
                ValuePair pair = (ValuePair) obj;
                pair.getClass();
                // Renders "key = value". The casts apply to both parts, so a non-String first or a
                // non-ConstantArgument second throws ClassCastException, while a null second
                // prints as "null".
                return (String) pair.first + " = " + (ConstantArgument) pair.second;
            }
            case 23: {
                ReflectMember member = (ReflectMember) obj;
                int state = PropertyScanner.state;
                member.getClass();
                // Returns true for instance members, not static ones; case 25 is its exact
                // complement.
                return Boolean.valueOf(!Modifier.isStatic(member.getMember().getModifiers()));
            }
            case 24: {
                ReflectValue value = (ReflectValue) obj;
                PropertyHandle[] properties = PropertyOwner.delegatedProperties;
                value.getClass();
                // Returns the argument unchanged once it is known to be non-null.
                return value;
            }
            case 25: {
                ReflectMember member = (ReflectMember) obj;
                int state = MemberScanner.state;
                member.getClass();
                return Boolean.valueOf(Modifier.isStatic(member.getMember().getModifiers()));
            }
            case 26: {
                MemberContainer container = (MemberContainer) obj;
                int state = MemberScanner.state;
                container.getClass();
                // Returns the container's members unchanged, cast to Collection.
                return (Collection) container.members();
            }
            case 27: {
                TypeDescriptor type = (TypeDescriptor) obj;
                int state = MemberScanner.state;
                // No null check on the argument. Returns the declared classifier only when it is a
                // ClassDecl, otherwise null.
                ClassifierDecl classifier = type.typeConstructor().declaredClassifier();
                return classifier instanceof ClassDecl ? (ClassDecl) classifier : null;
            }
            case 28: {
                Candidate candidate = (Candidate) obj;
                VisibilityRules rules = VisibilityRules.DEFAULT;
                candidate.getClass();
                // Accepts every non-null Candidate.
                return Boolean.TRUE;
            }
            default: {
                CallableInfo callable = (FunctionInfo) obj;
                List checks = OperatorChecks.CHECKS;
                callable.getClass();
                // Returns a message when the last value parameter is null, has a default value or
                // is a vararg; a null result means the check passes. For f(a, b = 1) the message
                // comes back, and for f(a) the result is null.
                List parameters = callable.getValueParameters();
                parameters.getClass();
                ValueParameterInfo lastParameter = (ValueParameterInfo) CollectionUtils.lastOrNull(parameters);
                if (lastParameter == null || ParameterChecks.hasDefaultValue(lastParameter) || lastParameter.varargElementType != null) {
                    return "last parameter should not have a default value or be a vararg";
                }
                return null;
            }
        }
    }
}
