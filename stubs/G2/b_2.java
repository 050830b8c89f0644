// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: a connection result.
package G2;

public class b_2 {
}
