/*
 * Uncaught-exception handler that passes the throwable to reporter.a first and then to the
 * previously installed handler, if there is one.
 */
package unnamed;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {

    public final ads_mobile_sdk.vx3 reporter;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReportingHandler(ads_mobile_sdk.vx3 reporter, Thread.UncaughtExceptionHandler previousHandler) {
        this.reporter = reporter;
        this.previousHandler = previousHandler;
    }

    @Override  // java.lang.Thread$UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler previous = this.previousHandler;
        ads_mobile_sdk.vx3 crashReporter = this.reporter;
        crashReporter.getClass();
        try {
            throwable.getClass();
            crashReporter.a(throwable);
        }
        catch(Throwable unused_ex) {
            if(previous != null) {
                previous.uncaughtException(thread, throwable);
            }
            return;
        }
        if(previous == null) {
            return;
        }
        previous.uncaughtException(thread, throwable);
    }
}
