// Stand-in for firebase-common's Logger (hosted service, role no job reaches).
package util;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
