/*
 * A no-argument callback whose index, fixed at construction, picks what the home activity does
 * when it runs. Indexes 0 and 2 open the permission settings, 1 launches the scanner, and any
 * other index reports a permission update. Every branch returns Unit, which is what a Kotlin
 * Function0 caller expects.
 */
package app.filetag;

import android.content.Intent;

import com.rendanex.pdfscanner.ui.home.HomeActivity;
import com.rendanex.pdfscanner.ui.scan.ScannerActivity;

public final class HomeActionTask implements kotlin.jvm.functions.Function0 {

    public final int index;
    public final HomeActivity activity;

    public HomeActionTask(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HomeActivity homeActivity = this.activity;
        switch (this.index) {
            case 0: {
                int defaultIndex = HomeActivity.defaultIndex;
                homeActivity.openPermissionSettings();
                return unit;
            }
            case 1: {
                int defaultIndex = HomeActivity.defaultIndex;
                homeActivity.getClass();
                Intent intent = new Intent(homeActivity, ScannerActivity.class);
                // The scanner receives a fixed template value in the arg_template extra. It is
                // started through the activity's launcher rather than by startActivity.
                intent.putExtra("arg_template", 2131820553);
                homeActivity.getActivityLauncher().launch(intent);
                return unit;
            }
            case 2: {
                int defaultIndex = HomeActivity.defaultIndex;
                homeActivity.openPermissionSettings();
                return unit;
            }
            default: {
                int defaultIndex = HomeActivity.defaultIndex;
                homeActivity.notifyPermissionUpdate();
                return unit;
            }
        }
    }
}
