package ixvelio.app.remove.screen.video.picker;

import android.view.View;

import bd.g_2;

import ie.b_2;

import uj.q1_2;

/**
 * Handles the two option buttons of UpdatePermissionDialog. Action 0 logs selected_option 0 and
 * any other action logs 1; both then close the dialog.
 */
public final class VideoPermissionOptionClickListener implements View.OnClickListener {
    public final int action;
    public final UpdatePermissionDialog fragment;

    public VideoPermissionOptionClickListener(UpdatePermissionDialog dialog, int action) {
        this.action = action;
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                g_2 dialog = fragment;
                q1_2.s(dialog, "this$0");
                b_2.m(op.a_2.j(new dl.k_2[]{new dl.k_2("selected_option", 0)}), "update_permission", dialog);
                // Allowing state loss avoids an IllegalStateException when the click arrives after
                // the host has saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                g_2 dialog2 = fragment;
                q1_2.s(dialog2, "this$0");
                b_2.m(op.a_2.j(new dl.k_2[]{new dl.k_2("selected_option", 1)}), "update_permission", dialog2);
                dialog2.dismissAllowingStateLoss();
            }
        }
    }
}
