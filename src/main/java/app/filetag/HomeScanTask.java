/*
 * A no-argument callback for the home fragment. Action 0 opens the permission settings. Any other
 * action starts the scanner from the hosting activity and sends the fragment's sort order as the
 * arg_template extra.
 */
package app.filetag;

import android.content.Intent;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

public final class HomeScanTask implements kotlin.jvm.functions.Function0 {

    public final int action;
    public final HomeFragment owner;

    public HomeScanTask(HomeFragment fileListFragment, int i) {
        this.action = i;
        this.owner = fileListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.owner.openPermissionSettings();
                return kotlin.Unit.INSTANCE;
            default:
                HomeFragment fileListFragment = this.owner;
                // A null host means nothing is launched, and Unit is still returned. A non-null
                // host must be a HomeActivity, or the cast throws ClassCastException.
                HomeView callback = (HomeView) fileListFragment.getCallback();
                if (callback != null) {
                    int sortOrder = fileListFragment.getSortOrder();
                    HomeActivity homeActivity = (HomeActivity) callback;
                    Intent intent = new Intent(homeActivity, ScannerActivity.class);
                    intent.putExtra("arg_template", sortOrder);
                    homeActivity.getActivityLauncher().launch(intent);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
