package com.rendanex.pdfscanner.ui.picker;

import com.rendanex.base.BaseActivity;

import app.reading.FileStore;

import app.texteditor.FragmentAttachListener;

import app.ui.list.FileListFragment;
import app.ui.list.TextWatcherAdapter;

import callback.PickerCallback;

import android.os.Bundle;

import com.rendanex.pdfscanner.databinding.ActivityPdfPickerBinding;

import f0.M_2;
import f0.a_2;
import f0.v_2;

public final class PdfPickerActivity extends BaseActivity implements PickerCallback {
    public static final int defaultFilter = 0;

    public FileListFragment fileListFragment;
    public FileStore pickerController;

    @Override
    public final void initViews() {
        setBinding(ActivityPdfPickerBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final void initData() {
        // The store reports back to this activity, which is both its listener and the
        // PickerCallback.
        FileStore fileStore = new FileStore();
        fileStore.listener = this;
        pickerController = fileStore;
        f0().b(new FragmentAttachListener(this, 2));

        ActivityPdfPickerBinding b = (ActivityPdfPickerBinding) getBinding();
        b.textInput.addTextChangedListener(new TextWatcherAdapter(this, 1));

        M_2 fm = f0();
        a_2 transaction = new a_2(fm);
        // The list goes into the binding's frame layout, so the binding must already be set when
        // this runs.
        int id = b.frameLayout.getId();
        // File list in list mode with an empty filter
        v_2 fragment = new FileListFragment();
        Bundle args = new Bundle();
        // These argument keys must match what FileListFragment reads.
        args.putString("arg_filter_key", "");
        args.putBoolean("arg_list_view", true);
        fragment.M0(args);
        transaction.e(id, fragment, null, 1);
        transaction.d(false);
    }
}
