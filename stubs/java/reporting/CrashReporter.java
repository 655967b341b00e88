// Stand-in for the crash-reporting service's client: records that reporting was started and enabled.
package reporting;

public final class CrashReporter {
    private static final CrashReporter instance = new CrashReporter();
    public volatile boolean started;
    public volatile boolean enabled;

    public static CrashReporter getInstance() {
        return instance;
    }

    public final void start() {
        started = true;
    }

    public final void enable() {
        enabled = true;
    }
}
