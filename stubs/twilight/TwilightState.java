// Stand-in for AppCompat's TwilightManager.TwilightState (library internals, role no job reaches).
package twilight;

public class TwilightState {
    public boolean isNight;
    public long nextUpdate;
}
