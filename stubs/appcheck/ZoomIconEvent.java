// Stand-in for Firebase App Check's RateLimiter under the obfuscated name ZoomIconEvent (hosted service, role no job reaches).
package appcheck;

public class ZoomIconEvent {
    public final int kind;

    public ZoomIconEvent(int kind) {
        this.kind = kind;
    }
}
