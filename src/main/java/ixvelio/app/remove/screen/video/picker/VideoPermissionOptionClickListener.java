/*
 * Turns a tap on one of the dialog's two options into a fragment result under the key
 * "update_permission" and then closes the dialog. The result's "selected_option" value is 0 for
 * action 0 and 1 for any other action, so one listener class serves both option views.
 */
package ixvelio.app.remove.screen.video.picker;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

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
                BottomSheetDialogFragment dialog = fragment;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The result is set while the dialog is still attached, before the dismiss below.
                FragmentKt.setFragmentResult(dialog, "update_permission", BundleKt.bundleOf(new Pair[]{new Pair("selected_option", 0)}));
                // dismissAllowingStateLoss closes the sheet even after the host has saved its
                // state, where a plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                return;
            }
            // Every action other than 0, not only 1, reports option 1.
            default: {
                BottomSheetDialogFragment dialog2 = fragment;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                FragmentKt.setFragmentResult(dialog2, "update_permission", BundleKt.bundleOf(new Pair[]{new Pair("selected_option", 1)}));
                dialog2.dismissAllowingStateLoss();
            }
        }
    }
}
