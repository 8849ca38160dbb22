/*
 * Provides one class that serves many unrelated interfaces, with each shared instance told apart
 * only by its kind byte. Most instance methods branch on that byte: kind 9 answers Kotlin
 * type-system queries directly from reflection type objects such as TypeBase, ReflectClass and
 * CapturedReflectType, while other kinds pass the same query to TypeHelpers. Static helpers render
 * reflected callables and types as Kotlin-like source text, read unknown protocol buffer fields
 * into an UnknownFields store, and build JVM member signature sets. Further members compute
 * Android window metrics, tie a disposer to a view's lifecycle, read system-info files through a
 * shell command, and offer a snackbar suggesting a language change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.baseutils.classes.resources.StringResource;
import com.norlebex.baseutils.utils.MySnackBarsUtils$SnackBarConfig;
import com.melviria.ampere.MainActivity;
import com.melviria.ampere.R;
import com.melviria.ampere.readers.PreLollipopEntry;
import com.melviria.ampere.settings.showtranslators.config.TranslatorEntry;
import com.melviria.ampere.systeminfo.SysInfoDataEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Every interface method is implemented on this one class, and the answer depends on the
 * instance's kind, so the same call can behave differently on two of the constants below.
 */
public final class TypeSystem implements TypeContextOperations, DeclarationErrorReporter, TypeInferenceOperations,
        CommandHandler, PlatformDeclarationFilter, MenuCallback, RecomposerFactory, MutationPolicy, ViewFactory,
        ForegroundStyle {
    /**
     * Each constant is built with a distinct kind, and callers pick behaviour by picking the
     * constant; two instances with equal kind behave the same, because kind is the only instance
     * state.
     */
    public static final TypeSystem DEFAULT_POLICY = new TypeSystem((byte) 0);
    public static final TypeSystem POLICY_1 = new TypeSystem((byte) 1);
    public static final SentinelMarker PACKAGE_VIEW_FACTORY_NAME = new SentinelMarker("PackageViewDescriptorFactory", (byte) 20);
    public static final TypeSystem POLICY_2 = new TypeSystem((byte) 2);
    public static final TypeSystem POLICY_3 = new TypeSystem((byte) 3);
    public static final TypeSystem POLICY_4 = new TypeSystem((byte) 4);
    public static final TypeSystem POLICY_5 = new TypeSystem((byte) 5);
    public static final TypeSystem POLICY_7 = new TypeSystem((byte) 7);
    public static final TypeSystem POLICY_8 = new TypeSystem((byte) 8);
    public static final TypeSystem POLICY_9 = new TypeSystem((byte) 9);
    public static final TypeSystem POLICY_11 = new TypeSystem((byte) 11);
    public static final TypeSystem POLICY_12 = new TypeSystem((byte) 12);
    public static final TypeSystem POLICY_14 = new TypeSystem((byte) 14);
    public static final TypeSystem POLICY_15 = new TypeSystem((byte) 15);
    public static final TypeSystem POLICY_16 = new TypeSystem((byte) 16);
    public static final TypeSystem POLICY_17 = new TypeSystem((byte) 17);
    public static final TypeSystem POLICY_18 = new TypeSystem((byte) 18);
    public static final TypeSystem POLICY_19 = new TypeSystem((byte) 19);
    /**
     * Shared singleton exposed alongside the policy constants; no instance method of this class
     * reads it.
     */
    public static final NodeVisitorChain NODE_VISITOR_CHAIN = new NodeVisitorChain();
    public static final TypeSystem POLICY_20 = new TypeSystem((byte) 20);
    public static final TypeSystem POLICY_21 = new TypeSystem((byte) 21);
    public static final TypeSystem POLICY_22 = new TypeSystem((byte) 22);
    public static final TypeSystem POLICY_23 = new TypeSystem((byte) 23);
    public static final TypeSystem POLICY_24 = new TypeSystem((byte) 24);
    public static final TypeSystem POLICY_25 = new TypeSystem((byte) 25);
    public static final TypeSystem POLICY_26 = new TypeSystem((byte) 26);
    /**
     * Shared singleton exposed alongside the policy constants; no instance method of this class
     * reads it.
     */
    public static final StaticHelper HELPER = new StaticHelper();
    /* Selects which of the merged implementations this instance provides. */
    public final byte kind;

    /**
     * Any byte is accepted; a kind that no switch names falls through to the default branch of
     * every method, which is usually the TypeHelpers delegation.
     */
    public TypeSystem(byte kind) {
        this.kind = kind;
    }

    /**
     * Keeps only the parameters whose kind is CONTEXT, in declaration order, and writes them
     * between the prefix "context(" and the postfix ") ", each passed through CONTEXT_RENDERER.
     */
    public static void appendContextReceivers(StringBuilder builder, ReflectCallable callable) {
        Iterable parameters = (Iterable) callable.getParameters();
        ArrayList list = new ArrayList<>();
        for (Object parameter : parameters) {
            if (((ReflectParameter) parameter).getKind() == ParameterKind.CONTEXT) {
                list.add(parameter);
            }
        }
        // With no context parameters nothing is written, so a plain function gets no empty
        // "context() " prefix.
        if (list.isEmpty()) {
            return;
        }
        CollectionFunctions.joinTo(list, builder, null, "context(", ") ", RenderTransforms.CONTEXT_RENDERER, 50);
    }

    public static void appendName(StringBuilder builder, String name) {
        // The name is first turned into an identifier and then rendered, so the helper decides any
        // quoting or escaping, not this method.
        builder.append(CoroutineHelpers.renderName(Item.identifier(name)));
    }

    /**
     * Collects the instance receiver and the extension receiver, in parameter order; all other
     * parameter kinds are skipped by the continue below.
     */
    public static void appendReceivers(StringBuilder builder, ReflectCallable callable) {
        Iterable iterable = (Iterable) ((CallableImpl) callable).getAllParameters();
        ArrayList list = new ArrayList<>();
        for (Object parameter : iterable) {
            ReflectParameter reflectParameter = (ReflectParameter) parameter;
            if (reflectParameter.getKind() != ParameterKind.INSTANCE
                    && reflectParameter.getKind() != ParameterKind.EXTENSION_RECEIVER) {
                continue;
            }
            list.add(parameter);
        }
        // getOrNull returns null when the list is too short, so a top-level non-extension function
        // writes no receiver at all.
        ReflectParameter dispatchReceiver = (ReflectParameter) CollectionFunctions.getOrNull(0, list);
        if (dispatchReceiver != null) {
            // The first collected receiver is rendered without raw mode and followed by a dot,
            // giving for example "Outer." before the function name.
            builder.append(renderType(dispatchReceiver.getType(), false));
            builder.append(".");
        }
        // A second receiver, present only when both kinds were collected, is written inside
        // parentheses after the first one.
        ReflectParameter extensionReceiver = (ReflectParameter) CollectionFunctions.getOrNull(1, list);
        if (extensionReceiver != null) {
            builder.append("(");
            builder.append(renderType(extensionReceiver.getType(), false));
            builder.append(".");
            builder.append(")");
        }
    }

    /**
     * Turns each parameter descriptor list into a JVM constructor signature with a void return;
     * for example the input "I" yields "<init>(I)V" and "" yields "<init>()V". An empty argument
     * list returns an empty array.
     */
    public static String[] constructorSignatures(String... parameterLists) {
        ArrayList list = new ArrayList<>(parameterLists.length);
        int length = parameterLists.length;
        for (int index = 0; index < length; index++) {
            list.add("<init>(" + parameterLists[index] + ")V");
        }
        return (String[]) list.toArray(new String[0]);
    }

    private final void skipConstructorCheck(SimpleTypeMarker type, TypeConstructorMarker constructor) {}

    private final void skipConstructorMatch(SimpleTypeMarker type, TypeConstructorMarker constructor) {}

    /**
     * Joins the owner and each member with a dot; the LinkedHashSet keeps the given order and
     * silently drops duplicates. For example owner "java/lang/String" and member "length()I" give
     * "java/lang/String.length()I".
     */
    public static LinkedHashSet qualifiedMembers(String owner, String... members) {
        LinkedHashSet set = new LinkedHashSet<>();
        for (String member : members) {
            set.add(new StringBuilder(owner).append('.').append(member).toString());
        }
        return set;
    }

    /**
     * Prefixes the owner with the internal java/lang path before qualifying, so "String" becomes
     * "java/lang/String"; the members array is passed on as a copy.
     */
    public static LinkedHashSet javaLangMembers(String owner, String... members) {
        return qualifiedMembers("java/lang/".concat(owner), Arrays.copyOf(members, members.length));
    }

    /**
     * Same as the java/lang variant but with the java/util prefix, so "List" becomes
     * "java/util/List".
     */
    public static LinkedHashSet javaUtilMembers(String owner, String... members) {
        return qualifiedMembers("java/util/".concat(owner), Arrays.copyOf(members, members.length));
    }

    private final void skipTypeCheck(SimpleTypeMarker type) {}

    /**
     * Builds a multi-line listing of every interface index PreLollipopMeasure finds, marking the
     * currently selected entry with a star. The selected index is -1 when the pre-Lollipop setting
     * is off or the measure reports a negative index.
     */
    public static final String describeInterfaces(Context context, boolean onlyIfSelected) {
        int selected;
        if (!MeasureSettings.INSTANCE.isPreLollipopEnabled() || (selected = new PreLollipopMeasure().currentIndex) < 0) {
            selected = -1;
        }
        // When the caller asks only for a selected interface and none is selected, null is
        // returned before any search runs.
        if (onlyIfSelected && selected < 0) {
            return null;
        }
        ArrayList indexes = PreLollipopMeasure.findInterfaceIndexes();
        // A fixed message, not null, is returned when the search finds nothing, so callers must
        // not treat a non-null result as a real listing.
        if (indexes.isEmpty()) {
            return "Sorry, no interface found!";
        }
        ArrayList lines = new ArrayList<>();
        int position = 0;
        // position counts from 0 and number is the 1-based label; for indexes [3, 7] with entry 7
        // selected the lines start " INTERFACE 1: entryNr=3" and "*INTERFACE 2: entryNr=7".
        for (Object index : indexes) {
            int number = position + 1;
            // position can only go negative after the counter overflows int, in which case the
            // index-overflow helper throws.
            if (position < 0) {
                CommonChecks.throwIndexOverflow();
                throw null;
            }
            int entryNumber = ((Number) index).intValue();
            // The found index is used directly into ENTRIES, so an index outside that array throws
            // ArrayIndexOutOfBoundsException.
            PreLollipopEntry entry = PreLollipopEntries.ENTRIES[entryNumber];
            String marker = entryNumber == selected ? "*" : " ";
            float multiplier = entry.multiplier;
            String path = entry.path;
            lines.add(new StringBuilder(marker).append("INTERFACE ").append(number).append(": entryNr=").append(entryNumber)
                    .append(", multip=").append(multiplier).append("\npath=").append(path).toString());
            position = number;
        }
        // Lines are joined with newlines only, so the result has no trailing newline.
        return TextUtils.join("\n", lines);
    }

    /**
     * Translates a modality through the ordinal lookup table: mapped value 1 gives FINAL, 2 OPEN,
     * 3 ABSTRACT and 4 SEALED. A null modality maps to -1 and, like any value outside 1 to 4,
     * falls back to FINAL.
     */
    public static ClassModality toModality(ProtoModality modality) {
        int mapped;
        if (modality == null) {
            mapped = -1;
        } else {
            mapped = ModalityMappings.$SwitchMap$unnamed$ProtoModality[modality.ordinal()];
        }
        ClassModality result = ClassModality.FINAL;
        if (mapped != 1) {
            if (mapped != 2) {
                if (mapped != 3) {
                    if (mapped != 4) {
                        return result;
                    }
                    return ClassModality.SEALED;
                }
                return ClassModality.ABSTRACT;
            }
            return ClassModality.OPEN;
        }
        return result;
    }

    /**
     * Renders a function as text in a fixed order: context receivers, the keyword "fun ",
     * receivers, the name, the value parameters in parentheses joined by ", ", then ": " and the
     * return type, for example "fun Recv.name(a, b): Ret".
     */
    public static String renderFunction(ReflectFunction function) {
        StringBuilder builder = new StringBuilder();
        appendContextReceivers(builder, function);
        builder.append("fun ");
        appendReceivers(builder, function);
        appendName(builder, function.getName());
        // valueParameters leaves out the receiver and context parameters, which were already
        // written above, so they are not repeated in the parameter list.
        CollectionFunctions.joinTo(TypeArgument.valueParameters(function), builder, ", ", "(", ")",
                RenderTransforms.PARAMETER_RENDERER, 48);
        return builder.append(": ").append(renderType(function.getReturnType(), false)).toString();
    }

    /**
     * Writes a class name with its type arguments, where arguments are ordered innermost class
     * first. If the list holds more arguments than the class declares and the Java class is
     * nested, the surplus belongs to the outer class and is rendered recursively.
     */
    public static void appendClassName(StringBuilder builder, ReflectClass reflectClass, PathSegment name, List arguments,
            boolean nullable, boolean raw) {
        // For Outer<A>.Inner<B> the arguments are [B, A]; Inner declares one parameter, so the
        // outer call gets [A] and prints "Outer<A>", then ".Inner" and finally "<B>" are appended
        // here.
        if (reflectClass.getTypeParameters().size() < arguments.size()
                && TypeUtilities.getJavaClass(reflectClass).getDeclaringClass() != null) {
            Class declaringClass = TypeUtilities.getJavaClass(reflectClass).getDeclaringClass();
            // The outer part is always rendered non-nullable; only the innermost class carries the
            // question mark, which is written after its own arguments.
            appendClassName(builder, ReflectionBridge.factory.getKotlinClass(declaringClass), name.parent(),
                    CollectionFunctions.drop((Iterable) arguments, reflectClass.getTypeParameters().size()), false, raw);
            builder.append(".");
            builder.append(CoroutineHelpers.renderName(name.shortName()));
        } else {
            builder.append(CoroutineHelpers.renderFqName(name));
        }
        Iterable iterable = (Iterable) arguments;
        // take keeps only this class's own leading arguments, so arguments already used by the
        // outer recursion are not printed twice.
        appendTypeArguments(builder, CollectionFunctions.take(reflectClass.getTypeParameters().size(), (List) iterable),
                nullable, raw);
    }

    /**
     * Converts a reflected type to Kotlin-like text. Raw types re-render their lower bound in raw
     * mode; flexible types, which have both bounds, use the platform "!" notation where possible;
     * everything else is rendered from its classifier.
     */
    public static String renderType(ReflectType type, boolean raw) {
        TypeBase base = (TypeBase) type;
        if (base.isRawType()) {
            TypeBase lowerBound = base.getLowerBound();
            return renderType(lowerBound, true);
        }
        TypeBase lowerBound = base.getLowerBound();
        TypeBase upperBound = base.getUpperBound();
        // Both bounds must be present for the type to be treated as flexible; a type with only one
        // bound is rendered as an ordinary type below.
        if (lowerBound != null && upperBound != null) {
            String lowerText = renderPlainType(lowerBound);
            String upperText = renderPlainType(upperBound);
            // Stripping every "?" from the upper bound and comparing covers the common case: lower
            // "String" and upper "String?" give "String!".
            if (Objects2.areEqual(lowerText, StringsExtensions.replace(upperText, "?", ""))) {
                return StringsExtensions.replace(upperText, "?", "!");
            }
            // Catches bounds whose lower text already holds "?" inside, which the previous
            // strip-all test misses: lower "List<String?>" and upper "List<String?>?" give
            // "List<String?>!".
            if (StringsExtensions.endsWith(upperText, "?", false) && (lowerText + "?").equals(upperText)) {
                return lowerText + "!";
            }
            // Function types are parenthesised when nullable, so lower "(A) -> B" with upper "((A)
            // -> B)?" becomes "((A) -> B)!".
            if (("(" + lowerText + ")?").equals(upperText)) {
                return StringConcat.concat3("(", lowerText, ")!");
            }
            // The two BoundRenderer instances differ only by their kind byte; when the helper
            // cannot produce a compact form it returns null and the explicit range
            // "(lower..upper)" is used.
            String rendered = TypeRenderSupport.renderFlexibleBounds(lowerText, upperText,
                    new BoundRenderer(lowerText, (byte) 0), new BoundRenderer(lowerText, (byte) 1),
                    RenderTransforms.INTERSECTION_RENDERER);
            if (rendered == null) {
                return "(" + lowerText + ".." + upperText + ")";
            }
            return rendered;
        }
        StringBuilder builder = new StringBuilder();
        ReflectType abbreviation = base.getAbbreviation();
        if (abbreviation != null) {
            builder.append(abbreviation);
            builder.append(" /* = ");
        }
        ReflectClassifier classifier = type.getClassifier();
        // A type parameter prints its name, then "?" when marked nullable or " & Any" when
        // definitely non-null; the two suffixes never appear together.
        if (classifier instanceof ReflectTypeParameter) {
            appendName(builder, ((ReflectTypeParameter) classifier).name);
            if (type.isMarkedNullable()) {
                builder.append("?");
            } else if (base.isDefinitelyNotNull()) {
                builder.append(" & Any");
            }
        } else if (classifier instanceof ReflectClass) {
            ReflectClass reflectClass = (ReflectClass) classifier;
            PathSegment name;
            // Nothing gets its special name; otherwise a mutable collection class is preferred
            // over the classifier so mutable collection types keep their mutable name.
            if (base.isNothingType()) {
                name = SpecialClassNames.NOTHING;
            } else {
                ReflectClass mutableClass = base.getMutableCollectionClass();
                String qualifiedName = (mutableClass == null ? reflectClass : mutableClass).getQualifiedName();
                if (qualifiedName != null) {
                    name = new PathSegment(qualifiedName);
                } else {
                    name = null;
                }
            }
            // Classes without a qualified name, such as local or anonymous ones, fall back to the
            // JVM class name.
            if (name == null) {
                name = new PathSegment(((ReflectClassImpl) reflectClass).jClass.getName());
            }
            // Only plain function types from the functions package, with no star argument, get
            // arrow syntax; anything else goes through appendClassName with its full name and
            // arguments.
            if (name.startsWith(BuiltinPackages.FUNCTIONS_PACKAGE)
                    && Objects2.areEqual(TypeArgument.functionKindOf(name), FunctionKinds.FUNCTION)
                    && !type.getArguments().contains(ReflectTypeProjection.STAR)) {
                if (base.isMarkedNullable()) {
                    builder.append("(");
                }
                if (base.isSuspendFunctionType()) {
                    builder.append("suspend ");
                }
                // The last argument is the return type and is printed after the arrow at the end;
                // the rest are parameter types.
                List parameterTypes = CollectionFunctions.dropLast(1, base.getArguments());
                Iterable annotations = (Iterable) base.getAnnotations();
                // The labelled blocks pick one of two layouts: break plain falls through to the
                // ordinary parameter list, break render skips it once the receiver form is
                // written.
                render: {
                    plain: {
                        // An annotation list that is a non-empty collection, or any non-collection
                        // iterable, is searched for the extension-function marker; an empty
                        // collection goes straight to the plain layout.
                        if (!(annotations instanceof Collection) || !((Collection) annotations).isEmpty()) {
                            Iterator iterator = annotations.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break plain;
                                }
                            } while (!((Annotation) iterator.next() instanceof ExtensionFunctionMarker));
                            // With the marker and arguments [R, A, B] the output is "R.(A) -> B";
                            // without it the same arguments give "(R, A) -> B". A marker with no
                            // parameter types falls through and prints "() -> ".
                            if (!parameterTypes.isEmpty()) {
                                builder.append(CollectionFunctions.first(parameterTypes));
                                builder.append(".");
                                CollectionFunctions.joinTo((Iterable) CollectionFunctions.drop((Iterable) parameterTypes, 1),
                                        builder, null, "(", ") -> ", null, 114);
                                break render;
                            }
                        }
                    }
                    CollectionFunctions.joinTo((Iterable) parameterTypes, builder, null, "(", ") -> ", null, 114);
                }
                builder.append(CollectionFunctions.last(base.getArguments()));
                if (base.isMarkedNullable()) {
                    builder.append(")?");
                }
            } else {
                appendClassName(builder, reflectClass, name, type.getArguments(), type.isMarkedNullable(), raw);
            }
        } else if (classifier instanceof PackageClassifier) {
            PathSegment fqName = ((PackageClassifier) classifier).classId.fqName;
            CollectionFunctions.joinTo((Iterable) PathSegment.pathSegments(fqName), builder, ".", null, null,
                    RenderTransforms.NAME_SEGMENT_RENDERER, 60);
            appendTypeArguments(builder, type.getArguments(), type.isMarkedNullable(), raw);
        } else {
            // A classifier of any other kind is rendered as the placeholder "???" rather than
            // throwing.
            builder.append("???");
        }
        if (base.getAbbreviation() != null) {
            builder.append(" */");
        }
        return builder.toString();
    }

    public static String renderPlainType(ReflectType type) {
        return renderType(type, false);
    }

    /**
     * Angle brackets are written only for a non-empty list, but the "?" is added whenever
     * nullable, so an empty nullable list writes just "?".
     */
    public static void appendTypeArguments(StringBuilder builder, List arguments, boolean nullable, boolean raw) {
        if (!((Collection) arguments).isEmpty()) {
            CollectionFunctions.joinTo((Iterable) arguments, builder, null, "<", ">", new TypeArgumentRenderer(raw), 50);
        }
        if (nullable) {
            builder.append("?");
        }
    }

    /**
     * Reads one system-info entry and returns its text headed by "##" and the title, or null when
     * the entry cannot be read. Ordinal 0 runs the entry's command on a single file; ordinal 1
     * prints every readable file of a directory as "name=value" lines; any other ordinal reaches
     * the no-branch-matched helper.
     */
    public static final String readSysInfo(SysInfoDataEntry entry) {
        String title = entry.title;
        String path = entry.path;
        int ordinal = entry.type.ordinal();
        // Shell commands run through the POLICY_20 instance, so log messages from execForOutput
        // are attributed to that instance.
        TypeSystem shell = TypeSystem.POLICY_20;
        if (ordinal != 0) {
            if (ordinal != 1) {
                Assertions.noWhenBranchMatched();
                return null;
            }
            if (path != null) {
                File directory = new File(path);
                // The directory must be readable and executable; otherwise, or when the listing is
                // null or empty, the method falls through and returns null.
                if (directory.isDirectory() && directory.canRead() && directory.canExecute()) {
                    File[] files = new File(path).listFiles();
                    if (files != null && files.length != 0) {
                        String result = StringConcat.concat3("##", title, "\n");
                        for (File file : files) {
                            // Subdirectories and unreadable files are skipped silently and add
                            // nothing to the result.
                            if (file.isFile() ? file.canRead() : false) {
                                String absolutePath = file.getAbsolutePath();
                                // Keeps only the part after the last slash; an absolute path
                                // always has one, so "/sys/x/name" yields "name".
                                String fileName = absolutePath.substring(StringsUtils.lastIndexOf(0, 6, absolutePath, "/") + 1);
                                String output = shell.execForOutput("/system/bin/cat ".concat(absolutePath));
                                List lines;
                                if (output != null) {
                                    // Splits on CRLF, CR or LF and keeps only non-empty pieces, so
                                    // a trailing newline in the output does not count as an extra
                                    // line.
                                    Iterable parts = (Iterable) new RegexWrapper("\r\n|\r|\n").split(0, output);
                                    ArrayList nonEmpty = new ArrayList<>();
                                    lines = nonEmpty;
                                    for (Object part : parts) {
                                        if (((String) part).length() > 0) {
                                            nonEmpty.add(part);
                                        }
                                    }
                                } else {
                                    lines = EmptyListHolder.INSTANCE;
                                }
                                int size = lines.size();
                                // No lines gives "???", one line gives that line, and several
                                // lines start on a new line and are joined with the MessageLambda
                                // transform; every case ends up followed by a newline.
                                String value = size != 0
                                        ? size != 1
                                        ? "\n".concat(CollectionFunctions.joinToString((Iterable) lines, "", null, null, 0,
                                                new MessageLambda((byte) 9), 30))
                                        : lines.get(0) + "\n" : "???\n";
                                result = result + fileName + "=" + value;
                            }
                        }
                        // The extra newline leaves a blank line after each directory block.
                        return result + "\n";
                    }
                }
            }
        } else {
            String command = entry.command;
            if (command != null && path != null) {
                String separator = File.separator;
                String fileName = entry.fileName;
                // A missing file name becomes "", so the target is then the directory path
                // followed by the separator.
                String target = StringConcat.concat3(path, separator, fileName == null ? "" : fileName);
                // The command is run only when the existence check yields a value, so a missing
                // target returns null instead of running the command.
                if (CommonChecks.existingFileOrNull(target) != null) {
                    return StringConcat.concat5("##", title, "\n",
                            shell.execForOutput(new StringBuilder(command).append(" ").append(target).toString()), "\n");
                }
            }
        }
        return null;
    }

    /**
     * Always throws, so the throw null written after each call is never reached; it only ends the
     * branch under the language's flow rules.
     */
    public static void failUnsupported(Object subject) {
        throw new UnsupportedReflectionError("This method should not be called on " + subject
                + " with a new kotlin-reflect implementation. Please file an issue at https://kotl.in/issue");
    }

    /**
     * Reads one unknown field of the protocol buffer wire format into the target store, keyed by
     * the original tag. The tag holds the field number above three wire-type bits; for example tag
     * 26 is field 3 with wire type 2. It returns false to stop the caller's loop when an end-group
     * tag is seen inside a group.
     */
    public static boolean readUnknownField(int depth, ExecutionState reader, Object target) throws IOException {
        CodedInput input = (CodedInput) reader.input;
        int tag = reader.tag;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        // Wire types 0 to 5 are varint, fixed 64-bit, length-delimited, start group, end group and
        // fixed 32-bit; any other value reaches the invalid-wire-type helper.
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            // Fixed 32-bit values are stored under the rebuilt tag field << 3 | 5,
                            // which equals the tag that was read.
                            if (wireType == 5) {
                                reader.requireWireType(5);
                                int value = input.readFixed32();
                                ((UnknownFields) target).storeField(fieldNumber << 3 | 5, value);
                                return true;
                            }
                            IllegalStateHelper.invalidWireType();
                            return false;
                        }
                        // An end-group tag inside a nested group returns false so the enclosing
                        // group loop stops; at depth 0 there is no open group, so it is a protocol
                        // error.
                        if (depth != 0) {
                            return false;
                        }
                        IllegalStateHelper.invalidProtocol("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    // A group gets its own store, starting with capacity 8, which collects the
                    // nested fields before it is attached to the target.
                    UnknownFields group = new UnknownFields(0, new int[8], new Object[8], true);
                    int groupTag = fieldNumber << 3;
                    int nextDepth = depth + 1;
                    // Nesting is capped at 100 levels; going deeper raises the too-much-nesting
                    // error instead of recursing further.
                    if (nextDepth < 100) {
                        // Reads nested fields until the tag reader returns Integer.MAX_VALUE or a
                        // nested call returns false, which happens on the end-group tag.
                        while (reader.readTag() != Integer.MAX_VALUE && readUnknownField(nextDepth, reader, group)) {}
                        // The stop tag must be this field's end-group tag; for field 5 the start
                        // tag is 43 and the matching end tag is 44. A mismatch, including end of
                        // input, is reported as a protocol error.
                        if ((groupTag | 4) == reader.tag) {
                            // The finished group is frozen before storing, so later writes meant
                            // for the parent cannot land in it.
                            if (group.isMutable) {
                                group.isMutable = false;
                            }
                            ((UnknownFields) target).storeField(groupTag | 3, group);
                            return true;
                        }
                        IllegalStateHelper.invalidProtocol("Protocol message end-group tag did not match expected tag.");
                        return false;
                    }
                    IllegalStateHelper.invalidProtocol("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    return false;
                }
                // Length-delimited data is stored as a byte chunk and not parsed further, even if
                // it holds a nested message.
                ByteChunk bytes = reader.readBytes();
                ((UnknownFields) target).storeField(fieldNumber << 3 | 2, bytes);
                return true;
            }
            reader.requireWireType(1);
            // Fixed 64-bit values are stored as long under tag field << 3 | 1.
            long value = input.readFixed64();
            ((UnknownFields) target).storeField(fieldNumber << 3 | 1, value);
            return true;
        }
        reader.requireWireType(0);
        // Varints are stored as long under the field number shifted left with wire type 0, so
        // field 2 is stored under 16.
        long value = input.readInt64();
        ((UnknownFields) target).storeField(fieldNumber << 3, value);
        return true;
    }

    /**
     * Gives a message a store it can write to: the shared DEFAULT_INSTANCE is replaced by a fresh
     * mutable store with capacity 8, so writes never reach the shared default. Any other existing
     * store is returned as is.
     */
    public static UnknownFields mutableUnknownFields(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFields unknownFields = liteMessage.unknownFields;
        if (unknownFields == UnknownFields.DEFAULT_INSTANCE) {
            unknownFields = new UnknownFields(0, new int[8], new Object[8], true);
            liteMessage.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    @Override
    public final boolean isDenotable(TypeConstructorMarker constructor) {
        // Kind 9 treats every constructor except captured ones as denotable; other kinds delegate.
        switch (kind) {
            case 9:
                return !(constructor instanceof CapturedReflectTypeConstructor);
            default:
                return TypeHelpers.isDenotable(constructor);
        }
    }

    @Override
    public final TypeMarker makeNullable(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 asks the type for a copy marked nullable, so a flexible or already
                // nullable type gets the same method call.
                return ((TypeBase) type).makeNullableAsSpecified(true);
            default:
                return TypeHelpers.makeNullable(this, type);
        }
    }

    /**
     * Kind 9 finds the constructor of a simple reflected type: captured types use their own
     * constructor, Nothing uses the NothingConstructor singleton, and class types use their
     * classifier.
     */
    @Override
    public final TypeConstructorMarker typeConstructor(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    TypeConstructorMarker constructor;
                    if (type instanceof CapturedReflectType) {
                        constructor = ((CapturedReflectType) type).constructor;
                    } else {
                        TypeBase base = (TypeBase) type;
                        if (base.isNothingType()) {
                            constructor = NothingConstructor.INSTANCE;
                        } else {
                            ReflectClassifier classifier = base.getClassifier();
                            JavaClassHolder holder;
                            if (classifier instanceof ReflectClassImpl) {
                                holder = (ReflectClassImpl) classifier;
                            } else {
                                holder = null;
                            }
                            if (holder != null) {
                                Class jClass = holder.getJClass();
                                Class componentType = jClass.getComponentType();
                                // All reference arrays share one constructor: String[] and
                                // Integer[] both map to the Kotlin class of Object[]. Primitive
                                // arrays such as int[] keep their own classifier.
                                if (componentType != null && !componentType.isPrimitive()) {
                                    return (TypeConstructorMarker) ReflectionBridge.factory.getKotlinClass(Object[].class);
                                }
                            }
                            // A mutable collection class is preferred over the read-only
                            // classifier, so mutable and read-only collection types get different
                            // constructors.
                            ReflectClassifier effective = base.getMutableCollectionClass();
                            if (effective == null) {
                                effective = base.getClassifier();
                            }
                            constructor = (TypeConstructorMarker) effective;
                        }
                    }
                    return constructor;
                }
            default:
                return TypeHelpers.typeConstructor(type);
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        return false;
    }

    @Override
    public final CaptureMode captureStatus(CapturedTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 reports every captured type as captured for subtyping, whatever type is
                // passed.
                return CaptureMode.FOR_SUBTYPING;
            default:
                return TypeHelpers.captureStatus(type);
        }
    }

    @Override
    public final boolean isError(TypeMarker type) {
        // Kind 9 counts a type as an error when its classifier is an error classifier or when it
        // wraps a delegate that is an error type; all other types are not errors.
        switch (kind) {
            case 9:
                {
                    boolean isBase = type instanceof TypeBase;
                    boolean result = true;
                    if (!isBase || !(((TypeBase) type).getClassifier() instanceof ErrorClassifier)) {
                        WrappedTypeHolder holder;
                        if (type instanceof WrappedTypeHolder) {
                            holder = (WrappedTypeHolder) type;
                        } else {
                            holder = null;
                        }
                        if (holder != null) {
                            AbstractKotlinType delegate = holder.delegate;
                            if (delegate != null && TypeUtilities.isErrorType(delegate)) {
                                return result;
                            }
                        }
                        result = false;
                    }
                    return result;
                }
            default:
                return TypeHelpers.isError(type);
        }
    }

    /**
     * Always throws, naming the class and the unresolved classes, so an incomplete hierarchy stops
     * processing instead of being skipped.
     */
    @Override
    public final void reportIncompleteHierarchy(ClassDeclaration declaration, ArrayList unresolvedClasses) {
        throw new IllegalStateException("Incomplete hierarchy for class " + declaration.getName()
                + ", unresolved classes " + unresolvedClasses);
    }

    /**
     * Returns something that disposes of the composition tied to the view. An attached view uses
     * its lifecycle owner right away, and a missing owner is an error. A detached view instead
     * gets an attach-state listener that does the work later.
     */
    @Override
    public final Disposer installFor(ComposeViewBase view) {
        if (view.isAttachedToWindow()) {
            LifecycleOwnerLike owner = ViewTreeLookup.findLifecycleOwner(view);
            if (owner != null) {
                return TypeEquality.installForLifecycle(view, owner.getLifecycle());
            }
            StateErrors.throwIllegalState("View tree for " + view + " has no ViewTreeLifecycleOwner");
            Assertions.unreachable();
            return null;
        }
        // The ref starts holding a disposer that removes the listener from the view, and the
        // returned action wraps the ref itself, not its current element.
        MutableRef disposerRef = new MutableRef();
        AttachListener listener = new AttachListener(view, disposerRef, (byte) 2);
        view.addOnAttachStateChangeListener(listener);
        disposerRef.element = new DetachDisposer(view, listener, (byte) 1);
        return new DisposeAction(disposerRef, (byte) 6);
    }

    @Override
    public final boolean hasFlexibleNullability(TypeMarker type) {
        boolean result = false;
        switch (kind) {
            case 9:
                return ((ReflectType) lowerBoundIfFlexible(type)).isMarkedNullable()
                        != ((ReflectType) upperBoundIfFlexible(type)).isMarkedNullable() ? true : result;
            default:
                return TypeHelpers.isMarkedNullable(lowerBoundIfFlexible(type))
                        != TypeHelpers.isMarkedNullable(upperBoundIfFlexible(type)) ? true : result;
        }
    }

    @Override
    public final boolean isDefinitelyNotNullType(TypeMarker type) {
        boolean result = false;
        DefinitelyNotNullTypeMarker missing = null;
        switch (kind) {
            case 9:
                {
                    // Flexible types yield no simple type and so are never definitely non-null
                    // here; only a simple type that carries the not-null marker counts.
                    SimpleTypeMarker simpleType = asSimpleType(type);
                    return (simpleType != null ? asDefinitelyNotNullType(simpleType) : missing) != null ? true : result;
                }
            default:
                {
                    SimpleTypeBound simpleType = TypeHelpers.asSimpleType(type);
                    return (simpleType != null ? TypeHelpers.asDefinitelyNotNull(simpleType) : missing) != null ? true
                            : result;
                }
        }
    }

    /**
     * Returns the same object, cast, when it is a TypeBase carrying the definitely-not-null flag;
     * any other type, including a non-TypeBase marker, gives null.
     */
    public final DefinitelyNotNullTypeMarker asDefinitelyNotNullType(SimpleTypeMarker type) {
        if (type instanceof TypeBase && ((TypeBase) type).isDefinitelyNotNull()) {
            return (DefinitelyNotNullTypeMarker) type;
        }
        return null;
    }

    /**
     * Not switched on kind, so every instance uses the TypeHelpers conversion.
     */
    @Override
    public final SimpleTypeBound asSimpleKotlinType(AbstractKotlinType type) {
        return TypeHelpers.asSimpleType(type);
    }

    @Override
    public final boolean isSimpleDefinitelyNotNull(SimpleTypeMarker type) {
        boolean result = false;
        switch (kind) {
            case 9:
                return asDefinitelyNotNullType(type) != null ? true : result;
            default:
                return TypeHelpers.asDefinitelyNotNull(type) != null ? true : result;
        }
    }

    @Override
    public final boolean isFunctionAvailable(ClassDeclaration declaration, FunctionDeclaration function) {
        // Kind 3 accepts every function; other kinds reject functions annotated as platform
        // dependent.
        switch (kind) {
            case 3:
                return true;
            default:
                return !function.getAnnotations().hasAnnotation(PlatformAnnotations.PLATFORM_DEPENDENT);
        }
    }

    @Override
    public final boolean isIntegerLiteralType(SimpleTypeMarker type) {
        // For kind 9 the constructor is still computed, but reflected types are never integer
        // literal types, so the answer is false.
        switch (kind) {
            case 9:
                {
                    typeConstructor(type);
                    return false;
                }
            default:
                return TypeHelpers.isIntegerLiteralTypeConstructor(TypeHelpers.typeConstructor(type));
        }
    }

    /**
     * Works out window bounds and density for a context. It first unwraps ContextWrapper layers
     * until it reaches an Activity, an InputMethodService or a wrapper with no base.
     */
    @Override
    public final WindowMetricsValue computeMetrics(Context context, DensityProvider densityProvider) {
        Context uiContext = context;
        // Unwraps the context until an Activity or InputMethodService is found
        while (true) {
            // Reaching a context that is not a wrapper resets to the original context. For an
            // Application the walk goes to its base, finds no wrapper there, and comes back to the
            // Application so it passes the check below.
            if (!(uiContext instanceof ContextWrapper)) {
                uiContext = context;
                break;
            }
            if (uiContext instanceof Activity || uiContext instanceof InputMethodService) {
                break;
            }
            ContextWrapper wrapper = (ContextWrapper) uiContext;
            if (wrapper.getBaseContext() == null) {
                break;
            }
            uiContext = wrapper.getBaseContext();
        }
        if (uiContext instanceof Activity) {
            Activity activity = (Activity) uiContext;
            int sdk = Build.VERSION.SDK_INT;
            // The bounds calculator is picked by SDK level: 30 and above, then 29, then 28, and
            // anything older uses the base calculator.
            Rect rect = (sdk >= 30 ? BoundsCalculatorApi30.INSTANCE
                    : sdk >= 29 ? LegacyBoundsCalculators.API_29
                    : sdk >= 28 ? LegacyBoundsCalculators.API_28 : LegacyBoundsCalculators.BASE).computeBounds(activity);
            Bounds bounds = new Bounds(rect);
            float density = densityProvider.density(activity);
            return new WindowMetricsValue(bounds, density);
        }
        // Other contexts, such as a plain service, are rejected by the helper, which throws.
        if (!(uiContext instanceof InputMethodService) && !(uiContext instanceof Application)) {
            Failures.throwIllegalArgument("Must provide a UiContext or Application Context");
            return null;
        }
        // Input method services and application contexts use the real size of the default display,
        // starting at the origin, rather than activity window bounds.
        Object systemService = context.getSystemService("window");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        int x = point.x;
        int y = point.y;
        Rect rect = new Rect(0, 0, x, y);
        float density = densityProvider.density(context);
        return new WindowMetricsValue(rect, density);
    }

    @Override
    public final LookupResult lookupFor(LookupKey key) {
        return null;
    }

    @Override
    public final FallbackValue getFallback() {
        return null;
    }

    @Override
    public final TypeParameterMarker getTypeParameterClassifier(TypeConstructorMarker constructor) {
        // Kind 9 treats a constructor as a type parameter only when it is a ReflectTypeParameter;
        // any other constructor gives null.
        switch (kind) {
            case 9:
                return constructor instanceof ReflectTypeParameter ? (ReflectTypeParameter) constructor : null;
            default:
                return TypeHelpers.getTypeParameterClassifier(constructor);
        }
    }

    @Override
    public final SupertypesPolicy substitutionSupertypePolicy(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 builds the supertype policy from a substitutor derived from the
                    // type's own arguments.
                    ReflectSubstitutor substitutor = TypeEquality.substitutorFor((ReflectType) type);
                    return new SubstitutionPolicy(substitutor);
                }
            default:
                return TypeHelpers.substitutionSupertypePolicy(this, type);
        }
    }

    /**
     * Makes only simple types nullable; a flexible type, or a simple type for which the helper
     * returns null, is returned unchanged.
     */
    public final TypeMarker toNullableIfSimple(TypeMarker type) {
        SimpleTypeBound simpleType = TypeHelpers.asSimpleType(type);
        if (simpleType != null) {
            SimpleTypeBound nullable = TypeHelpers.withNullability(simpleType, true);
            if (nullable != null) {
                return nullable;
            }
        }
        return type;
    }

    @Override
    public final Collection fastCorrespondingSupertypes(SimpleTypeMarker type) {
        // Kind 9 does not support this query and always throws; other kinds delegate.
        switch (kind) {
            case 9:
                failUnsupported(type);
                throw null;
            default:
                return TypeHelpers.fastCorrespondingSupertypes(this, type);
        }
    }

    @Override
    public final TypeMarker makeDefinitelyNotNullOrNotNull(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 sets the not-null marker on the type; the reverse step is in
                // originalIfDefinitelyNotNull.
                return ((TypeBase) type).withNotNullMarker(true);
            default:
                return TypeHelpers.makeDefinitelyNotNullOrNotNull(type);
        }
    }

    public final CheckerState createCheckerState() {
        // The checker state is built around this instance, so its later type queries are answered
        // by this instance's kind.
        return ReflectTypeUtils.newCheckerState(false, this, null, 24);
    }

    @Override
    public final void reportCannotInferVisibility(MemberDeclaration member) {
        // Always throws, naming the member, so a visibility that cannot be inferred stops
        // processing.
        throw new IllegalStateException("Cannot infer visibility for " + member);
    }

    /**
     * Removes a definitely-not-null wrapper to reach the type underneath. Kind 9 clears the marker
     * on the type itself; other kinds take the wrapper's stored original. A type without the
     * wrapper is returned as is.
     */
    public final RigidTypeMarker originalIfDefinitelyNotNull(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    DefinitelyNotNullTypeMarker notNullType = asDefinitelyNotNullType(type);
                    return notNullType != null ? ((TypeBase) notNullType).withNotNullMarker(false) : (RigidTypeMarker) type;
                }
            default:
                {
                    NotNullWrappedType notNullType = TypeHelpers.asDefinitelyNotNull(type);
                    RigidTypeMarker original;
                    if (notNullType != null) {
                        original = notNullType.original;
                        if (original != null) {
                            return original;
                        }
                    }
                    original = (RigidTypeMarker) type;
                    return original;
                }
        }
    }

    @Override
    public final boolean equivalent(Object first, Object second) {
        // Kind 8 compares by reference, so two distinct but equal strings are not equivalent;
        // other kinds use null-safe equals, where they are.
        switch (kind) {
            case 8:
                return first == second;
            default:
                return Objects2.areEqual(first, second);
        }
    }

    @Override
    public final void verifySimpleType(SimpleTypeMarker type) {
        // Kind 9 performs no check; other kinds let TypeHelpers verify the type.
        switch (kind) {
            case 9:
                {
                    return;
                }
            default:
                TypeHelpers.verifySimpleType(type);
                return;
        }
    }

    @Override
    public final int parametersCount(TypeConstructorMarker constructor) {
        // Kind 9 counts type parameters only for class constructors; type parameters and captured
        // constructors report 0.
        switch (kind) {
            case 9:
                return constructor instanceof ReflectClass
                        ? ReflectTypeUtils.typeParametersOf((ReflectClass) constructor).size() : 0;
            default:
                return TypeHelpers.parametersCount(constructor);
        }
    }

    @Override
    public final SimpleTypeMarker upperBoundIfFlexible(TypeMarker type) {
        // Kind 9 returns the upper bound of a flexible type and the type itself otherwise; the
        // default branch also falls back to the type as simple if the helper's bound is null.
        switch (kind) {
            case 9:
                {
                    ScopedListener flexibleType = asFlexibleType(type);
                    SimpleTypeMarker result;
                    if (flexibleType != null) {
                        result = upperBound(flexibleType);
                    } else {
                        result = asSimpleType(type);
                    }
                    return result;
                }
            default:
                {
                    FlexibleTypeBase flexibleType = TypeHelpers.asFlexibleType(type);
                    SimpleTypeBound result;
                    if (flexibleType != null) {
                        result = TypeHelpers.upperBound(flexibleType);
                        if (result != null) {
                            return result;
                        }
                    }
                    result = TypeHelpers.asSimpleType(type);
                    return result;
                }
        }
    }

    @Override
    public final CapturedTypeMarker asCapturedType(RigidTypeMarker type) {
        // Kind 9 treats a type as captured only when it implements the captured marker itself.
        switch (kind) {
            case 9:
                return type instanceof CapturedTypeMarker ? (CapturedTypeMarker) type : null;
            default:
                return TypeHelpers.asCapturedType(this, type);
        }
    }

    /**
     * Builds the intersection of several types. Kind 9 does not support it and throws; other kinds
     * require at least one type and return a single type unchanged.
     */
    @Override
    public final TypeMarker intersectTypes(ArrayList types) {
        ConcreteType result = null;
        switch (kind) {
            case 9:
                failUnsupported(this);
                throw null;
            default:
                {
                    int size = types.size();
                    if (size != 0) {
                        if (size != 1) {
                            // Each type contributes its lower bound, and the loop notes whether
                            // any type is an error type or flexible, since either changes the
                            // result.
                            ArrayList lowerTypes = new ArrayList<>(CollectionHelpers.sizeOrDefault(types, 10));
                            Iterator iterator = types.iterator();
                            int hasError = 0;
                            int hasFlexible = 0;
                            while (iterator.hasNext()) {
                                ConcreteType type = (ConcreteType) iterator.next();
                                if (hasError == 0 && !TypeUtilities.isErrorType(type)) {
                                    hasError = 0;
                                } else {
                                    hasError = 1;
                                }
                                SimpleTypeBound simpleType;
                                if (type instanceof SimpleTypeBound) {
                                    simpleType = (SimpleTypeBound) type;
                                } else {
                                    // A type that is neither simple nor flexible reaches the
                                    // no-branch-matched helper and ends the method with null.
                                    if (!(type instanceof FlexibleTypeBase)) {
                                        Assertions.noWhenBranchMatched();
                                        return result;
                                    }
                                    simpleType = ((FlexibleTypeBase) type).lower;
                                    hasFlexible = 1;
                                }
                                lowerTypes.add(simpleType);
                            }
                            // Any error type makes the whole result an error type whose message
                            // holds the text of the input list.
                            if (hasError != 0) {
                                String[] arguments = {types.toString()};
                                result = ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
                            } else {
                                IntersectionTypes intersection = IntersectionTypes.INSTANCE;
                                // With flexible inputs both bounds are intersected: for [A,
                                // (B..B?)] the lower bound is built from [A, B] and the upper from
                                // [A, B?].
                                if (hasFlexible == 0) {
                                    result = intersection.intersect(lowerTypes);
                                } else {
                                    ArrayList upperTypes = new ArrayList<>(CollectionHelpers.sizeOrDefault(types, 10));
                                    Iterator upperIterator = types.iterator();
                                    while (upperIterator.hasNext()) {
                                        upperTypes.add(FlexibleTypes.upperIfFlexible((ConcreteType) upperIterator.next()));
                                    }
                                    result = Objects2.createFlexible(intersection.intersect(lowerTypes),
                                            intersection.intersect(upperTypes));
                                }
                            }
                        } else {
                            result = (ConcreteType) CollectionFunctions.single(types);
                        }
                    } else {
                        // An empty list is an assertion failure, because there is no type to
                        // return.
                        Failures.throwAssertion("Expected some types");
                    }
                    return result;
                }
        }
    }

    @Override
    public final TypeArgumentMarker asTypeArgument(TypeMarker type) {
        switch (kind) {
            // Kind 9 does not support this conversion and always throws.
            case 9:
                failUnsupported(type);
                throw null;
            default:
                return TypeHelpers.asTypeArgument(type);
        }
    }

    /**
     * Runs a command and returns everything it writes to standard output, or null when starting or
     * reading fails or the wait is interrupted. Standard error is not read.
     */
    public final String execForOutput(String command) {
        try {
            StringBuilder builder = new StringBuilder();
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(streamReader);
            // Output is read in chunks of up to 320000 chars until read returns -1 at end of
            // stream, so long output is still read in full.
            char[] buffer = new char[320000];
            while (true) {
                int read = reader.read(buffer);
                if (read <= 0) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
            // The reader is closed before waiting, so waitFor runs only after all output has been
            // consumed.
            reader.close();
            process.waitFor();
            return builder.toString();
        } catch (InterruptedException e) {
            Logging.logError(this, e, new MessageLambda((byte) 10));
        } catch (IOException e) {
            Logging.logError(this, e, new MessageLambda((byte) 11));
        }
        return null;
    }

    @Override
    public final float getAlpha() {
        // Always returns NaN; every numeric comparison with NaN is false.
        return Float.NaN;
    }

    @Override
    public final TypeArgumentMarker projectionOf(CapturedTypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Kind 9 wraps the projection stored in the captured constructor as a type
                // argument.
                return new ReflectTypeArgument(((CapturedReflectTypeConstructor) constructor).projection);
            default:
                return TypeHelpers.projectionOf(constructor);
        }
    }

    @Override
    public final boolean hasRecursiveBounds(TypeParameterMarker parameter, TypeConstructorMarker selfConstructor) {
        switch (kind) {
            // Kind 9 does not support this check and always throws.
            case 9:
                failUnsupported(parameter);
                throw null;
            default:
                return TypeHelpers.hasRecursiveBounds(parameter, selfConstructor);
        }
    }

    @Override
    public final boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second) {
        switch (kind) {
            case 9:
                {
                    return false;
                }
            default:
                return TypeHelpers.identicalArguments(first, second);
        }
    }

    /**
     * Shows a snackbar offering to switch the app to the given language and optional country. It
     * does nothing when the activity is no longer alive.
     */
    public final void showLanguageSuggestion(MainActivity activity, String language, String country) {
        MainActivity aliveActivity = (MainActivity) ActivityChecks.aliveOrNull(activity);
        if (aliveActivity == null) {
            return;
        }
        // An empty or null country leaves just the language; "pt" with "BR" gives "pt_BR", logged
        // in upper case as "PT_BR".
        String localeTag = country != null && country.length() != 0 ? language + "_" + country : language;
        Locale locale = Locale.ROOT;
        String upperTag = localeTag.toUpperCase(locale);
        Logging.logDebug(this, new TextLambda(upperTag, (byte) 12));
        Locale suggestedLocale = TypeEquality.localeOf(language, country);
        // The hint and button text are looked up in the suggested locale, so the user reads the
        // offer in the language being offered.
        String hint = TypeEquality.localizedString(aliveActivity, suggestedLocale, R.string.hint_suggest_language_change);
        String okText = TypeEquality.localizedString(aliveActivity, suggestedLocale, R.string.ok);
        LanguageChangeAction action = new LanguageChangeAction(aliveActivity, language, country);
        // The snackbar is anchored to the activity's coordinator layout, and its action applies
        // the language and country passed in.
        View view = aliveActivity.findViewById(R.id.coordinatorlayout);
        SnackBars.show(view,
                new MySnackBarsUtils$SnackBarConfig(new StringResource.ByString(hint), new ColorResource.ByColor(-1),
                new StringResource.ByString(okText), new ColorResource.ByColor(-1),
                com.norlebex.baseutils.classes.resources.c.a(4283796271L), 4), action);
    }

    @Override
    public final long getColor() {
        return ColorConstants.UNSPECIFIED;
    }

    @Override
    public final TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index) {
        // Kind 9 looks up the parameter by position in the class's type parameter list; an index
        // out of range throws, and a non-class constructor fails the cast.
        switch (kind) {
            case 9:
                {
                    Object parameter = ReflectTypeUtils.typeParametersOf((ReflectClass) constructor).get(index);
                    return (ReflectTypeParameter) parameter;
                }
            default:
                return TypeHelpers.getParameter(constructor, index);
        }
    }

    /**
     * Decides whether to suggest the system language. It stops early for a non-MainActivity or
     * dead activity, when the hint setting is true, or when a snackbar is already shown. Otherwise
     * it compares the system locale with the app's language and country, case-insensitively.
     */
    public final void suggestLanguageChange(MainActivity activity) {
        MainActivity aliveActivity = (MainActivity) ActivityChecks.aliveOrNull(!(activity instanceof MainActivity) ? null : activity);
        if (aliveActivity != null) {
            AppSettings settings = AppSettings.INSTANCE;
            if (!(Boolean) AppSettings.LANGUAGE_HINT_DELEGATE.getValue(settings, AppSettings.PROPERTIES[6])) {
                if (aliveActivity.findViewById(com.google.android.material.R.id.snackbar_text) != null) {
                    return;
                }
                String appLanguage = settings.getLanguage();
                String appCountry = settings.getCountry();
                Configuration configuration = Resources.getSystem().getConfiguration();
                Locale systemLocale = ConfigLocales.primaryLocale(configuration);
                Locale differentLocale;
                // A blank app country matches any system country, so app "en" with system en_GB
                // needs no suggestion; app "en" with system de_AT sets the system locale as the
                // one to offer.
                if (StringsExtensions.textEquals(systemLocale.getLanguage(), appLanguage, true)
                        && (StringsUtils.isBlank(appCountry)
                        || StringsExtensions.textEquals(systemLocale.getCountry(), appCountry, true))) {
                    differentLocale = null;
                } else {
                    differentLocale = systemLocale;
                }
                LocaleLogLambda logMessage = new LocaleLogLambda(differentLocale, appLanguage, appCountry, systemLocale, (byte) 4);
                // The debug log is written under the POLICY_17 instance, not this one.
                Logging.logDebug(POLICY_17, logMessage);
                if (differentLocale != null) {
                    // The first translator entry with the same language wins when its country is
                    // blank or equals the system country. For system de_AT a "de"/"DE" entry is
                    // skipped and a later "de" entry with a blank country is offered.
                    for (TranslatorEntry entry : (ArrayList<TranslatorEntry>) TranslatorList.all()) {
                        String language = entry.language;
                        String country = entry.country;
                        if (StringsExtensions.textEquals(language, differentLocale.getLanguage(), true)) {
                            if (StringsUtils.isBlank(country)) {
                                showLanguageSuggestion(aliveActivity, language, country);
                                return;
                            }
                            if (country.equalsIgnoreCase(differentLocale.getCountry())) {
                                showLanguageSuggestion(aliveActivity, language, country);
                                return;
                            }
                        }
                    }
                    // When no translator matches the differing locale, only a debug message is
                    // logged and no snackbar is shown.
                    Logging.logDebug(this, new MessageLambda((byte) 6));
                    return;
                }
            }
        }
    }

    @Override
    public final int argumentsCount(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 counts the reflected type's arguments directly.
                return ((ReflectType) type).getArguments().size();
            default:
                return TypeHelpers.argumentsCount(type);
        }
    }

    @Override
    public final boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second) {
        switch (kind) {
            case 9:
                // Kind 9 compares constructors with equals.
                return first.equals(second);
            default:
                return TypeHelpers.areEqualTypeConstructors(first, second);
        }
    }

    @Override
    public final boolean isOldCapturedType(CapturedTypeMarker type) {
        switch (kind) {
            case 9:
                // Reflected captured types are never of the older captured kind, so kind 9 always
                // answers false.
                return false;
            default:
                return type instanceof OldCapturedType;
        }
    }

    @Override
    public final boolean isCapturedSimpleType(SimpleTypeMarker type) {
        boolean result = false;
        CapturedTypeMarker captured = null;
        switch (kind) {
            case 9:
                if (asFlexibleType(type) != null) {
                    type = null;
                }
                if (type != null) {
                    RigidTypeMarker original = originalIfDefinitelyNotNull(type);
                    if (original instanceof CapturedTypeMarker) {
                        captured = (CapturedTypeMarker) original;
                    }
                }
                return captured != null ? true : result;
            default:
                {
                    // The default branch unwraps a definitely-not-null wrapper to its original
                    // before asking whether the type is captured.
                    SimpleTypeBound simpleType = TypeHelpers.asSimpleType(type);
                    if (simpleType != null) {
                        NotNullWrappedType notNullType = TypeHelpers.asDefinitelyNotNull(simpleType);
                        if (notNullType != null) {
                            SimpleTypeBound original = notNullType.original;
                            if (original != null) {
                                simpleType = original;
                            }
                        }
                        captured = TypeHelpers.asCapturedType(this, simpleType);
                    }
                    return captured != null ? true : result;
                }
        }
    }

    @Override
    public final ContentValue getContent() {
        // Always throws, so content is never available from these instances.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final boolean isStubType(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 has no stub types, so the answer is always false.
                return false;
            default:
                return type instanceof StubType;
        }
    }

    @Override
    public final SimpleTypeBound toNullable(SimpleTypeMarker type) {
        // Not switched on kind, so kind 9 also goes through TypeHelpers here, unlike toNotNullable
        // below.
        return TypeHelpers.withNullability(type, true);
    }

    @Override
    public final SimpleTypeMarker toNotNullable(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 asks the type for a non-nullable copy.
                return ((TypeBase) type).makeNullableAsSpecified(false);
            default:
                return TypeHelpers.withNullability(type, false);
        }
    }

    @Override
    public final void checkStubType(SimpleTypeMarker type) {
        switch (kind) {
            // Kind 9 skips the stub check; other kinds let TypeHelpers run it.
            case 9:
                break;
            default:
                TypeHelpers.checkStubType(type);
                break;
        }
    }

    @Override
    public final SimpleTypeBound upperBoundSimple(ScopedListener flexibleType) {
        // Not switched on kind; every instance uses the TypeHelpers upper bound.
        return TypeHelpers.upperBound(flexibleType);
    }

    @Override
    public final SimpleTypeMarker upperBound(ScopedListener flexibleType) {
        switch (kind) {
            case 9:
                // Kind 9 reads the upper bound stored on the type itself.
                return ((TypeBase) flexibleType).getUpperBound();
            default:
                return TypeHelpers.upperBound(flexibleType);
        }
    }

    @Override
    public final ScopedListener asFlexibleType(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 counts any TypeBase with a non-null lower bound as flexible and returns
                // it cast, so the same object also serves as the flexible view.
                return type instanceof TypeBase && ((TypeBase) type).getLowerBound() != null ? (ScopedListener) type : null;
            default:
                return TypeHelpers.asFlexibleType(type);
        }
    }

    @Override
    public final SimpleTypeBound lowerBoundSimple(ScopedListener flexibleType) {
        // Not switched on kind; every instance uses the TypeHelpers lower bound.
        return TypeHelpers.lowerBound(flexibleType);
    }

    @Override
    public final SimpleTypeMarker lowerBound(ScopedListener flexibleType) {
        switch (kind) {
            case 9:
                // Kind 9 reads the lower bound stored on the type itself.
                return ((TypeBase) flexibleType).getLowerBound();
            default:
                return TypeHelpers.lowerBound(flexibleType);
        }
    }

    @Override
    public final TypeConstructorMarker typeConstructorOf(TypeMarker type) {
        switch (kind) {
            case 9:
                {
                    SimpleTypeMarker simpleType = asSimpleType(type);
                    return typeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
                }
            default:
                {
                    SimpleTypeMarker simpleType = TypeHelpers.asSimpleType(type);
                    return TypeHelpers.typeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
                }
        }
    }

    @Override
    public final boolean isStarProjection(TypeArgumentMarker argument) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 checks the argument's projection against the STAR singleton with
                    // null-safe equals.
                    ReflectTypeProjection projection = ((ReflectTypeArgument) argument).projection;
                    return Objects2.areEqual(projection, ReflectTypeProjection.STAR);
                }
            default:
                return TypeHelpers.isStarProjection(argument);
        }
    }

    @Override
    public final boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Reflected constructors are never integer literal constructors, so kind 9 always
                // answers false.
                return false;
            default:
                return TypeHelpers.isIntegerLiteralTypeConstructor(constructor);
        }
    }

    @Override
    public final int argumentListSize(TypeArgumentListMarker arguments) {
        int size = 0;
        switch (kind) {
            case 9:
                {
                    if (arguments instanceof SimpleTypeMarker) {
                        size = argumentsCount((TypeMarker) arguments);
                    } else if (arguments instanceof ArgumentList) {
                        size = ((ArgumentList) arguments).size();
                    } else {
                        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
                        Class argumentsClass = arguments.getClass();
                        ErrorMessages.throwUnknownArgumentList(builder, ReflectionBridge.factory.getKotlinClass(argumentsClass));
                    }
                    return size;
                }
            default:
                {
                    if (arguments instanceof SimpleTypeMarker) {
                        size = TypeHelpers.argumentsCount((TypeMarker) arguments);
                    } else if (arguments instanceof ArgumentList) {
                        size = ((ArgumentList) arguments).size();
                    } else {
                        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
                        Class argumentsClass = arguments.getClass();
                        ErrorMessages.throwUnknownArgumentList(builder, ReflectionBridge.factory.getKotlinClass(argumentsClass));
                    }
                    return size;
                }
        }
    }

    /**
     * Kind 9 replaces each non-invariant argument of a class type with a captured type and returns
     * the new type. It returns null when the classifier is not a class, the argument list is
     * empty, every argument is invariant, or the argument and parameter counts differ.
     */
    @Override
    public final SimpleTypeMarker captureFromArguments(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    TypeBase base = (TypeBase) type;
                    ReflectClassifier classifier = base.getClassifier();
                    boolean isClass = classifier instanceof ReflectClass;
                    ReflectTypeImpl result = null;
                    ReflectClass reflectClass;
                    if (isClass) {
                        reflectClass = (ReflectClass) classifier;
                    } else {
                        reflectClass = null;
                    }
                    if (reflectClass != null) {
                        List arguments = base.getArguments();
                        Iterable iterable = (Iterable) arguments;
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            ReflectVariance variance;
                            ReflectVariance invariant;
                            // Only arguments with a non-invariant projection need capturing
                            do {
                                if (!iterator.hasNext()) {
                                    return result;
                                }
                                variance = ((ReflectTypeProjection) iterator.next()).variance;
                                invariant = ReflectVariance.INVARIANT;
                            } while (variance == invariant);
                            List parameters = ReflectTypeUtils.typeParametersOf(reflectClass);
                            // A count mismatch at this point simply returns null; the mismatch
                            // further down throws instead.
                            if (parameters.size() == arguments.size()) {
                                Iterable argumentIterable = (Iterable) arguments;
                                ArrayList capturedArguments = new ArrayList<>(CollectionHelpers.sizeOrDefault(argumentIterable, 10));
                                Iterator argumentIterator = argumentIterable.iterator();
                                int index;
                                while (true) {
                                    boolean hasNext = argumentIterator.hasNext();
                                    // index is reset to 0 on every pass, so it is 0 when the loop
                                    // ends and the second loop below starts from the first
                                    // argument.
                                    index = 0;
                                    if (!hasNext) {
                                        break;
                                    }
                                    ReflectTypeProjection projection = (ReflectTypeProjection) argumentIterator.next();
                                    ReflectVariance projectionVariance = projection.variance;
                                    if (projectionVariance != invariant) {
                                        // The captured type keeps the projected type as its lower
                                        // type only for in-projections; out-projections get a null
                                        // lower type.
                                        ReflectType lowerType = projection.type;
                                        if (projectionVariance != ReflectVariance.IN) {
                                            lowerType = null;
                                        }
                                        projection = TypeRenderSupport.asProjection(new CapturedReflectType(lowerType,
                                                new CapturedReflectTypeConstructor(projection), false));
                                    }
                                    capturedArguments.add(projection);
                                }
                                List classParameters = ReflectTypeUtils.typeParametersOf(reflectClass);
                                if (classParameters.size() == capturedArguments.size()) {
                                    // The substitutor maps each class parameter to its captured
                                    // argument and is built before any supertypes, so bounds that
                                    // mention other parameters resolve to the captured types.
                                    ReflectSubstitutor substitutor = classParameters.isEmpty()
                                            ? ReflectSubstitutor.EMPTY.copyWith(false)
                                            : new ReflectSubstitutor(MapFunctions.toMap(
                                                    CollectionFunctions.zip((Iterable) classParameters, capturedArguments)), false);
                                    int size = ((Collection) arguments).size();
                                    for (; index < size; index++) {
                                        ReflectTypeProjection projection = (ReflectTypeProjection) arguments.get(index);
                                        if (projection.variance != invariant) {
                                            // Supertypes of a captured type are the parameter's
                                            // upper bounds after substitution, plus the projected
                                            // type for an out-projection. For List<out Number>
                                            // with a parameter bounded by Any? they become [Any?,
                                            // Number].
                                            Iterable upperBounds = (Iterable) ((ReflectTypeParameter) parameters.get(index)).getUpperBounds();
                                            ArrayList supertypes = new ArrayList<>();
                                            for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
                                                supertypes.add(substitutor.substitute(bound, null));
                                            }
                                            if (projection.variance == ReflectVariance.OUT) {
                                                ReflectType outType = projection.type;
                                                supertypes.add(outType);
                                            }
                                            ReflectType capturedType = ((ReflectTypeProjection) capturedArguments.get(index)).type;
                                            ((CapturedReflectType) capturedType).constructor.supertypes = supertypes;
                                        }
                                    }
                                    // The new type keeps the original nullability, annotations,
                                    // abbreviation and mutable collection class, changing only the
                                    // arguments.
                                    return new ReflectTypeImpl(reflectClass, capturedArguments, base.isMarkedNullable(),
                                            base.getAnnotationList(), base.getAbbreviation(), false, false, false,
                                            base.getMutableCollectionClass(), null);
                                }
                                int parameterCount = classParameters.size();
                                int argumentCount = capturedArguments.size();
                                String className = String.valueOf(reflectClass);
                                // Reached only when the class's parameter list changes size
                                // between the two lookups; the message lists both counts and the
                                // captured arguments.
                                String message = "Params vs args count mismatch (" + parameterCount + " != " + argumentCount
                                        + ") for class '" + className + "' with args: "
                                        + CollectionFunctions.joinToString(capturedArguments, null, null, null, 0, null, 63);
                                throw new IllegalStateException(message.toString());
                            }
                        }
                    }
                    return result;
                }
            default:
                return TypeHelpers.captureFromArguments(type);
        }
    }

    @Override
    public final VarianceKind getProjectionVariance(TypeArgumentMarker argument) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 maps the projection variance by ordinal: 0 gives INV and 1 gives IN,
                    // while 2 and a null variance both give OUT.
                    ReflectVariance variance = ((ReflectTypeArgument) argument).projection.variance;
                    VarianceKind result = VarianceKind.OUT;
                    if (variance != null) {
                        int ordinal = variance.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    Assertions.noWhenBranchMatched();
                                    result = null;
                                }
                            } else {
                                result = VarianceKind.IN;
                            }
                        } else {
                            result = VarianceKind.INV;
                        }
                    }
                    return result;
                }
            default:
                return TypeHelpers.getProjectionVariance(argument);
        }
    }

    @Override
    public final ExtensionLookup getRegistry() {
        return null;
    }

    @Override
    public final boolean isTypeVariableType(TypeMarker type) {
        switch (kind) {
            case 9:
                {
                    failUnsupported(type);
                    throw null;
                }
            default:
                return TypeHelpers.isTypeVariableType(type);
        }
    }

    @Override
    public final SimpleTypeMarker asSimpleType(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 treats every non-flexible type as simple and returns it cast.
                return asFlexibleType(type) != null ? null : (SimpleTypeMarker) type;
            default:
                return TypeHelpers.asSimpleType(type);
        }
    }

    @Override
    public final List getUpperBounds(TypeParameterMarker parameter) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 copies the parameter's upper bounds into a new list in their declared
                    // order.
                    Iterable upperBounds = (Iterable) ((ReflectTypeParameter) parameter).getUpperBounds();
                    ArrayList list = new ArrayList<>(CollectionHelpers.sizeOrDefault(upperBounds, 10));
                    for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
                        list.add((TypeMarker) bound);
                    }
                    return list;
                }
            default:
                return TypeHelpers.getUpperBounds(parameter);
        }
    }

    @Override
    public final CapturedTypeMarker asCapturedTypeUnwrappingDnn(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    // A captured type hidden under a definitely-not-null marker is still found,
                    // because the marker is removed first.
                    RigidTypeMarker original = originalIfDefinitelyNotNull(type);
                    return original instanceof CapturedTypeMarker ? (CapturedTypeMarker) original : null;
                }
            default:
                return TypeHelpers.asCapturedType(this, originalIfDefinitelyNotNull(type));
        }
    }

    @Override
    public final void inspectFlexibility(TypeMarker type) {
        switch (kind) {
            case 9:
                {
                    return;
                }
            default:
                {
                    TypeHelpers.asFlexibleType(type);
                    return;
                }
        }
    }

    @Override
    public final boolean isAnyConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Kind 9 treats the Kotlin class of java.lang.Object as Any, which is what Any
                // maps to on the JVM.
                return constructor.equals(ReflectionBridge.factory.getKotlinClass(Object.class));
            default:
                return TypeHelpers.isAnyConstructor(constructor);
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {}

    @Override
    public final TypeMarker getType(TypeArgumentMarker argument) {
        switch (kind) {
            // Kind 9 returns the projection's type; for a star projection this is whatever the
            // projection stores.
            case 9:
                return (TypeMarker) ((ReflectTypeArgument) argument).projection.type;
            default:
                return TypeHelpers.getType(this, argument);
        }
    }

    @Override
    public final boolean isProjectionNotNull(CapturedTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 always answers false.
                return false;
            default:
                return TypeHelpers.isProjectionNotNull(type);
        }
    }

    @Override
    public final boolean isTypeVariableConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Reflected constructors are never type variables, so kind 9 always answers false.
                return false;
            default:
                return TypeHelpers.isTypeVariableConstructor(constructor);
        }
    }

    @Override
    public final boolean isNothingConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Kind 9 compares with the NothingConstructor singleton that typeConstructor
                // returns for Nothing types.
                return constructor.equals(NothingConstructor.INSTANCE);
            default:
                return TypeHelpers.isNothingConstructor(constructor);
        }
    }

    @Override
    public final CapturedTypeConstructorMarker capturedTypeConstructor(CapturedTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 reads the constructor field of the captured type; any other type fails
                // the cast.
                return ((CapturedReflectType) type).constructor;
            default:
                return TypeHelpers.capturedTypeConstructor(type);
        }
    }

    @Override
    public final TypeArgumentMarker argumentAt(TypeArgumentListMarker arguments, int index) {
        TypeArgumentMarker argument = null;
        switch (kind) {
            case 9:
                {
                    if (arguments instanceof RigidTypeMarker) {
                        argument = getArgument((TypeMarker) arguments, index);
                    } else if (arguments instanceof ArgumentList) {
                        Object element = ((ArgumentList) arguments).get(index);
                        argument = (TypeArgumentMarker) element;
                    } else {
                        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
                        Class argumentsClass = arguments.getClass();
                        ErrorMessages.throwUnknownArgumentList(builder, ReflectionBridge.factory.getKotlinClass(argumentsClass));
                    }
                    return argument;
                }
            default:
                {
                    if (arguments instanceof RigidTypeMarker) {
                        argument = TypeHelpers.getArgument((TypeMarker) arguments, index);
                    } else if (arguments instanceof ArgumentList) {
                        Object element = ((ArgumentList) arguments).get(index);
                        argument = (TypeArgumentMarker) element;
                    } else {
                        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
                        Class argumentsClass = arguments.getClass();
                        ErrorMessages.throwUnknownArgumentList(builder, ReflectionBridge.factory.getKotlinClass(argumentsClass));
                    }
                    return argument;
                }
        }
    }

    @Override
    public final boolean isClassTypeConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // Kind 9 counts only ReflectClass constructors as class constructors; type
                // parameters and captured constructors are not.
                return constructor instanceof ReflectClass;
            default:
                return TypeHelpers.isClassTypeConstructor(constructor);
        }
    }

    @Override
    public final boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                // A class is a common final class only when its modality is FINAL and it is not an
                // enum class, enum entry or annotation class.
                if (constructor instanceof ReflectClassImpl) {
                    ReflectClassImpl reflectClass = (ReflectClassImpl) constructor;
                    if (reflectClass.getModality() == DescriptorModality.FINAL
                            && reflectClass.getClassKind() != ClassKindValue.ENUM_CLASS
                            && reflectClass.getClassKind() != ClassKindValue.ENUM_ENTRY
                            && reflectClass.getClassKind() != ClassKindValue.ANNOTATION_CLASS) {
                        return true;
                    }
                }
                return false;
            default:
                return TypeHelpers.isCommonFinalClassConstructor(constructor);
        }
    }

    @Override
    public final boolean isNothing(SimpleTypeMarker type) {
        boolean result = false;
        switch (kind) {
            case 9:
                {
                    if (isNothingConstructor(typeConstructorOf(type))) {
                        failUnsupported(type);
                        throw null;
                    }
                    return false;
                }
            default:
                return TypeHelpers.isNothingConstructor(typeConstructorOf(type)) && !TypeHelpers.isNullableType(type)
                        ? true : result;
        }
    }

    @Override
    public final TypeArgumentMarker getArgument(TypeMarker type, int index) {
        switch (kind) {
            case 9:
                return new ReflectTypeArgument((ReflectTypeProjection) ((ReflectType) type).getArguments().get(index));
            default:
                return TypeHelpers.getArgument(type, index);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 8:
                return "ReferentialEqualityPolicy";
            case 16:
                return "StructuralEqualityPolicy";
            default:
                return super.toString();
        }
    }

    @Override
    public final boolean isClassType(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 uses its own constructor lookup, so arrays of references count as the
                    // Object[] class.
                    TypeConstructorMarker constructor = typeConstructor(type);
                    return constructor instanceof ReflectClass;
                }
            default:
                return TypeHelpers.isClassTypeConstructor(TypeHelpers.typeConstructor(type));
        }
    }

    @Override
    public final boolean hasDifferentBoundConstructors(TypeMarker type) {
        boolean sameConstructor;
        switch (kind) {
            case 9:
                {
                    sameConstructor = Objects2.areEqual(typeConstructor(lowerBoundIfFlexible(type)),
                            typeConstructor(upperBoundIfFlexible(type)));
                    break;
                }
            default:
                {
                    sameConstructor = Objects2.areEqual(TypeHelpers.typeConstructor(lowerBoundIfFlexible(type)),
                            TypeHelpers.typeConstructor(upperBoundIfFlexible(type)));
                    break;
                }
        }
        return !sameConstructor;
    }

    @Override
    public final TypeArgumentMarker getArgumentOrNull(SimpleTypeMarker type, int index) {
        TypeArgumentMarker missing = null;
        switch (kind) {
            case 9:
                // Any index below 0 or not below the argument count gives null instead of
                // throwing.
                return index >= 0 && index < argumentsCount(type) ? getArgument(type, index) : missing;
            default:
                return index >= 0 && index < TypeHelpers.argumentsCount(type) ? TypeHelpers.getArgument(type, index)
                        : missing;
        }
    }

    @Override
    public final boolean isMarkedNullable(TypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 reads the marked-nullable flag of the reflected type.
                return ((ReflectType) type).isMarkedNullable();
            default:
                return TypeHelpers.isMarkedNullable(type);
        }
    }

    @Override
    public final VarianceKind getTypeParameterVariance(TypeParameterMarker parameter) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 maps the parameter variance by ordinal: 0 gives INV, 1 IN and 2 OUT;
                    // any other ordinal reaches the no-branch-matched helper.
                    int ordinal = ((ReflectTypeParameter) parameter).variance.ordinal();
                    VarianceKind result;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                result = VarianceKind.OUT;
                            } else {
                                Assertions.noWhenBranchMatched();
                                result = null;
                            }
                        } else {
                            result = VarianceKind.IN;
                        }
                    } else {
                        result = VarianceKind.INV;
                    }
                    return result;
                }
            default:
                return TypeHelpers.getTypeParameterVariance(parameter);
        }
    }

    @Override
    public final void onTypeConstructorChecked(SimpleTypeMarker type, TypeConstructorMarker constructor) {
    }

    @Override
    public final SimpleTypeMarker lowerBoundIfFlexible(TypeMarker type) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 returns the lower bound of a flexible type and the type itself
                    // otherwise; the default branch also falls back to the type as simple if the
                    // helper's bound is null.
                    ScopedListener flexibleType = asFlexibleType(type);
                    SimpleTypeMarker result;
                    if (flexibleType != null) {
                        result = lowerBound(flexibleType);
                    } else {
                        result = asSimpleType(type);
                    }
                    return result;
                }
            default:
                {
                    FlexibleTypeBase flexibleType = TypeHelpers.asFlexibleType(type);
                    SimpleTypeBound result;
                    if (flexibleType != null) {
                        result = TypeHelpers.lowerBound(flexibleType);
                        if (result != null) {
                            return result;
                        }
                    }
                    result = TypeHelpers.asSimpleType(type);
                    return result;
                }
        }
    }

    @Override
    public final TypeArgumentListMarker asArgumentList(SimpleTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 treats the simple type itself as its argument list, which
                // argumentListSize and argumentAt accept through their type branch.
                return (TypeArgumentListMarker) type;
            default:
                return TypeHelpers.asArgumentList(type);
        }
    }

    @Override
    public final TypeMarker lowerType(CapturedTypeMarker type) {
        switch (kind) {
            case 9:
                // Kind 9 returns the captured type's stored lower type, which captureFromArguments
                // leaves null except for in-projections.
                return (TypeMarker) ((CapturedReflectType) type).lowerType;
            default:
                return TypeHelpers.lowerType(type);
        }
    }

    @Override
    public final boolean isNullableType(TypeMarker type) {
        switch (kind) {
            case 9:
                {
                    // Kind 9 does not support this check and always throws.
                    failUnsupported(type);
                    throw null;
                }
            default:
                return TypeHelpers.isNullableType(type);
        }
    }

    @Override
    public final Collection supertypes(TypeConstructorMarker constructor) {
        switch (kind) {
            case 9:
                {
                    ArrayList list;
                    if (constructor instanceof ReflectClass) {
                        Iterable iterable = (Iterable) ((ReflectClass) constructor).getSupertypes();
                        list = new ArrayList<>(CollectionHelpers.sizeOrDefault(iterable, 10));
                        for (ReflectType supertype : (Iterable<ReflectType>) iterable) {
                            list.add((TypeMarker) supertype);
                        }
                    } else if (constructor instanceof ReflectTypeParameter) {
                        Iterable upperBounds = (Iterable) ((ReflectTypeParameter) constructor).getUpperBounds();
                        list = new ArrayList<>(CollectionHelpers.sizeOrDefault(upperBounds, 10));
                        for (ReflectType bound : (Iterable<ReflectType>) upperBounds) {
                            list.add((TypeMarker) bound);
                        }
                    } else {
                        if (!(constructor instanceof CapturedReflectTypeConstructor)) {
                            throw new IllegalStateException(Builders.startMessage("Unsupported type constructor: ", constructor, " (")
                                    .append(constructor.getClass().getName()).append(')').toString().toString());
                        }
                        Iterable capturedSupertypes = ((CapturedReflectTypeConstructor) constructor).supertypes;
                        // A captured constructor whose supertypes were never assigned throws the
                        // uninitialized-property error instead of returning an empty list.
                        if (capturedSupertypes == null) {
                            Objects2.throwUninitialized("supertypes");
                            throw null;
                        }
                        list = new ArrayList<>(CollectionHelpers.sizeOrDefault(capturedSupertypes, 10));
                        for (ReflectType supertype : (Iterable<ReflectType>) capturedSupertypes) {
                            list.add((TypeMarker) supertype);
                        }
                    }
                    return list;
                }
            default:
                return TypeHelpers.supertypes(constructor);
        }
    }

    @Override
    public final ConcreteType createFlexibleType(RigidTypeMarker lowerBound, RigidTypeMarker upperBound) {
        // Not switched on kind, so kind 9 also builds flexible types through TypeHelpers.
        return TypeHelpers.createFlexibleType(this, lowerBound, upperBound);
    }
}
