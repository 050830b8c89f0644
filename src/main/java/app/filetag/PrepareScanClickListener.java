package app.filetag;

import android.content.Intent;
import android.view.View;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity;

/**
 * Action 0 opens the prepare-scan screen for the clicked tool button. Any other action asks the
 * home activity for all-files access.
 */
public final class PrepareScanClickListener implements View.OnClickListener {
    public final int action;
    public final FileListFragment owner;

    public PrepareScanClickListener(FileListFragment fileListFragment, int i) {
        this.action = i;
        this.owner = fileListFragment;
    }

    @Override
    public final void onClick(View view) {
        FileListFragment fileListFragment = this.owner;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(fileListFragment.J0(), PrepareScanActivity.class);
                int id = view.getId();
                // Each known view id sets tool code 102, 103 or 104. An unknown id still launches
                // the screen, but with no "arg_pdf_tool" extra.
                if (id == 2131296428) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 102);
                } else if (id == 2131296467) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 103);
                } else if (id == 2131296447) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 104);
                }
                fileListFragment.activityLauncher.a(intent);
                return;
            default:
                // If the fragment has no callback, the click is ignored.
                HomeView homeView = (HomeView) fileListFragment.callback;
                if (homeView != null) {
                    ((HomeActivity) homeView).requestAllFilesAccess();
                    return;
                }
                return;
        }
    }
}
