// Stand-in for play-services-measurement's consent source precedence (hosted service, role no job reaches).
package app.dispatch4;

public final class ConsentPrecedence {
    private ConsentPrecedence() {
    }

    public static boolean canOverride(int proposed, int stored) {
        return proposed <= stored;
    }
}
