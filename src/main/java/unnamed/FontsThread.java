/*
 * Thread named "fonts-androidx" that sets its own priority to 10 in run, then runs the given
 * Runnable.
 */
package unnamed;

public final class FontsThread extends Thread {

    public final byte priority;

    public FontsThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
