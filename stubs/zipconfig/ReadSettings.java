// Stand-in for zip4j's Zip4jConfig (library internals, role no job reaches).
package zipconfig;

public class ReadSettings {
    public boolean utf8Passwords = true;
}
