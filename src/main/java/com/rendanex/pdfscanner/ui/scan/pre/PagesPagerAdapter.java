/*
 * ViewPager2 adapter that shows one preview fragment per entry in pages, passing that entry to the
 * fragment as a Parcelable argument.
 */
package com.rendanex.pdfscanner.ui.scan.pre;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PagesPagerAdapter extends FragmentStateAdapter {
    /**
     * Must be assigned before the pager queries the adapter, since getItemCount and createFragment
     * read it directly.
     */
    public ArrayList pages;

    @Override
    public final int getItemCount() { return pages.size(); }

    @Override
    public final Fragment createFragment(int i) {
        // Each position gets a new fragment whose "arg_page" argument is the entry at that index.
        Fragment f = new PagesPreviewActivity.PageFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_page", (Parcelable) pages.get(i));
        f.setArguments(args);
        return f;
    }

    public PagesPagerAdapter(FragmentActivity fm) {
        super(fm);
    }
}
