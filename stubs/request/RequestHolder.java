// Stand-in for transport-backend-cct's HttpRequest (hosted service, role no job reaches).
package request;

public class RequestHolder {
    public Object address;
    public Object option;
    public Object payload;
}
