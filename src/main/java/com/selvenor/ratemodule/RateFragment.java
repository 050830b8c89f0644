/*
 * Fragment that inflates the rate layout and fills its main container with a RateContentFragment
 * through the child fragment manager. replaceContent is the one place that swaps what the
 * container shows.
 */
package com.selvenor.ratemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rating.RateContentFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendanex.pdfscanner.R;

public class RateFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_rate, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Using replace rather than add means each view creation leaves a single content fragment
        // in the container instead of stacking them.
        replaceContent(new RateContentFragment());
    }

    public final void replaceContent(Fragment fragment) {
        // The child manager ties the content fragment's lifecycle to this fragment and finds
        // main_container inside this fragment's own view.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, fragment, null);
        transaction.commit();
    }
}
