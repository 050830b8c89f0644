package app.scan.callback;

import com.rendanex.base.BaseActivity;

/**
 * Pairs an activity with a request kind; both are fixed at construction.
 */
public final class ScanRequest {
    public final BaseActivity activity;
    public final int kind;

    public ScanRequest(BaseActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
