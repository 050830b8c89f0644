/*
 * Adapts two PermissionFragment operations to a Kotlin no-argument callback: kind 0 opens the
 * permission settings, and any other kind refreshes the permission state.
 */
package app.ui.click;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideStepAction implements Function0 {
    public final int kind;
    public final PermissionFragment owner;

    public GuideStepAction(PermissionFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit, as a Kotlin Function0 that yields nothing is expected to.
        switch (this.kind) {
            case 0:
                PermissionFragment fragment = this.owner;
                fragment.openPermissionSettings();
                return Unit.INSTANCE;
            default:
                PermissionFragment fragment2 = this.owner;
                fragment2.refreshPermissionState();
                return Unit.INSTANCE;
        }
    }
}
