/*
 * Preload screen for PDFs whose placeholder is always the PDF file background drawable.
 */
package com.rendanex.pdfscanner.ui.viewer.pdf;

import app.viewer.PreloadActivity;

import android.net.Uri;

import com.rendanex.pdfscanner.R;

public final class PDFPreloadActivity extends PreloadActivity {

    @Override
    public final int getPlaceholder(Uri uri) {
        return R.drawable.pdf_file_bg;
    }
}
