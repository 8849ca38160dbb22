/*
 * Function-kind descriptor; FUNCTION names KFunction in KnownPaths.reflectPackage with the default
 * flags.
 */
package unnamed;

public final class KFunctionType extends FunctionKindBase {
    public static final KFunctionType FUNCTION = new KFunctionType(KnownPaths.reflectPackage, "KFunction", KindSettings.defaults.flags);

    public KFunctionType(Path2 path2, String str, int i) {
        super(path2, str, i);
    }
}
