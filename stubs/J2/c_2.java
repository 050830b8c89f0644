// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: the connection-failed callback.
package J2;

public interface c_2 {
    void W(G2.b_2 result);
}
