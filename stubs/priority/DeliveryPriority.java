// Stand-in for datatransport's Priority (hosted service).
package priority;

public class DeliveryPriority {
}
