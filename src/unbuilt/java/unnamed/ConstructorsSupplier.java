/*
 * Builds the constructor models of a reflected Java class, or lists synthetic names, depending on
 * which constructor created the supplier. In mode 0, invoke turns each declared constructor that
 * passes ConstructorFilter into a ConstructorModel with resolved value and type parameters. For a
 * record it adds a constructor built from the record components, unless a declared one has the
 * same signature. The synthetic-parts provider then sees the list, and an annotation class that
 * still has no constructors gets one built from its methods. The result passes through signature
 * enhancement before it is returned. In mode 1, invoke only asks the synthetic-parts provider for
 * names.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ConstructorsSupplier implements Action {

    /**
     * Set to 1 by the (environment, classInfo) constructor and to 0 by the (classInfo,
     * environment) one; only the argument order tells them apart.
     */
    public final byte mode;
    /**
     * Supplies the synthetic-parts provider and the signature enhancement, while per-constructor
     * resolution uses classInfo.context instead.
     */
    public final DroppedEventCounts environment;
    public final ClassContext classInfo;
    /**
     * Creates a supplier whose invoke returns synthetic names for classInfo.owner.
     */
    public ConstructorsSupplier(DroppedEventCounts environment, ClassContext classInfo) {
        this.mode = 1;
        this.environment = environment;
        this.classInfo = classInfo;
    }

    /**
     * Creates a supplier whose invoke returns the enhanced constructor models of classInfo.
     */
    public ConstructorsSupplier(ClassContext classInfo, DroppedEventCounts environment) {
        this.mode = 0;
        this.classInfo = classInfo;
        this.environment = environment;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        DroppedEventCounts environment = this.environment;
        switch (mode) {
            case 0: {
                AnnotationSet noAnnotations = AnnotationSets.empty;
                ClassContext classContext = this.classInfo;
                ReflectedClass clazz = classContext.javaClass;
                DroppedEventCounts environment1 = classContext.context;
                BaseDescriptor descriptor = classContext.owner;
                // Declared constructors only, not inherited ones, in whatever order reflection
                // reports them, which Java does not specify.
                Constructor[] constructors = clazz.klass.getDeclaredConstructors();
                ElementSequence sequence = CollectionsUtils.asSequence(constructors);
                // The survivors of ConstructorFilter are wrapped by ConstructorWrapping into
                // JavaConstructor objects and collected into a list before any model is built.
                FilterSequence filtered = new FilterSequence(sequence, false, ConstructorFilter.instance);
                Collection collection = (Collection) SequenceUtils.toList(new MappingSequence(filtered, ConstructorWrapping.instance));
                ArrayList constructorModels = new ArrayList<>(collection.size());
                for (JavaConstructor javaConstructor : (Collection<JavaConstructor>) collection) {
                    ConstructorModel f = ConstructorModel.create(descriptor,
                            AnnotationResolver.resolveAnnotations(environment1, javaConstructor), false,
                            new SourceElement(javaConstructor));
                    // The child context keeps the parent's components and qualifiers but swaps in
                    // a type-parameter resolver built from this constructor and the owner's
                    // type-parameter count.
                    int size = descriptor.getDeclaredTypeParameters().size();
                    TypeQualifiers qualifiers = (TypeQualifiers) environment1.qualifiers;
                    Components components = (Components) environment1.components;
                    LazyTypeParameterResolver resolver = new LazyTypeParameterResolver(environment1, f, javaConstructor, size);
                    DroppedEventCounts childContext = new DroppedEventCounts(components, resolver, qualifiers);
                    Constructor member = javaConstructor.member;
                    Type[] genericParameterTypes = member.getGenericParameterTypes();
                    List valueParameters;
                    // A constructor without generic parameter types gets an empty list and skips
                    // the inner-class and annotation alignment steps.
                    if (genericParameterTypes.length == 0) {
                        valueParameters = EmptyCollections.list;
                    } else {
                        Class declaringClass = member.getDeclaringClass();
                        // constructors of inner classes take the outer instance as a hidden first parameter
                        if (declaringClass.getDeclaringClass() != null
                                && !Modifier.isStatic(declaringClass.getModifiers())) {
                            // For example, the types [Outer, String, int] become [String, int], so
                            // the remaining types line up with the source-level parameters.
                            genericParameterTypes = (Type[]) CollectionsUtils.copyOfRange(genericParameterTypes, 1,
                                    genericParameterTypes.length);
                        }
                        Annotation[][] parameterAnnotations = member.getParameterAnnotations();
                        // When annotation arrays are fewer than the parameter types, the two
                        // cannot be paired. The member is reported through Failures.fail and
                        // invoke returns null for the whole class, discarding any models already
                        // built.
                        if (parameterAnnotations.length < genericParameterTypes.length) {
                            Failures.fail(member, "Illegal generic signature: ");
                            return null;
                        }
                        // Surplus annotation arrays are dropped from the front so the last ones
                        // stay aligned with the types: 3 arrays and 2 types keep arrays 1 and 2.
                        if (parameterAnnotations.length > genericParameterTypes.length) {
                            parameterAnnotations = (Annotation[][]) CollectionsUtils.copyOfRange(parameterAnnotations,
                                    parameterAnnotations.length - genericParameterTypes.length,
                                    parameterAnnotations.length);
                        }
                        valueParameters = javaConstructor.valueParameters(genericParameterTypes, parameterAnnotations,
                                member.isVarArgs());
                    }
                    // Resolved in the child context; hasSynthesizedNames from this result is
                    // copied onto the model below.
                    ResolvedParameters resolved = ParameterResolution.resolveValueParameters(childContext, f, valueParameters);
                    List ownerTypeParameterList = descriptor.getDeclaredTypeParameters();
                    Collection ownerTypeParameters = (Collection) ownerTypeParameterList;
                    ArrayList typeParameters = javaConstructor.getTypeParameters();
                    ArrayList allocatedTypeParameters = new ArrayList<>(CollectionUtils.sizeOrDefault(typeParameters, 10));
                    for (JavaTypeParameter typeParameter : (ArrayList<JavaTypeParameter>) typeParameters) {
                        TypeParameterDescriptor resolvedParameter = ((TypeParameterResolver) childContext.typeParameterResolver)
                                .resolveTypeParameter(typeParameter);
                        allocatedTypeParameters.add(resolvedParameter);
                    }
                    // The owner's type parameters come first, followed by the constructor's own
                    // type parameters, each resolved through the child context's resolver.
                    ArrayList allTypeParameters = CollectionExtensions.plus(ownerTypeParameters, allocatedTypeParameters);
                    // The visibility comes from the Java constructor itself, unlike the record and
                    // annotation constructors, which take the owner's visibility.
                    f.initialize(resolved.descriptors, Objects2.toDescriptorVisibility(javaConstructor.visibility()),
                            allTypeParameters);
                    // Declared and record constructors are marked without stable parameter names;
                    // only the annotation constructor below sets this to true.
                    f.setHasStableParameterNames(false);
                    f.setHasSynthesizedParameterNames(resolved.hasSynthesizedNames);
                    // Every constructor model returns the owner's default type.
                    f.setReturnType(descriptor.defaultType());
                    constructorModels.add(f);
                }
                boolean isRecord = clazz.isRecord();
                Class javaClass = clazz.klass;
                TypeUsageKind usage = TypeUsageKind.COMMON;
                recordConstructor: {
                    if (isRecord) {
                        Object unusedComponents = environment1.components;
                        // The record constructor has no annotations and its source element is the
                        // class itself, not a reflected constructor.
                        ConstructorModel f = ConstructorModel.create(descriptor, noAnnotations, true, new SourceElement(clazz));
                        ArrayList recordComponents = clazz.recordComponents();
                        ArrayList parameters = new ArrayList<>(recordComponents.size());
                        TypeAttributes attributes = TypeAttributeFactory.createDefault(usage, false, null, 6);
                        int i = 0;
                        for (RecordComponent component : (ArrayList<RecordComponent>) recordComponents) {
                            ResolvedType type = ((JavaTypeTransformer) environment1.typeTransformer)
                                    .transform(component.type(), attributes);
                            // Each component becomes a parameter at its position in component
                            // order, carrying the component's name and transformed type and no
                            // annotations.
                            parameters.add(new ParameterModel(f, null, i, noAnnotations, component.name(), type, false,
                                    false, false, null, new SourceElement(component)));
                            i++;
                        }
                        f.setHasSynthesizedParameterNames(false);
                        VisibilityLevel visibility = descriptor.getVisibility();
                        // An owner visibility equal to JavaVisibilities.restricted is replaced by
                        // JavaVisibilities.replacement; any other owner visibility is used
                        // unchanged.
                        if (visibility.equals(JavaVisibilities.restricted)) {
                            visibility = JavaVisibilities.replacement;
                        }
                        f.initializeWithVisibility(parameters, visibility);
                        f.setHasStableParameterNames(false);
                        f.setReturnType(descriptor.defaultType());
                        // The same signature computation is applied to each declared model in the
                        // loop below, so only like-for-like strings are compared.
                        String signature = SignatureUtils.computeSignature(f, 2);
                        // the record constructor is skipped when a declared constructor has the same signature
                        duplicateCheck: {
                            // With no declared models the search is skipped and the record
                            // constructor is added. Otherwise the do-while stops at the first
                            // equal signature and leaves the recordConstructor block without
                            // adding it.
                            if (!constructorModels.isEmpty()) {
                                Iterator iterator = constructorModels.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break duplicateCheck;
                                    }
                                } while (!SignatureUtils.computeSignature((CallableMember) iterator.next(), 2).equals(signature));
                                break recordConstructor;
                            }
                        }
                        constructorModels.add(f);
                        Object unusedEnvironmentComponents = environment.components;
                    }
                }
                ((CompositeSyntheticParts) (SyntheticPartsProvider) ((Components) environment.components).syntheticParts)
                        .generateConstructors(descriptor, constructorModels, environment);
                // The synthetic-parts provider has just been handed constructorModels, so the
                // emptiness test below runs after that call.
                SignatureEnhancement enhancement = (SignatureEnhancement) ((Components) environment.components).signatureEnhancement;
                Collection result;
                // The fallback runs only when the list is empty at this point. A class that is not
                // an annotation leaves f null, and that null is passed on to listOfNotNull.
                if (constructorModels.isEmpty()) {
                    boolean isAnnotation = javaClass.isAnnotation();
                    javaClass.isInterface();
                    ConstructorModel f;
                    if (!isAnnotation) {
                        f = null;
                    } else {
                        Object unusedComponents = environment1.components;
                        JavaTypeTransformer transformer = (JavaTypeTransformer) environment1.typeTransformer;
                        ReflectedClass annotationClass = clazz;
                        f = ConstructorModel.create(descriptor, noAnnotations, true, new SourceElement(annotationClass));
                        List parameters;
                        if (isAnnotation) {
                            Collection methods = annotationClass.methods();
                            ArrayList parameterList = new ArrayList<>(methods.size());
                            parameters = parameterList;
                            TypeAttributes attributes = TypeAttributeFactory.createDefault(usage, true, null, 6);
                            ArrayList valueMethods = new ArrayList<>();
                            ArrayList otherMethods = new ArrayList<>();
                            // Methods are split into those named AnnotationMemberNames.value and
                            // all others, keeping the order of methods().
                            for (Object method : (Iterable) methods) {
                                if (Objects2.areEqual(((JavaMethod) method).name(), AnnotationMemberNames.value)) {
                                    valueMethods.add(method);
                                    continue;
                                }
                                otherMethods.add(method);
                            }
                            valueMethods.size();
                            // Only the first method named value is used; any further ones are
                            // neither added nor numbered.
                            JavaMethod valueMethod = (JavaMethod) CollectionExtensions.firstOrNull(valueMethods);
                            if (valueMethod != null) {
                                JavaType returnType = valueMethod.returnType();
                                ValuePair types;
                                // For an array-typed value member both the array type and its
                                // element type are transformed and passed; for any other type the
                                // second type is null.
                                if (returnType instanceof JavaArrayType) {
                                    JavaArrayType arrayType = (JavaArrayType) returnType;
                                    types = new ValuePair(transformer.transformArray(arrayType, attributes, true),
                                            transformer.transform(arrayType.componentType, attributes));
                                } else {
                                    types = new ValuePair(transformer.transform(returnType, attributes), null);
                                }
                                classContext.addAnnotationParameter(parameterList, f, 0, valueMethod,
                                        (ResolvedType) types.first, (ResolvedType) types.second);
                            }
                            // the "value" member, when present, takes the first position
                            int offset = valueMethod != null ? 1 : 0;
                            int index = 0;
                            // The other members are numbered after the value member in the order
                            // methods() returned them: with a value member and members a and b,
                            // the positions are value 0, a 1 and b 2, and without it a 0 and b 1.
                            for (JavaMethod method : (ArrayList<JavaMethod>) otherMethods) {
                                classContext.addAnnotationParameter(parameterList, f, index + offset, method,
                                        transformer.transform(method.returnType(), attributes), null);
                                index++;
                            }
                        } else {
                            parameters = Collections.EMPTY_LIST;
                        }
                        f.setHasSynthesizedParameterNames(false);
                        VisibilityLevel visibility = descriptor.getVisibility();
                        if (visibility.equals(JavaVisibilities.restricted)) {
                            visibility = JavaVisibilities.replacement;
                        }
                        f.initializeWithVisibility(parameters, visibility);
                        // Unlike the declared and record constructors, the annotation constructor
                        // is marked with stable parameter names.
                        f.setHasStableParameterNames(true);
                        f.setReturnType(descriptor.defaultType());
                    }
                    result = (Collection) CommonUtils.listOfNotNull(f);
                } else {
                    result = constructorModels;
                }
                // Whichever list was chosen goes through signature enhancement with
                // this.environment and is then copied into a list.
                return CollectionExtensions.toList(enhancement.enhance(environment, result));
            }
            default: {
                // Any mode other than 0 reaches this branch, which resolves no constructors at
                // all.
                SyntheticPartsProvider provider = (SyntheticPartsProvider) ((Components) environment.components).syntheticParts;
                BaseDescriptor descriptor = this.classInfo.owner;
                return CollectionExtensions.toMutableList(((CompositeSyntheticParts) provider).getSyntheticNames(descriptor, environment));
            }
        }
    }
}
