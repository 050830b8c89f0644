/*
 * Lets the user choose a PDF from a file list and hands its path back to the calling activity.
 * initViews installs the view binding, which initData then reads through getBinding to wire the
 * search input and the list container. initData also binds a FileStore to this activity, registers
 * a fragment-attach listener, and adds a FileListFragment into the frame layout. When onPicked
 * receives a file, it sets an OK result and closes the picker.
 */
package com.rendanex.pdfscanner.ui.picker;

import com.rendanex.base.BaseActivity;

import app.reading.FileStore;

import app.texteditor.FragmentAttachListener;

import app.ui.list.FileListFragment;
import app.ui.list.TextWatcherAdapter;

import callback.PickerCallback;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendanex.pdfscanner.databinding.ActivityPdfPickerBinding;
import com.rendanex.pdfscanner.model.FileInfo;

public final class PdfPickerActivity extends BaseActivity<ActivityPdfPickerBinding> implements PickerCallback {
    public static final int defaultFilter = 0;

    public FileListFragment fileListFragment;
    /**
     * Holds the FileStore built in initData and stays null until initData has run.
     */
    public FileStore pickerController;

    @Override
    public final void initViews() {
        setBinding(ActivityPdfPickerBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void initData() {
        // The store reads storage through this activity, which is also the PickerCallback of its
        // file list.
        FileStore fileStore = new FileStore();
        fileStore.setContext(this);
        pickerController = fileStore;
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentAttachListener(this, 2));

        ActivityPdfPickerBinding b = (ActivityPdfPickerBinding) getBinding();
        b.textInput.addTextChangedListener(new TextWatcherAdapter(this, 1));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        int id = b.frameLayout.getId();
        // File list in list mode with an empty filter
        Fragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putString("arg_filter_key", "");
        // The fragment reads these two keys from its arguments, so the names must match what
        // FileListFragment expects.
        args.putBoolean("arg_list_view", true);
        fragment.setArguments(args);
        transaction.add(id, fragment, null);
        // commit() only schedules the transaction, so the list fragment is not attached yet when
        // initData returns.
        transaction.commit();
    }

    /**
     * The picked PDF goes back to the caller as arg_pdf_path (and as the result data uri).
     */
    @Override
    public final void onPicked(FileInfo file) {
        Intent result = new Intent();
        result.putExtra("arg_pdf_path", file.getPath());
        result.setData(android.net.Uri.fromFile(new java.io.File(file.getPath())));
        setResult(RESULT_OK, result);
        // setResult comes before finish() so the result is already set when the caller receives
        // it.
        finish();
    }
}
