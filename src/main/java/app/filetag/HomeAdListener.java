/*
 * Ad state listener for the home screen, where the kind decides whether events are logged. Kind 0
 * ignores ready and failed events, while any other kind writes them to the debug log under the
 * HomeActivity tag. The private close and load-start hooks do nothing.
 */
package app.filetag;

import android.util.Log;

import ads.AdStateListener;

public final class HomeAdListener implements AdStateListener {
    public final int kind;

    public HomeAdListener(int i) {
        this.kind = i;
    }

    private final void onAdClosed() {
    }

    private final void onAdLoadStart() {
    }

    @Override
    public final void onAdFailed() {
        switch (this.kind) {
            case 0:
                break;
            default:
                Log.d("HomeActivity", "onAdFailed");
                break;
        }
    }

    @Override
    public final void onAdReady() {
        switch (this.kind) {
            case 0:
                break;
            default:
                Log.d("HomeActivity", "onAdReady");
                break;
        }
    }
}
