/*
 * Lets subclasses throw any Throwable, checked or not, without declaring it; subclasses supply the
 * work in execute().
 */
package unnamed;

public abstract class ExceptionThrower {

    public abstract void execute() ;

    public void throwUnchecked(Throwable throwable) {
        throw sneakyThrow(throwable);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
