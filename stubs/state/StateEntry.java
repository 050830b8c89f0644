// Stand-in for Material StateListAnimator.Tuple and datatransport's uptime clock, which share this obfuscated name (roles no job reaches).
package state;

public class StateEntry {
    public int[] specs;
    public android.animation.ValueAnimator animator;

    public StateEntry(int[] specs, android.animation.ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }

    public StateEntry(int kind) {
    }
}
