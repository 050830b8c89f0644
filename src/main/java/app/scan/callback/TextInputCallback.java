/*
 * Callback for an edit field: focus changes, value validation and item selection.
 */
package app.scan.callback;

import androidx.appcompat.widget.AppCompatEditText;

public interface TextInputCallback {
    public void onFieldChanged(AppCompatEditText et, boolean hasFocus);
    boolean isValid(String value);
    void onItemSelected(String itemText);
}
