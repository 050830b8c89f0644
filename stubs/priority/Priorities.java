// Stand-in for datatransport's PriorityMapping (hosted service, role no job reaches).
package priority;

public final class Priorities {
    private Priorities() {
    }

    public static DeliveryPriority fromValue(int value) {
        return new DeliveryPriority();
    }
}
