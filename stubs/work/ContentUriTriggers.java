// Stand-in for androidx.work content-uri triggers (library internals).
package work;

public class ContentUriTriggers {
    public final java.util.Set<Object> triggers = new java.util.HashSet<>();
}
