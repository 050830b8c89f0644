// Stand-in for play-services-ads' AdRequest data (hosted service, role no job reaches).
package adparcel;

public class AdRequestData {
}
