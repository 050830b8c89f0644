package app.filetag;

import android.content.Intent;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

/**
 * Action 0 opens permission settings. Any other action launches the scanner.
 */
public final class HomeScanTask implements C7.a_2 {

    public final int action;
    public final FileListFragment owner;

    public HomeScanTask(FileListFragment fileListFragment, int i) {
        this.action = i;
        this.owner = fileListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.owner.openPermissionSettings();
                return r7.h_2.a;
            default:
                FileListFragment fileListFragment = this.owner;
                // With no callback attached nothing happens. When one is attached, it must be a
                // HomeActivity for the cast to succeed.
                HomeView callback = (HomeView) fileListFragment.callback;
                if (callback != null) {
                    int sortOrder = fileListFragment.sortOrder;
                    HomeActivity homeActivity = (HomeActivity) callback;
                    Intent intent = new Intent(homeActivity, ScannerActivity.class);
                    // The fragment's sortOrder is passed on as the scanner template argument.
                    intent.putExtra("arg_template", sortOrder);
                    homeActivity.activityLauncher.a(intent);
                }
                return r7.h_2.a;
        }
    }
}
