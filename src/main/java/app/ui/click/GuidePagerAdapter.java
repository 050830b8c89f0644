/*
 * Supplies pages to a ViewPager2 in one of two modes chosen by kind. With kind 0 it shows a fixed
 * four-page guide: three GuideFragment pages, each built from a Guide with an image location and a
 * message read from the GuideActivity held in source, followed by a PermissionFragment. With any
 * other kind it shows one PagePreviewFragment per element of the ArrayList in source, and each
 * page is told its index. Each created fragment is also stored in fragmentCache under its
 * position, so source and fragmentCache must be set before the pager asks for pages.
 */
package app.ui.click;

import android.os.Bundle;

import com.rendanex.pdfscanner.R;
import com.rendanex.pdfscanner.model.Guide;
import com.rendanex.pdfscanner.ui.guide.GuideActivity;

import app.filter.PagePreviewFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public final class GuidePagerAdapter extends FragmentStateAdapter {
    /**
     * Fixed at construction and switched on by both methods: 0 selects guide mode, and any other
     * value selects page-preview mode.
     */
    public final int kind;
    /**
     * Must hold a WeakHashMap when kind is 0 and a LinkedHashMap otherwise, or the cast in
     * createFragment throws ClassCastException.
     */
    public AbstractMap fragmentCache;
    /**
     * The GuideActivity in guide mode and an ArrayList of pages in preview mode, matching the
     * casts below.
     */
    public Object source;

    public GuidePagerAdapter(FragmentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // The four pages match positions 0 to 3: three guide pages, then the permission
                // page.
                return 4;
            default:
                // One page per list element, so an empty list gives a pager with no pages.
                return ((ArrayList) this.source).size();
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.kind) {
            case 0:
                GuideActivity guideActivity = (GuideActivity) this.source;
                Fragment permissionFragment;
                // Position 0 is the content-selection tip, 1 the zoom tip, 2 the double-tap tip,
                // and any other position the permission page.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            permissionFragment = new PermissionFragment();
                        } else {
                            Guide guide = new Guide();
                            guide.setUrl("gs://callcolor-c893a.appspot.com/alldoc/guide/guide_double_tap.jpg");
                            guide.setMsg(guideActivity.getString(R.string.double_tap));
                            GuideFragment guideFragment = new GuideFragment();
                            Bundle bundle = new Bundle();
                            // The fragment gets its Guide only through this argument, so it is
                            // rebuilt with the same data if the fragment is recreated.
                            bundle.putParcelable("arg_guide", guide);
                            guideFragment.setArguments(bundle);
                            permissionFragment = guideFragment;
                        }
                    } else {
                        Guide guide = new Guide();
                        guide.setUrl("gs://callcolor-c893a.appspot.com/alldoc/guide/guide_zoom.jpg");
                        guide.setMsg(guideActivity.getString(R.string.two_finger_to_zoom));
                        GuideFragment guideFragment2 = new GuideFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("arg_guide", guide);
                        guideFragment2.setArguments(bundle2);
                        permissionFragment = guideFragment2;
                    }
                } else {
                    Guide guide = new Guide();
                    guide.setUrl("gs://callcolor-c893a.appspot.com/alldoc/guide/guide_select_content.jpg");
                    guide.setMsg(guideActivity.getString(R.string.use_the_buttons_below));
                    GuideFragment guideFragment3 = new GuideFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("arg_guide", guide);
                    guideFragment3.setArguments(bundle3);
                    permissionFragment = guideFragment3;
                }
                ((WeakHashMap) this.fragmentCache).put(Integer.valueOf(position), permissionFragment);
                return permissionFragment;
            default:
                PagePreviewFragment pagePreviewFragment = new PagePreviewFragment();
                Bundle bundle4 = new Bundle();
                // The preview fragment learns which page to show only from this index.
                bundle4.putInt("arg_page_index", position);
                pagePreviewFragment.setArguments(bundle4);
                ((LinkedHashMap) this.fragmentCache).put(Integer.valueOf(position), pagePreviewFragment);
                return pagePreviewFragment;
        }
    }
}
