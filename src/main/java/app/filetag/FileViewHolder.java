/*
 * Base for list rows that show a file. Each subclass fills its views from a FileInfo in bindFile,
 * with a context supplied for resources.
 */
package app.filetag;

import android.content.Context;
import android.view.View;

import com.rendanex.base.BaseViewHolder;
import com.rendanex.pdfscanner.model.FileInfo;

public abstract class FileViewHolder extends BaseViewHolder {

    public FileViewHolder(View view) {
        super(view);
    }

    public abstract void bindFile(Context context, FileInfo fileInfo);
}
