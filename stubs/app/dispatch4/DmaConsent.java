// Stand-in for play-services-measurement's DMA consent settings (hosted service, role no job reaches).
package app.dispatch4;

public class DmaConsent {
    public int source;
    public String encoded = "";

    public static DmaConsent parse(String encoded) {
        DmaConsent consent = new DmaConsent();
        consent.encoded = encoded == null ? "" : encoded;
        return consent;
    }
}
