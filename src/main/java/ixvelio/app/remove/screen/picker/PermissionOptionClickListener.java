package ixvelio.app.remove.screen.picker;

import android.view.View;

import uj.q1_2;

/**
 * One class serves both options of UpdatePermissionBottomSheet. selectedOption chooses which
 * result is sent.
 */
public final class PermissionOptionClickListener implements View.OnClickListener {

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
        // 0 sends selected_option 0, and any other value sends 1. Both paths dismiss with
        // dismissAllowingStateLoss, which does not fail after state is saved.
        switch (i) {
            case 0:
                DialogLauncher dialogLauncher = UpdatePermissionBottomSheet.companion;
                q1_2.s(this$0, "this$0");
                ie.b_2.m(op.a_2.j(new dl.k_2[] {new dl.k_2("selected_option", 0)}), "update_permission", this$0);
                this$0.dismissAllowingStateLoss();
                break;
            default:
                DialogLauncher dialogLauncher2 = UpdatePermissionBottomSheet.companion;
                q1_2.s(this$0, "this$0");
                ie.b_2.m(op.a_2.j(new dl.k_2[] {new dl.k_2("selected_option", 1)}), "update_permission", this$0);
                this$0.dismissAllowingStateLoss();
                break;
        }
    }
}
