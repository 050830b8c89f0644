package com.selvenor.ratemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rating.RateContentFragment;

import f0.M_2;
import f0.a_2;
import f0.v_2;

public class RateFragment extends v_2 {

    @Override
    public final View s0(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_rate, container, false);
    }

    @Override
    public final void D0(View view, Bundle savedInstanceState) {
        // Content is swapped in only after the view exists, so main_container from the inflated
        // layout is present.
        replaceContent(new RateContentFragment());
    }

    /**
     * Replaces whatever is in main_container with the given fragment, without a tag.
     */
    public final void replaceContent(v_2 fragment) {
        M_2 fragmentManager = b0();
        a_2 transaction = new a_2(fragmentManager);
        transaction.i(R.id.main_container, fragment, null);
        transaction.d(false);
    }
}
