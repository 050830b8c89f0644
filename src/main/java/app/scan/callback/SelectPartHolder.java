package app.scan.callback;

import android.view.View;

import com.rendanex.base.BaseViewHolder;
import com.rendanex.pdfscanner.databinding.ItemSelectPartBinding;

public final class SelectPartHolder extends BaseViewHolder {
    /**
     * Assigned after construction; the constructor leaves it null.
     */
    public ItemSelectPartBinding binding;

    public SelectPartHolder(View itemView) {
        super(itemView);
    }
}
