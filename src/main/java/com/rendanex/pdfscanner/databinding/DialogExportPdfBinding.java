/*
 * Binds the dialog_export_pdf layout to a confirm button and a file name field. bind looks up
 * btnConfirm and edit_pdf_name in order and throws naming the first missing id; inflate builds the
 * layout detached and passes it on.
 */
package com.rendanex.pdfscanner.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

public final class DialogExportPdfBinding implements BindingHolder {
    /**
     * Filled from the btnConfirm id.
     */
    public final AppCompatButton exportButton;
    public final AppCompatEditText fileNameInput;
    public final RelativeLayout rootView;

    public DialogExportPdfBinding(RelativeLayout relativeLayout, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText) {
        this.rootView = relativeLayout;
        this.exportButton = appCompatButton;
        this.fileNameInput = appCompatEditText;
    }

    public static DialogExportPdfBinding bind(View view) {
        int i = R.id.btnConfirm;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btnConfirm, view);
        if (appCompatButton != null) {
            i = R.id.edit_pdf_name;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewFinder.findChildViewById(R.id.edit_pdf_name, view);
            if (appCompatEditText != null) {
                // The root must be a RelativeLayout, unlike the LinearLayout roots of the
                // create-tag and watermark dialog bindings; a different root type fails with
                // ClassCastException.
                return new DialogExportPdfBinding((RelativeLayout) view, appCompatButton, appCompatEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogExportPdfBinding inflate(LayoutInflater layoutInflater) {
        // No parent, so nothing is attached at inflation.
        return bind(layoutInflater.inflate(R.layout.dialog_export_pdf, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
