/*
 * Reports the algorithmic-darkening WebView feature. The device-availability check requires API
 * 33. When the base check is enabled on API levels below 29, the installed WebView package's
 * version name must also begin with a number of at least 105.
 */
package app.ui.callback;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webkitcompat.WebkitCompat;

public final class AlgorithmicDarkeningFeature extends WebViewFeature {

    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // \A anchors the match at the start of the input, so find() matches only digits that lead
        // the version name.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isAvailableOnDevice() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (enabled) {
            if (Build.VERSION.SDK_INT < 29) {
                int level = WebkitCompat.state;
                PackageInfo inf = WebViewPackages.current();
                // With no current WebView package, the feature is reported as disabled.
                if (inf == null)
                    return false;
                // The WebView version name has to start with a major version of at least 105.
                Matcher verm = versionPattern.matcher(inf.versionName);
                // For example, a name starting with the digits 110 passes, while one starting with
                // 99, or with a letter, fails.
                return verm.find() && Integer.parseInt(inf.versionName.substring(verm.start(), verm.end())) >= 105;
            }
        }
        return enabled;
    }
}
