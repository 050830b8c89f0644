/*
 * View holder for a page item; binding is null until it is assigned after construction.
 */
package app.scan.callback;

import android.view.View;

import com.rendanex.base.BaseViewHolder;
import com.rendanex.pdfscanner.databinding.ItemPageBinding;

public final class PageHolder extends BaseViewHolder {
    public ItemPageBinding binding;

    public PageHolder(View itemView) {
        super(itemView);
    }
}
