// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: a service client; never connected here.
package J2;

public abstract class e_2 {
    public boolean g() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public void f() {
    }
}
