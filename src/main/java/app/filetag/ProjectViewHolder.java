package app.filetag;

import android.view.View;

import com.rendanex.base.BaseViewHolder;

/**
 * Row holder for the project list. It records its view type and keeps a view binding in the
 * adapter field, which is assigned after construction.
 */
public final class ProjectViewHolder extends BaseViewHolder {

    public final int viewType;
    public androidx.viewbinding.ViewBinding adapter;

    public ProjectViewHolder(int i, View view) {
        super(view);
        this.viewType = i;
    }
}
