/*
 * Handles clicks on the TemplateMenuView actions, chosen by kind: 0 marks the view as
 * user-clicked, 1 opens a revert confirmation dialog, and any other value opens the full template
 * list screen. For kinds other than 0, the click goes from the view's menuListener, cast to
 * EditorMenuStickerListener, to that listener's menu view callback, cast to EditorPreviewHost, and
 * then to its EditorPreviewActivity. If the listener or the callback is null, the click does
 * nothing. Both navigation actions log an analytics event right after they start their UI work.
 */
package ixvelio.app.remove.screen.preview.customview;

import analytics.AppAnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.editor2.BaseActivity;

import app.editorpreview.EditorPreviewHost;
import app.editorpreview.EditorUiState;
import app.editorpreview.LoadedState;
import app.editorpreview.PreviewActionLambda;
import app.editorpreview.StateFactoryLambda;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import navigation.FragmentIntents;

import ixvelio.app.remove.R;
import ixvelio.app.remove.base.ContainerFragmentActivity;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

import app.ui.util.UiHelpers;

public final class TemplateMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplateMenuView menuView;

    public TemplateMenuClickListener(TemplateMenuView menuView, int kind) {
        this.kind = kind;
        this.menuView = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TemplateMenuView templateMenuView = this.menuView;
        switch (kind) {
            case 0: {
                int defaultState = TemplateMenuView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(templateMenuView, "this$0");
                // Only records the flag on the view; this kind shows no dialog, navigates nowhere
                // and logs nothing.
                templateMenuView.userClicked = true;
                return;
            }
            case 1: {
                int defaultState = TemplateMenuView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(templateMenuView, "this$0");
                TemplateMenuHost templateMenuHost = templateMenuView.menuListener;
                if (templateMenuHost != null) {
                    // The cast requires menuListener to be an EditorMenuStickerListener, and any
                    // other TemplateMenuHost implementation throws ClassCastException here.
                    EditorMenuCallback callback = ((EditorMenuStickerListener) templateMenuHost).menuView.callback;
                    if (callback != null) {
                        // The callback must likewise be an EditorPreviewHost, or this cast throws.
                        EditorPreviewHost editorPreviewHost = (EditorPreviewHost) callback;
                        EditorPreviewActivity editorPreviewActivity = editorPreviewHost.activity;
                        String title = editorPreviewActivity.getString(R.string.popup_revert_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        String body = editorPreviewActivity.getString(R.string.popup_revert_body);
                        Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                        String button = editorPreviewActivity.getString(R.string.popup_revert_button);
                        Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                        // Only shows the dialog with the revert title, body and button strings;
                        // what happens on confirm is left to the PreviewActionLambda passed in.
                        BaseActivity.showConfirmDialogDefaults$default(editorPreviewActivity, title, body, button, new PreviewActionLambda(editorPreviewActivity, 1), StateFactoryLambda.Companion.getUnitFactory(), 4);
                        Bundle bundle = new Bundle();
                        // The event is logged when the dialog opens, not when the user confirms,
                        // so it counts revert prompts rather than completed reverts.
                        AppAnalyticsTracker.analytics().logEvent("PREVIEW_TEMPLATE_CLICK_REVERT", bundle);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int defaultState = TemplateMenuView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(templateMenuView, "this$0");
                TemplateMenuHost templateMenuHost = templateMenuView.menuListener;
                if (templateMenuHost != null) {
                    EditorMenuCallback callback = ((EditorMenuStickerListener) templateMenuHost).menuView.callback;
                    if (callback != null) {
                        EditorPreviewHost editorPreviewHost = (EditorPreviewHost) callback;
                        int containerId = ContainerFragmentActivity.CONTAINER_ID;
                        EditorPreviewActivity editorPreviewActivity = editorPreviewHost.activity;
                        // The current UI state is cast to EditorUiState and must be non-null; its
                        // removed-background data is forwarded under the key rmbg.
                        RemovedImageData removedImageData = ((EditorUiState) editorPreviewActivity.getViewModel().uiState.getValue()).removedImageData;
                        Object state = editorPreviewActivity.getViewModel().templatesState.getValue();
                        List collection = null;
                        // Only a LoadedState provides templates; any other state, or a null list,
                        // makes the screen receive an empty list instead of null.
                        LoadedState loadedState = state instanceof LoadedState ? (LoadedState) state : null;
                        if (loadedState != null) {
                            collection = loadedState.templates;
                        }
                        if (collection == null) {
                            collection = EmptyList.INSTANCE;
                        }
                        // Builds an intent that hosts TemplateListFragment with three arguments:
                        // the removed image, a null selectedCategory, and the collection as
                        // categories.
                        Intent intent = FragmentIntents.create(editorPreviewActivity, TemplateListFragment.class, UiHelpers.pairsToBundle(new Pair[]{new Pair("rmbg", removedImageData), new Pair("selectedCategory", null), new Pair("categories", collection)}));
                        // Launching through filterLauncher sends any result to that launcher's
                        // callback in the activity, not back to this listener.
                        editorPreviewActivity.filterLauncher.launch(intent);
                        Bundle bundle = new Bundle();
                        // Logged right after the launch, whatever the user then does on the list
                        // screen.
                        AppAnalyticsTracker.analytics().logEvent("PREVIEW_TEMPLATE_CLICK_MORE", bundle);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
