/*
 * Collects three kinds of emission for the remove-object screen, chosen by the int passed at
 * construction. Action 0 receives editor states, logs each, and updates dialogs, the auto-AI panel
 * and the drawing pad to match. It then swaps the view model's pending UI event back to Nothing.
 * Action 1 receives a preview bitmap and shows it on the pad. Any other action receives the set of
 * removed object ids and syncs both the drawing view and the detected-object list to it.
 */
package app.removeobject;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import adapter.DetectObjectAdapter;

import editor.state.ApiError;
import editor.state.ApplyMagicFillCompleted;
import editor.state.DeleteObjectSuccess;
import editor.state.DetectedObject;
import editor.state.EditorState2;
import editor.state.ExportDone;
import editor.state.InternetError;
import editor.state.Loading;
import editor.state.NoObjectDetected;
import editor.state.Nothing;
import editor.state.RedoDone;
import editor.state.ResetDone;
import editor.state.UndoDone;

import logging.LogTree;
import logging.Logs;

import prefs.PrefsHelper;

import storage.PreferenceStore;

import ui.binding.DialogCustomSizeBinding;
import ui.binding.IxveLioPadBinding;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.editor.brushview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView;

import util.TextTabUtils;

import analytics.AppAnalyticsTracker;

public final class ScreenStateCollector implements FlowCollector {
    public final int action;
    public final RemoveObjectActivity activity;

