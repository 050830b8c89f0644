/*
 * View holder for a page preview item; like the other holders, its binding starts null and is
 * filled in later.
 */
package app.scan.callback;

import android.view.View;

import com.rendanex.base.BaseViewHolder;
import com.rendanex.pdfscanner.databinding.ItemPagePreviewBinding;

public final class PagePreviewHolder extends BaseViewHolder {
    public ItemPagePreviewBinding binding;

    public PagePreviewHolder(View itemView) {
        super(itemView);
    }
}
