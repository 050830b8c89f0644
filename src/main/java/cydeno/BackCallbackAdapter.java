package cydeno;

import android.window.OnBackInvokedCallback;

import delegate.WindowDelegate;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    // kind 0: callback is a Function0 (the back action); any other kind: callback is a WindowDelegate
    public final int kind;
    public final Object callback;

    /**
     * Nothing checks kind against the callback's type here.
     */
    public BackCallbackAdapter(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onBackInvoked() {
        // A mismatched kind and callback fails with ClassCastException only when back is invoked.
        switch (kind) {
            case 0:
                ((kotlin.jvm.functions.Function0<?>) this.callback).invoke();
                break;
            default:
                ((WindowDelegate) this.callback).handleBackInvoked();
                break;
        }
    }
}
