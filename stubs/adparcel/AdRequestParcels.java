// Stand-in for play-services-ads' AdRequestParcel factory (hosted service, role no job reaches).
package adparcel;

public final class AdRequestParcels {
    private AdRequestParcels() {
    }

    public static Object create(android.content.Context context, AdRequestData data) {
        return data;
    }
}
