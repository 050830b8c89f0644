/*
 * Supplies the home activity's pager with its pages. Each page it creates is recorded in an
 * insertion-ordered map keyed by position, so fragments created earlier can be looked up again.
 * ViewPager2 asks createFragment only for positions from 0 up to getItemCount minus one.
 */
package app.filetag;

import com.rendanex.base.BaseFragment;
import com.rendanex.pdfscanner.ui.home.AboutPage;
import com.rendanex.pdfscanner.ui.home.HomeActivity;

import java.util.LinkedHashMap;

public final class HomePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    
    public final LinkedHashMap<Integer, BaseFragment<?, ?>> fragmentCache = new LinkedHashMap<>();

    public HomePagerAdapter(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public final int getItemCount() {
        // With a count of three, the pager requests positions 0, 1 and 2.
        return 3;
    }

    /**
     * 0 gives the home page, 1 the projects, 2 the tags, 3 the about page, and anything else a new
     * ProjectFragment.
     */
    @Override
    public final androidx.fragment.app.Fragment createFragment(int i) {
        BaseFragment fragment;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        fragment = new ProjectFragment();
                    } else {
                        fragment = new AboutPage();
                    }
                } else {
                    fragment = new FileTagFragment();
                }
            } else {
                fragment = new ProjectFragment();
            }
        } else {
            fragment = new HomeFragment();
        }
        // put replaces any older fragment stored for this position, and the key keeps its first
        // place in the LinkedHashMap order.
        Integer key = Integer.valueOf(i);
        this.fragmentCache.put(key, fragment);
        return fragment;
    }
}
