/*
 * Preload screen for office documents that picks its placeholder icon from the file extension
 * derived from the uri's MIME type.
 */
package com.rendanex.pdfscanner.ui.viewer.office;

import app.viewer.PreloadActivity;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.model.FileInfo;

public final class OfficePreloadActivity extends PreloadActivity {

    @Override
    public final int getPlaceholder(Uri uri) {
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String ext = map.getExtensionFromMimeType(getContentResolver().getType(uri));

        // For example, a type mapped to "docx" gives the icon for that file type, while a null or
        // empty extension falls back to txt_file_bg.
        return ext != null && ext.length() != 0 ?
                FileInfo.Companion.fileTypeIcon(FileInfo.Companion.getFileType(ext)) : R.drawable.txt_file_bg;
    }
}
