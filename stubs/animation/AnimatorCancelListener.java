// Stand-in for Material StateListAnimator's animator listener under an obfuscated name (library role no job reaches).
package animation;

public class AnimatorCancelListener extends android.animation.AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public AnimatorCancelListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
