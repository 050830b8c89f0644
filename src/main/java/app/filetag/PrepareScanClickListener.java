/*
 * Click handler for the home fragment's tool buttons. Action 0 opens the scan preparation screen
 * and picks the pdf tool extra from the id of the clicked view. Any other action asks the hosting
 * HomeActivity to request all-files access.
 */
package app.filetag;

import android.content.Intent;
import android.view.View;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.pre.PrepareScanActivity;

public final class PrepareScanClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment owner;

    public PrepareScanClickListener(HomeFragment fileListFragment, int i) {
        this.action = i;
        this.owner = fileListFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fileListFragment = this.owner;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(fileListFragment.requireContext(), PrepareScanActivity.class);
                // The clicked view's id picks the tool: homeTextOne sends 102, homeTextSeven sends
                // 103 and homeTextTwo sends 104. Any other id sends no arg_pdf_tool extra.
                int id = view.getId();
                if (id == com.rendanex.pdfscanner.R.id.homeTextOne) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 102);
                } else if (id == com.rendanex.pdfscanner.R.id.homeTextSeven) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 103);
                } else if (id == com.rendanex.pdfscanner.R.id.homeTextTwo) {
                    int mode = PrepareScanActivity.defaultMode;
                    intent.putExtra("arg_pdf_tool", 104);
                }
                // The launch happens for every clicked view, including views whose id matched none
                // of the branches above.
                fileListFragment.getActivityLauncher().launch(intent);
                return;
            default:
                // Without a host the click does nothing. A host that is not a HomeActivity makes
                // the cast throw.
                HomeView homeView = (HomeView) fileListFragment.getCallback();
                if (homeView != null) {
                    ((HomeActivity) homeView).requestAllFilesAccess();
                    return;
                }
                return;
        }
    }
}
