/*
 * Callback for an edit field: it reports focus changes and a value being set.
 */
package app.scan.callback;

import androidx.appcompat.widget.AppCompatEditText;

public interface EditCallback {
    public void onFieldChanged(AppCompatEditText et, boolean hasFocus);
    void onValueSet(String value);
}
