/*
 * Handles two click actions on the remove-object editor, chosen by the int passed at construction.
 * Action 0 shows a loading dialog, then hands the pad's current selection, brush and restore masks
 * and image scale to the view model for removal. Any other action hides the lazily inflated view
 * if one exists.
 */
package app.removeobject;

import android.view.View;

import app.remove.listeners.LazyViewStubInflater;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RemoveObjectClickListener implements View.OnClickListener {
    public final int action;
    public final RemoveObjectActivity activity;

    public RemoveObjectClickListener(RemoveObjectActivity activity , int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RemoveObjectActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity , "this$0");
                String loadingTitle = activity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(loadingTitle, "getString(...)");
                activity.showLoadingDialog(loadingTitle);
                activity.getViewModel().removeSelectedObjects(activity.getBinding().vSnapPad.getSelectedIds(), activity.getBinding().vSnapPad.getSelectedObjectTypes(), activity.getBinding().vSnapPad.getBrushBitmap(),
                        activity.getBinding().vSnapPad.getRestoreMaskBitmap(), activity.getBinding().vSnapPad.getImageScaleX(), activity.getBinding().vSnapPad.getImageScaleY());
                // The loading state is reset right after the removal call returns. The dialog
                // shown above is hidden by the screen-state collector when a result state such as
                // DeleteObjectSuccess arrives.
                activity.getViewModel().resetLoadingState();
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(activity , "this$0");
                LazyViewStubInflater manager = activity.viewStubInflater;
                // The inflater may be null, in which case nothing is hidden.
                if(manager != null) {
                    manager.setVisible(false);
                }
                return;
            }
        }
    }
}
