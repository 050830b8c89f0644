/*
 * One listener class serves the about page's buttons, and the action code fixed at construction
 * picks the reaction: 0 shares the app, 1 opens the privacy policy, and any other code opens the
 * rating screen.
 */
package app.filetag;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rendanex.pdfscanner.ui.home.AboutPage;
import com.rendanex.pdfscanner.ui.rate.RateActivity;

public final class AboutPageClickListener implements View.OnClickListener {

    public final int action;
    public final AboutPage page;

    public AboutPageClickListener(AboutPage aboutPage, int i) {
        this.action = i;
        this.page = aboutPage;
    }

    @Override
    public final void onClick(View view) {
        AboutPage aboutPage = this.page;
        switch (this.action) {
            case 0:
                aboutPage.shareApp();
                return;
            case 1:
                aboutPage.openPrivacyPolicy();
                return;
            // Every code other than 0 or 1 lands here. requireContext throws if the page is not
            // attached to a context, so the click must arrive while the page is attached.
            default:
                Context context = aboutPage.requireContext();
                aboutPage.startActivity(new Intent(context, RateActivity.class));
                return;
        }
    }
}
