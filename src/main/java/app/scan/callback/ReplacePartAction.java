/*
 * A Kotlin no-argument action for the replace-part screen's permission outcomes. Kinds 0 and 2 ask
 * PermissionHelper to request permissions with the arguments 1 and 101. Kind 1 and any other kind
 * open the permission settings instead.
 */
package app.scan.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.PermissionHelper;

import com.rendanex.base.BaseActivity;
import com.rendanex.pdfscanner.ui.scan.ReplacePartActivity;

public final class ReplacePartAction implements Function0<Unit> {
    public final int kind;
    public final ReplacePartActivity activity;

    public ReplacePartAction(ReplacePartActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        // Typed as BaseActivity because both calls in the switch accept that type.
        BaseActivity activity = this.activity;
        // Branches 0 and 2 are identical, as are 1 and default, so kind only chooses between
        // requesting and opening settings.
        switch (kind) {
            case 0:
                // Each branch reads ReplacePartActivity.unusedFlag into a local that is then
                // ignored.
                int i = ReplacePartActivity.unusedFlag;
                PermissionHelper.requestPermissions(activity, 1, 101);
                break;
            case 1:
                int j = ReplacePartActivity.unusedFlag;
                activity.openPermissionSettings();
                break;
            case 2:
                int k = ReplacePartActivity.unusedFlag;
                PermissionHelper.requestPermissions(activity, 1, 101);
                break;
            default:
                int l = ReplacePartActivity.unusedFlag;
                activity.openPermissionSettings();
                break;
        }
        // Always returns Unit, since Function0 must yield a value.
        return unit;
    }
}
