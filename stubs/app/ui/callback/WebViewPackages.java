// Stand-in for androidx.webkit's WebViewCompat.getCurrentWebViewPackage: hands on to the platform
// call (API 26+), null below.
package app.ui.callback;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

public final class WebViewPackages {
    public static PackageInfo current() {
        return Build.VERSION.SDK_INT >= 26 ? WebView.getCurrentWebViewPackage() : null;
    }
}
