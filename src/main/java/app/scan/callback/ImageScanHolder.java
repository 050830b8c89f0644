/*
 * View holder for a scan image item; its binding field stays null until something assigns it.
 */
package app.scan.callback;

import android.view.View;

import com.rendanex.base.BaseViewHolder;
import com.rendanex.pdfscanner.databinding.ItemImageScanBinding;

public final class ImageScanHolder extends BaseViewHolder {
    public ItemImageScanBinding binding;

    public ImageScanHolder(View itemView) {
        super(itemView);
    }
}
