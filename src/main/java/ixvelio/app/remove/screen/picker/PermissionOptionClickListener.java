/*
 * Handles a click on one of the permission options of UpdatePermissionBottomSheet. It posts a
 * fragment result under the update_permission key that carries selected_option, then closes the
 * sheet.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionOptionClickListener implements View.OnClickListener {

    /**
     * 0 sends selected_option 0, and any other value sends 1.
     */
    public final int selectedOption;
    public final UpdatePermissionBottomSheet sheet;

    public PermissionOptionClickListener(UpdatePermissionBottomSheet updatePermissionBottomSheet, int i) {
        this.selectedOption = i;
        this.sheet = updatePermissionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selectedOption;
        final UpdatePermissionBottomSheet this$0 = this.sheet;
        switch (i) {
            case 0:
                DialogLauncher dialogLauncher = UpdatePermissionBottomSheet.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The result is posted before the dismiss call, while the sheet is still attached
                // to its fragment manager.
                FragmentKt.setFragmentResult(this$0, "update_permission", BundleKt.bundleOf(new Pair[] {new Pair("selected_option", 0)}));
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved.
                this$0.dismissAllowingStateLoss();
                break;
            default:
                DialogLauncher dialogLauncher2 = UpdatePermissionBottomSheet.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentKt.setFragmentResult(this$0, "update_permission", BundleKt.bundleOf(new Pair[] {new Pair("selected_option", 1)}));
                this$0.dismissAllowingStateLoss();
                break;
        }
    }
}
