/*
 * Routes a tap on one of an ActionDialogFragment's two buttons to the matching stored callback.
 * The index fixed at construction picks the branch: 0 reads positiveAction, and any other value
 * reads negativeAction. The chosen callback receives the fragment's current dialog, and a null
 * callback makes the tap do nothing.
 */
package app.popup;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int index;
    public final ActionDialogFragment owner;

    public DialogButtonClickListener(ActionDialogFragment actionDialogFragment, int i) {
        this.index = i;
        this.owner = actionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        ActionDialogFragment actionDialogFragment = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = ActionDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
                DialogActionCallback dialogActionCallback = actionDialogFragment.positiveAction;
                if (dialogActionCallback != null) {
                    dialogActionCallback.onAction(actionDialogFragment.getDialog());
                    break;
                }
                break;
            }
            // Every index other than 0 lands here, so a stray value such as 2 behaves like the
            // negative button.
            default: {
                int defaultIndex = ActionDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
                DialogActionCallback dialogActionCallback = actionDialogFragment.negativeAction;
                if (dialogActionCallback != null) {
                    dialogActionCallback.onAction(actionDialogFragment.getDialog());
                    break;
                }
                break;
            }
        }
    }
}
