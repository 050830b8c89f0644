// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: a binder proxy; calls go nowhere.
package V2;

import android.os.Parcel;

public class a_2 {
    public Parcel G2() {
        return Parcel.obtain();
    }

    public void N3(Parcel data, int code) {
        data.recycle();
    }
}
