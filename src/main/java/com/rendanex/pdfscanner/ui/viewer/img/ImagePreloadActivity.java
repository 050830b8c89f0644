/*
 * Preload screen for images: it shows the image placeholder and, instead of copying, forwards the
 * received uri straight to the screenshot editor.
 */
package com.rendanex.pdfscanner.ui.viewer.img;

import app.viewer.PreloadActivity;

import android.content.Intent;
import android.net.Uri;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.ui.capture.ScreenshotEditorActivity;

public final class ImagePreloadActivity extends PreloadActivity {

    @Override
    public final int getPlaceholder(Uri uri) {
        return R.drawable.img_file_bg;
    }

    @Override
    public final void startCopyTask(Uri uri) {
        Intent editor = new Intent(this, ScreenshotEditorActivity.class);
        // The uri travels as a string under "arg_path", and "arg_from_receive" tells the editor it
        // was opened from a received file.
        editor.putExtra("arg_path", uri.toString());
        editor.putExtra("arg_from_receive", true);
        startActivity(editor);
        // Finishing here removes the preload screen so Back from the editor does not return to it.
        finish();
    }
}
