package com.rendanex.pdfscanner.ui.scan.pre;

import M0.e_2;

import android.os.Bundle;
import android.os.Parcelable;

import f0.v_2;
import f0.y_2;

import java.util.ArrayList;

public final class PagesPagerAdapter extends e_2 {
    /**
     * pages must be set before the pager asks for its size, and every item must be Parcelable.
     */
    public ArrayList pages;

    @Override
    public final int a() { return pages.size(); }

    @Override
    public final v_2 r(int i) {
        v_2 f = new PagesPreviewActivity.PageFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_page", (Parcelable) pages.get(i));
        f.M0(args);
        return f;
    }

    public PagesPagerAdapter(y_2 fm) {
        super(fm);
    }
}
