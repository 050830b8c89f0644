// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: the client connection callbacks.
package J2;

public interface b_2 {
    void Y();

    void X(int cause);
}
