// Stand-in for play-services-measurement's screen info (hosted service, role no job reaches).
package app.dispatch4;

public class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
