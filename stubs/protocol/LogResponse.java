// Stand-in for transport-backend-cct's LogResponse (hosted service, role no job reaches).
package protocol;

public class LogResponse {
    public long nextRequestDelay;

    public static LogResponse parse(java.io.Reader reader) {
        return new LogResponse();
    }
}
