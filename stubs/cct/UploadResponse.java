// Stand-in for transport-backend-cct's HttpResponse (hosted service, role no job reaches).
package cct;

public class UploadResponse {
    public final int code;
    public final java.net.URL redirectUrl;
    public final long nextRequestMillis;

    public UploadResponse(int code, java.net.URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
