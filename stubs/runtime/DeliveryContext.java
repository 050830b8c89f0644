// Stand-in for datatransport's TransportContext and its builder (hosted service, role no job reaches).
package runtime;

public class DeliveryContext {
    public String name;
    public Object option;
    public byte[] payload;

    public static DeliveryContext builder() {
        return new DeliveryContext();
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeliveryContext build() {
        return this;
    }
}
