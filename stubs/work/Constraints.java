// Stand-in for androidx.work.Constraints' mutable form (library internals).
package work;

/**
 * Public mutable constraint fields; the constructor ignores its kind argument.
 */
public class Constraints {
    public static final Constraints NONE = new Constraints(0);

    public int requiredNetworkType = 1;
    public long triggerContentUpdateDelay = -1L;
    public long triggerMaxContentDelay = -1L;
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;

    public Constraints(int kind) {
    }
}
