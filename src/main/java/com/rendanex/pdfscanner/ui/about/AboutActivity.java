/*
 * Static about screen: initViews inflates and installs its binding, and initData does nothing, so
 * no state is loaded.
 */
package com.rendanex.pdfscanner.ui.about;

import com.rendanex.base.BaseActivity;

import com.rendanex.pdfscanner.databinding.ActivityAboutBinding;

public final class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        setBinding(ActivityAboutBinding.inflate(getLayoutInflater()));
    }

}