    public ScreenStateCollector(RemoveObjectActivity activity , int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (action) {
            case 0: {
                EditorState2 screenStateCollect = (EditorState2) obj;
                activity.getClass();
                String message = "handleScreenState " + screenStateCollect;
                String tag = activity.logTag;
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "message");
                LogTree logTree = Logs.tree;
                logTree.tag(tag);
                logTree.log(message);
                RemoveObjectActivity rv = activity;
                Nothing nothing = Nothing.INSTANCE;
                // No detections: the auto-AI panel switches to its empty view and stops its
                // spinner.
                if (Intrinsics.areEqual(screenStateCollect, NoObjectDetected.INSTANCE)) {
                    rv.hideLoadingDialog();
                    rv.getBinding().autoAiToolView.setEmpty(true);
                    rv.getBinding().autoAiToolView.setLoadingVisibility(false);
                }
                else if (Intrinsics.areEqual(screenStateCollect, DetectedObject.INSTANCE)) {
                    rv.hideLoadingDialog();
                    rv.refreshEditorState();
                    rv.getBinding().autoAiToolView.setEmpty(false);
                    rv.getBinding().autoAiToolView.setLoadingVisibility(false);
                }
                else {
                    // Magic fill, undo and redo only need the dialog closed and the editor
                    // redrawn.
                    if (Intrinsics.areEqual(screenStateCollect, ApplyMagicFillCompleted.INSTANCE) || Intrinsics.areEqual(screenStateCollect, UndoDone.INSTANCE) || Intrinsics.areEqual(screenStateCollect, RedoDone.INSTANCE)) {
                        rv.hideLoadingDialog();
                        rv.refreshEditorState();
                    }
                    else {
                        // A reset also drops the pad selection and every stroke held by the
                        // drawing view, including the one in progress.
                        if (Intrinsics.areEqual(screenStateCollect, ResetDone.INSTANCE)) {
                            rv.hideLoadingDialog();
                            rv.getBinding().vSnapPad.clearSelection();
                            rv.refreshEditorState();

                            IxveLioPadBinding padBinding = rv.getBinding().vSnapPad.binding;
                            // The pad's binding is set up late. Reaching this before it exists
                            // throws an uninitialized-property error rather than a plain null
                            // dereference.
                            if (padBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            SnapDrawingView drawingView3 = (SnapDrawingView) padBinding.drawingView;
                            drawingView3.undoStack.clear();
                            drawingView3.currentPath = null;
                            drawingView3.resetState();
                            drawingView3.invalidate();
                        }
                        else if (Intrinsics.areEqual(screenStateCollect, DeleteObjectSuccess.INSTANCE)) {
                            rv.hideLoadingDialog();
                            rv.getBinding().vSnapPad.clearSelection();

                            DialogCustomSizeBinding alpha = rv.getBinding().toolView.binding;

                            // performClick runs the button's own listener. It is skipped when the
                            // button is already selected, so that listener runs at most once here.
                            if (!((ImageView) alpha.btnTool).isSelected()) {
                                ((ImageView) alpha.btnTool).performClick();
                            }
                            rv.refreshEditorState();

                            TextTabUtils.onObjectRemoved(rv);
                        }
                        else if (Intrinsics.areEqual(screenStateCollect, ApiError.INSTANCE)) {

                            // The failure is reported to analytics with the screen's session id
                            // before the error popup opens.
                            String sessionBinding = rv.getSessionId();
                            new Bundle();
                            Bundle params = new Bundle();

                            params.putString("session_id", sessionBinding);

                            AppAnalyticsTracker.analytics().logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", params);
                            rv.showSomethingWrongPopup();
                        }
                        else if (Intrinsics.areEqual(screenStateCollect, InternetError.INSTANCE)) {
                            // Besides the popup, only the auto-AI panel's spinner is stopped.
                            rv.showNoInternetPopup(); AutoAiToolView autoAiTool = rv.getBinding().autoAiToolView;

                            autoAiTool.setLoadingVisibility(false);
                        }
                        else if (screenStateCollect instanceof Loading) {
                            Loading loading = (Loading) screenStateCollect;

                            // Loading carries string resource ids, and each is turned into its
                            // text in the same order; for example, ids for two steps give a list
                            // of two strings.
                            if (loading.isLoading) {
                                Iterable iterator = (Iterable) loading.messages;

                                // collectionSizeOrDefault sizes the list to the source's size when
                                // it is a Collection and to 10 otherwise.
                                ArrayList mapTo = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterator, 10));

                                for (Object item : iterator) {
                                    int resId = ((Number) item).intValue();
                                    String text = rv.getString(resId);
                                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                    mapTo.add(text);
                                }
                                // Messages are shown only when the activity is at least STARTED;
                                // otherwise the texts are built and dropped.
                                if (rv.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    rv.showLoadingMessages(mapTo);
                                }

                            }
                            else {
                                // isLoading false hides the message panel whatever its messages.
                                rv.hideLoadingMessages();
                            }
                        }
                        else if (screenStateCollect instanceof ExportDone) {
                            IxveLioApplication app = IxveLioApplication.instance;
                            // Each export bumps the stored saved-image count by one, for example 4
                            // becomes 5, before the result URI is passed on tagged remove_object.
                            int exportCount = PrefsHelper.getInt(PreferenceStore.getDefault() , "SAVED_REMOVE_IMAGE_COUNT") + 1;
                            PrefsHelper.putInt(PreferenceStore.getDefault() , exportCount , "SAVED_REMOVE_IMAGE_COUNT");
                            rv.onExportDone(((ExportDone) screenStateCollect).uri, "remove_object");
                        }
                        else {
                            // Nothing and any other state lead to no UI change.
                            Intrinsics.areEqual(screenStateCollect, nothing);
                        }
                    }
                }
                // The state has been handled, so the pending UI event is reset
                MutableStateFlow mutableStateFlow = rv.getViewModel().uiEventState;
                Object value;
                Object newValue;
                // Compare-and-set loop: it reads the current event and retries if another writer
                // replaced it before the swap. It always ends with Nothing stored, whatever state
                // was there.
                do {
                    value = mutableStateFlow.getValue();
                    EditorState2 currentEvent = (EditorState2) value;
                    newValue = nothing;
                } while (!mutableStateFlow.compareAndSet(value, newValue));

                return unit;
            }
            case 1: {
                // A null bitmap skips the preview update and fit.
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    RemoveObjectActivity rv = activity;
                    rv.getBinding().vSnapPad.setImageBitmap(bitmap);

                    IxveLioPadView vSnapPad = rv.getBinding().vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(vSnapPad, "vSnapPad");
                    rv.fitToImage(vSnapPad, bitmap);
                }
                RemoveObjectActivity rv = activity;
                // The high-quality image is set from the view model on every emission, even when
                // the emitted bitmap was null.
                rv.getBinding().vSnapPad.setImageBitmapHighQuality(rv.getViewModel().lastScaledBitmap);
                return unit;
            }
            default: {
                // The emitted set replaces, not extends, the drawing view's removed ids. The undo
                // stack is cleared too, so strokes from before this sync cannot be undone.
                Set sealed = (Set) obj;
                RemoveObjectActivity rv = activity;
                IxveLioPadView padrv = rv.getBinding().vSnapPad;
                padrv.getClass();
                Intrinsics.checkNotNullParameter(sealed, "ids");
                IxveLioPadBinding padBinding = padrv.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView drawingView3 = (SnapDrawingView) padBinding.drawingView;
                drawingView3.getClass();
                Set currentClick = drawingView3.removedIds;
                currentClick.clear();
                Collection collection = (Collection) sealed;
                currentClick.addAll(collection);
                drawingView3.undoStack.clear();
                drawingView3.invalidate();
                AutoAiToolView autoAiTool = rv.getBinding().autoAiToolView;
                autoAiTool.getClass();
                DetectObjectAdapter autoToolAdapter = autoAiTool.adapter;
                autoToolAdapter.getClass();
                // The list adapter keeps its own removed-id set, filled from the same ids so pad
                // and list agree.
                Set removedIds = autoToolAdapter.removedIds;
                removedIds.clear();
                removedIds.addAll(collection);
                // Each item's removed flag is recomputed from its mask id; for ids {3, 5} and
                // items with mask ids 3, 4 and 5, the flags become true, false, true.
                for (DetectObjectModel model : (ArrayList<DetectObjectModel>) autoToolAdapter.items) {
                    model.setRemoved(autoToolAdapter.removedIds.contains(model.getRequiredMaskId()));
                }
                // Selection is cleared first, so the following loop marks every item unselected.
                autoToolAdapter.selectedIds.clear();
                for (DetectObjectModel model2 : (ArrayList<DetectObjectModel>) autoToolAdapter.items) {
                    model2.setSelected(autoToolAdapter.selectedIds.contains(model2.getRequiredMaskId()));
                }
                // The whole list is rebound, then the panel refreshes its own state.
                autoToolAdapter.notifyDataSetChanged();
                autoAiTool.refreshState();
                return unit;
            }
        }
    }
}
