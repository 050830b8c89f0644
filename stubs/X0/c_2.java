// Stand-in for a Google Mobile Ads SDK internal (an ad service, not rebuilt here), referenced only by app/pdf/anim/PdfScrollController: the screen-state receiver; it ignores what it receives.
package X0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
