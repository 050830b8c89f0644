// Stand-in for Firebase App Check's token response (token, time of receipt and lifetime) (hosted service, role no job reaches).
package api;

public class ApiResponse {
    public Object payload;
    public long receivedAtMillis;
    public long expiresInMillis;
}
