/*
 * Routes clicks on the top app bar's back, undo and redo buttons, chosen by actionType, to the
 * screen that owns the bar, chosen by the type field of the TopAppBarActionHandler set as its
 * action listener. Type 0 is the AI art screen, 1 the AI hair screen, 2 crop, 3 object removal,
 * and any other value the editor preview. Undo and redo either move the selected image one step
 * through the screen's image list or shift an action between undo and redo stacks. They then
 * publish a new UI state through a compare-and-set retry loop on a MutableStateFlow. Several
 * branches also log analytics events or launch coroutines.
 */
package app.remove.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.crop.CropAction;
import app.crop.CropUiState;
import app.crop.CropViewModel;
import app.editorpreview.EditorAction;
import app.editorpreview.EditorPreviewViewModel;
import app.editorpreview.EditorUiState;
import app.editorpreview.FilterState;
import app.editorpreview.UndoRedoStacks;
import app.eraser.BitmapHistory;
import app.eraser.BitmapHistoryEntry;
import app.eraser.OnBitmapHistoryChangeListener;
import undo.UndoHistory;
import app.removeobject.RemoveObjectViewModel;
import app.removeobject.SessionResultCoroutine;
import app.removeobject.UndoHistoryJob;
import vs.StickerState;
import app.ui.util.TextTabUtils;

import kotlinx.coroutines.Job;

import java.util.List;
import java.util.Stack;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.customview.EditorTopAppBar;
import ixvelio.app.remove.screen.aiart.AiArtActivity;
import ixvelio.app.remove.screen.aiart.AiArtBackCoroutine;
import ixvelio.app.remove.screen.aiart.AiArtImage;
import ixvelio.app.remove.screen.aiart.AiArtState;
import ixvelio.app.remove.screen.aiart.TopAppBarActionHandler;
import ixvelio.app.remove.screen.aihair.AiHairActivity;
import ixvelio.app.remove.screen.aihair.AiHairImage;
import ixvelio.app.remove.screen.aihair.AiHairState;
import ixvelio.app.remove.screen.aihair.DelayedRetryCoroutineKt;
import ixvelio.app.remove.screen.crop.CropActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio;
import ixvelio.app.remove.screen.photoeditor.crop.CropRatios;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

import kotlinx.coroutines.BuildersKt;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and read in onClick, so one instance serves one button.
     */
    public final int actionType;
    /**
     * Its actionListener is read afresh on each click, so a listener set after construction is
     * still used.
     */
    public final EditorTopAppBar appBar;

    public ToolbarClickListener(EditorTopAppBar appBar, int actionType) {
        this.actionType = actionType;
        this.appBar = appBar;
    }

    @Override
    public final void onClick(View view) {
        // 0: back, 1: undo, anything else: redo
        switch (this.actionType) {
            // Back does nothing when no action listener is set, and the undo and redo branches
            // behave the same way.
            case 0: {
                EditorTopAppBar editorTopAppBar = this.appBar;
                EditorActionListener listener = editorTopAppBar.actionListener;
                if (listener != null) {
                    // Cast without a check; a listener of any other class throws
                    // ClassCastException.
                    TopAppBarActionHandler handler = (TopAppBarActionHandler) listener;
                    switch (handler.type) {
                        case 0:
                            AiArtActivity aiArtActivity = (AiArtActivity) handler.activity;
                            // Runs in the activity's lifecycle scope, so the back work is
                            // cancelled if the activity is destroyed before it finishes.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aiArtActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiArtBackCoroutine(aiArtActivity, null));
                            return;
                        case 1:
                            AiHairActivity aiHairActivity = (AiHairActivity) handler.activity;
                            // The AI hair back action runs DelayedRetryCoroutine in the same
                            // lifecycle-bound scope, passed as a lambda.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aiHairActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedRetryCoroutineKt.DelayedRetryCoroutine(aiHairActivity, continuation));
                            return;
                        // The crop screen has no back handling here.
                        case 2:
                            return;
                        case 3:
                            RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) handler.activity;
                            String sessionId = removeObjectActivity.getSessionId();
                            Bundle bundle = new Bundle();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("session_id", sessionId);
                            // Logged before onBackPressed, while the preview branch below logs
                            // after it.
                            AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_CLICK_BACK", bundle2);
                            removeObjectActivity.onBackPressed();
                            return;
                        default:
                            EditorPreviewActivity editorPreviewActivity = (EditorPreviewActivity) handler.activity;
                            editorPreviewActivity.onBackPressed();
                            Bundle bundle3 = new Bundle();
                            AppAnalyticsTracker.analytics().logEvent("PREVIEW_CLICK_BACK", bundle3);
                            return;
                    }
                }
                return;
            }
            case 1: {
                EditorTopAppBar editorTopAppBar = this.appBar;
                EditorActionListener listener = editorTopAppBar.actionListener;
                if (listener != null) {
                    TopAppBarActionHandler handler = (TopAppBarActionHandler) listener;
                    switch (handler.type) {
                        case 0:
                            AiArtActivity aiArtActivity = (AiArtActivity) handler.activity;
                            MutableStateFlow stateFlow = aiArtActivity.getViewModel().uiState;
                            // Undo on the AI art screen moves the selection one image back; with
                            // no image selected nothing happens.
                            AiArtImage currentSelected = ((AiArtState) stateFlow.getValue()).selectedImage;
                            if (currentSelected != null) {
                                List<AiArtImage> images = ((AiArtState) stateFlow.getValue()).images;
                                int currentIndex = images.indexOf(currentSelected);
                                // Stops when the selection is not in the list or is already first.
                                // Example: images [a, b, c] with c selected gives index 2,
                                // decremented to 1, so b becomes selected; with a selected the
                                // index drops to -1 and the method returns.
                                if (currentIndex != -1 && (currentIndex = currentIndex - 1) >= 0) {
                                    // The target image is fixed from the earlier snapshot; retries
                                    // below refresh only the rest of the state.
                                    AiArtImage previousSelected = images.get(currentIndex);
                                    // retry until the state flow accepts the update
                                    do {
                                        // Each attempt copies the value just read, passing
                                        // previousSelected into copy; if another writer changed
                                        // the flow in between, compareAndSet fails and the loop
                                        // retries on the fresh value instead of overwriting it.
                                        Object value = stateFlow.getValue();
                                        AiArtState nextState = AiArtState.copy((AiArtState) value, null, null, null, null, previousSelected, null, null, null, false, false, null, false, false, 8175);
                                        if (stateFlow.compareAndSet(value, nextState)) {
                                            break;
                                        }
                                    } while (true);
                                    return;
                                }
                                return;
                            }
                            return;
                        case 1:
                            AiHairActivity aiHairActivity = (AiHairActivity) handler.activity;
                            MutableStateFlow mutableStateFlow = aiHairActivity.getViewModel().uiState;
                            // Same one-step-back selection as the AI art branch, applied to the AI
                            // hair state flow.
                            AiHairImage currentSelected2 = ((AiHairState) mutableStateFlow.getValue()).selectedImage;
                            if (currentSelected2 != null) {
                                List<AiHairImage> images2 = ((AiHairState) mutableStateFlow.getValue()).images;
                                int currentIndex2 = images2.indexOf(currentSelected2);
                                if (currentIndex2 != -1 && (currentIndex2 = currentIndex2 - 1) >= 0) {
                                    AiHairImage previousSelected2 = images2.get(currentIndex2);
                                    do {
                                        Object value2 = mutableStateFlow.getValue();
                                        AiHairState nextState2 = AiHairState.copy((AiHairState) value2, null, null, null, previousSelected2, null, null, null, false, false, null, null, false, false, 16367);
                                        if (mutableStateFlow.compareAndSet(value2, nextState2)) {
                                            break;
                                        }
                                    } while (true);
                                    return;
                                }
                                return;
                            }
                            return;
                        case 2:
                            // Crop undo acts only when the undo stack holds an entry.
                            CropViewModel cropViewModel = ((CropActivity) handler.activity).getViewModel();
                            UndoHistory undoRedoHistory = cropViewModel.history;
                            if (!undoRedoHistory.undoStack.isEmpty()) {
                                Stack<CropAction> undoStack = undoRedoHistory.undoStack;
                                Stack<CropAction> redoStack = undoRedoHistory.redoStack;
                                if (!undoStack.isEmpty()) {
                                    // The top action moves to the redo stack, and the new top, or
                                    // null once the stack is empty, becomes the state to show.
                                    redoStack.add(undoStack.pop());
                                }
                                CropAction currentAction = (CropAction) CollectionsKt.lastOrNull(undoStack);
                                do {
                                    Object value3 = cropViewModel.uiState4.getValue();
                                    CropUiState currentState = (CropUiState) value3;
                                    CropRatio cropItem;
                                    // CropRatios.DEFAULT is used when no action remains or its
                                    // crop ratio is null; degree falls back to 0 and flipped to
                                    // false only when no action remains. Example: undo stack [A,
                                    // B] leaves A on top with undo and redo both enabled; undo
                                    // stack [A] empties it, so the defaults apply with undo off
                                    // and redo on.
                                    if (currentAction == null || (cropItem = currentAction.cropItem) == null) {
                                        cropItem = CropRatios.DEFAULT;
                                    }
                                    CropUiState nextState3 = CropUiState.copy(
                                            currentState, cropItem, !undoStack.isEmpty(), !redoStack.isEmpty(), currentAction != null ? currentAction.degree : 0, TextTabUtils.isTrue(currentAction != null ? Boolean.valueOf(currentAction.flipped) : null)
                                    );
                                    // A successful swap ends onClick at once; a failed one
                                    // rebuilds from the current value.
                                    if (cropViewModel.uiState4.compareAndSet(value3, nextState3)) {
                                        return;
                                    }
                                } while (true);
                            } else {
                                return;
                            }
                        case 3:
                            // Object-removal undo: a non-empty eraser stroke history is undone
                            // first, and the view model's history is then left alone.
                            RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) handler.activity;
                            if (!removeObjectActivity.getEditorBinding().eraserView.bitmapHistory.undoStack.isEmpty()) {
                                BitmapHistory bitmapHistory = removeObjectActivity.getEditorBinding().eraserView.bitmapHistory;
                                Stack<BitmapHistoryEntry> undoStack2 = bitmapHistory.undoStack;
                                if (!undoStack2.isEmpty()) {
                                    BitmapHistoryEntry entry = undoStack2.pop();
                                    // The popped entry goes to redo, and its bitmap is passed to
                                    // the change listener, if one is set.
                                    bitmapHistory.redoStack.add(entry);
                                    OnBitmapHistoryChangeListener onHistoryChange = bitmapHistory.onChangeListener;
                                    if (onHistoryChange != null) {
                                        onHistoryChange.onBitmapChanged(entry.bitmap);
                                    }
                                }
                                return;
                            }
                            // The view model history is used only when the eraser has nothing to
                            // undo.
                            if (removeObjectActivity.getViewModel().undoHistory.canUndo()) {
                                RemoveObjectViewModel removeObjectViewModel = removeObjectActivity.getViewModel();
                                // Session and image ids come from the view model here, while the
                                // back and revert events use the activity's session id.
                                String str2 = removeObjectViewModel.getSessionId();
                                String imageId = removeObjectViewModel.getImageId();
                                Bundle bundle4 = new Bundle();
                                Bundle bundle5 = new Bundle();
                                bundle5.putString("session_id", str2);
                                bundle5.putString("image_id", imageId);
                                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_CLICK_UNDO", bundle5);
                                // canUndo is checked again after logging, before any work starts.
                                if (!removeObjectViewModel.undoHistory.canUndo()) {
                                    return;
                                }
                                // Cancels the running processing job so that one UndoHistoryJob is
                                // active at a time; the new job is stored in processingJob for the
                                // next click to cancel.
                                Job job = removeObjectViewModel.processingJob;
                                if (job != null) {
                                    job.cancel(null);
                                }
                                removeObjectViewModel.processingJob = BuildersKt.launch(ViewModelKt.getViewModelScope(removeObjectViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UndoHistoryJob(removeObjectViewModel, null));
                            }
                            return;
                        default:
                            EditorPreviewViewModel editorPreviewViewModel = ((EditorPreviewActivity) handler.activity).getViewModel();
                            UndoRedoStacks undoRedoStacks = editorPreviewViewModel.historyStack;
                            Stack<EditorAction> undoStack5 = undoRedoStacks.undoStack;
                            // Requires a non-empty undo stack, because java.util.Stack.pop throws
                            // EmptyStackException on an empty one.
                            EditorAction freshAction = undoStack5.pop();
                            undoRedoStacks.redoStack.push(freshAction);
                            // After the pop, the new top describes the state to restore; null
                            // means the stack is now empty.
                            EditorAction peek = (EditorAction) CollectionsKt.lastOrNull(undoStack5);
                            Uri uri;
                            // The uri falls back to getUri when no earlier action remains or its
                            // uri is null; the other restored fields are null only when no action
                            // remains. Example: undo stack [X, Y] moves Y to redo and restores X's
                            // fields.
                            if (peek == null || (uri = peek.uri) == null) {
                                uri = editorPreviewViewModel.getUri();
                            }
                            do {
                                // The flow is fetched inside the loop, so each retry starts from
                                // its current value.
                                MutableStateFlow editorState = editorPreviewViewModel.uiState;
                                Object value5 = editorState.getValue();
                                EditorUiState currentState5 = (EditorUiState) value5;

                                RemovedImageData removedImageData = peek != null ? peek.removedImageData : null;
                                Template selectedTemplate = peek != null ? peek.appliedTemplate : null;
                                FilterState filterState = peek != null ? peek.filterState : null;
                                StickerState stickerState = peek != null ? peek.stickerState : null;

                                EditorUiState nextState5 = EditorUiState.copy(
                                        currentState5, uri, null, null, removedImageData,
                                        selectedTemplate, null, false, filterState, null,
                                        peek != null ? peek.adjustState : null, stickerState, 358
                                );

                                if (editorState.compareAndSet(value5, nextState5)) {
                                    break;
                                }
                            } while (true);
                            // Runs only after the state swap succeeds; the selected service
                            // becomes null when the stack was emptied.
                            editorPreviewViewModel.updateUndoState();
                            editorPreviewViewModel.setSelectedService(peek != null ? peek.service : null);
                            editorPreviewViewModel.clearPendingResult();
                            Bundle bundle10 = new Bundle();
                            AppAnalyticsTracker.analytics().logEvent("PREVIEW_CLICK_UNDO", bundle10);
                            return;
                    }
                }
                return;
            }
            default: {
                EditorTopAppBar editorTopAppBar = this.appBar;
                EditorActionListener listener = editorTopAppBar.actionListener;
                if (listener != null) {
                    TopAppBarActionHandler handler = (TopAppBarActionHandler) listener;
                    switch (handler.type) {
                        case 0:
                            AiArtActivity aiArtActivity3 = (AiArtActivity) handler.activity;
                            MutableStateFlow stateFlow2 = aiArtActivity3.getViewModel().uiState;
                            // Redo on the AI art screen moves the selection one image forward.
                            AiArtImage currentSelected3 = ((AiArtState) stateFlow2.getValue()).selectedImage;
                            if (currentSelected3 != null) {
                                List<AiArtImage> images3 = ((AiArtState) stateFlow2.getValue()).images;
                                int currentIndex3 = images3.indexOf(currentSelected3);
                                if (currentIndex3 != -1) {
                                    int nextIndex3 = currentIndex3 + 1;
                                    // Example: images [a, b, c] with b selected gives nextIndex 2,
                                    // within size - 1 = 2, so c is selected; with c selected
                                    // nextIndex 3 exceeds 2 and nothing changes.
                                    if (nextIndex3 <= images3.size() - 1) {
                                        AiArtImage nextSelected3 = images3.get(nextIndex3);
                                        // Same retry loop as undo, with nextSelected3 as the fixed
                                        // target.
                                        do {
                                            Object value6 = stateFlow2.getValue();
                                            AiArtState nextState6 = AiArtState.copy((AiArtState) value6, null, null, null, null, nextSelected3, null, null, null, false, false, null, false, false, 8175);
                                            if (stateFlow2.compareAndSet(value6, nextState6)) {
                                                break;
                                            }
                                        } while (true);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 1:
                            AiHairActivity aiHairActivity3 = (AiHairActivity) handler.activity;
                            MutableStateFlow mutableStateFlow3 = aiHairActivity3.getViewModel().uiState;
                            // Same one-step-forward selection for the AI hair screen.
                            AiHairImage currentSelected4 = ((AiHairState) mutableStateFlow3.getValue()).selectedImage;
                            if (currentSelected4 != null) {
                                List<AiHairImage> images4 = ((AiHairState) mutableStateFlow3.getValue()).images;
                                int currentIndex4 = images4.indexOf(currentSelected4);
                                if (currentIndex4 != -1) {
                                    int nextIndex4 = currentIndex4 + 1;
                                    if (nextIndex4 <= images4.size() - 1) {
                                        AiHairImage nextSelected4 = images4.get(nextIndex4);
                                        do {
                                            Object value7 = mutableStateFlow3.getValue();
                                            AiHairState nextState7 = AiHairState.copy((AiHairState) value7, null, null, null, nextSelected4, null, null, null, false, false, null, null, false, false, 16367);
                                            if (mutableStateFlow3.compareAndSet(value7, nextState7)) {
                                                break;
                                            }
                                        } while (true);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        case 2:
                            CropViewModel cropViewModel3 = ((CropActivity) handler.activity).getViewModel();
                            UndoHistory undoRedoHistory3 = cropViewModel3.history;
                            // Crop redo acts only when the redo stack holds an entry.
                            if (!undoRedoHistory3.redoStack.isEmpty()) {
                                Stack<CropAction> redoStack3 = undoRedoHistory3.redoStack;
                                Stack<CropAction> undoStack3 = undoRedoHistory3.undoStack;
                                if (!redoStack3.isEmpty()) {
                                    undoStack3.add(redoStack3.pop());
                                }
                                // peek cannot throw, since the undo stack was just pushed to; the
                                // action's fields are used directly, with no default fallbacks.
                                CropAction currentAction3 = undoStack3.peek();
                                do {
                                    Object value8 = cropViewModel3.uiState4.getValue();
                                    CropUiState currentState8 = (CropUiState) value8;
                                    CropUiState nextState8 = CropUiState.copy(currentState8, currentAction3.cropItem, !undoStack3.isEmpty(), !redoStack3.isEmpty(), currentAction3.degree, currentAction3.flipped);
                                    if (cropViewModel3.uiState4.compareAndSet(value8, nextState8)) {
                                        return;
                                    }
                                } while (true);
                            } else {
                                return;
                            }
                        case 3:
                            RemoveObjectActivity removeObjectActivity3 = (RemoveObjectActivity) handler.activity;
                            // Object-removal redo checks the view model's history first, the
                            // reverse of the undo branch, which checks the eraser first.
                            if (!removeObjectActivity3.getViewModel().undoHistory.redoStack.isEmpty()) {
                                RemoveObjectViewModel removeObjectViewModel2 = removeObjectActivity3.getViewModel();
                                String str3 = removeObjectViewModel2.getSessionId();
                                String imageId2 = removeObjectViewModel2.getImageId();
                                Bundle bundle6 = new Bundle();
                                Bundle bundle7 = new Bundle();
                                bundle7.putString("session_id", str3);
                                bundle7.putString("image_id", imageId2);
                                AppAnalyticsTracker.analytics().logEvent("REMOVE_OBJECT_CLICK_REDO", bundle7);
                                // Checked again after logging, before the coroutine starts.
                                if (removeObjectViewModel2.undoHistory.redoStack.isEmpty()) {
                                    return;
                                }
                                // This launch neither cancels processingJob nor is stored in it.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(removeObjectViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionResultCoroutine(removeObjectViewModel2, null));
                                return;
                            }
                            // Reached only when the view model has nothing to redo; an eraser
                            // entry moves back to undo and its bitmap goes to the change listener,
                            // if one is set.
                            if (!removeObjectActivity3.getEditorBinding().eraserView.bitmapHistory.redoStack.isEmpty()) {
                                BitmapHistory bitmapHistory3 = removeObjectActivity3.getEditorBinding().eraserView.bitmapHistory;
                                Stack<BitmapHistoryEntry> redoStack4 = bitmapHistory3.redoStack;
                                if (!redoStack4.isEmpty()) {
                                    BitmapHistoryEntry entry3 = redoStack4.pop();
                                    bitmapHistory3.undoStack.add(entry3);
                                    OnBitmapHistoryChangeListener onHistoryChange3 = bitmapHistory3.onChangeListener;
                                    if (onHistoryChange3 != null) {
                                        onHistoryChange3.onBitmapChanged(entry3.bitmap);
                                    }
                                }
                            }
                            return;
                        default:
                            EditorPreviewViewModel editorPreviewViewModel2 = ((EditorPreviewActivity) handler.activity).getViewModel();
                            UndoRedoStacks undoRedoHistory = editorPreviewViewModel2.historyStack;
                            // Requires a non-empty redo stack, as pop throws EmptyStackException
                            // otherwise. The popped action returns to the undo stack, and its own
                            // fields, including a possibly null uri, form the restored state with
                            // no fallback to getUri.
                            EditorAction prevAction2 = (EditorAction) undoRedoHistory.redoStack.pop();
                            undoRedoHistory.undoStack.push(prevAction2);
                            do {
                                MutableStateFlow editorState4 = editorPreviewViewModel2.uiState;
                                Object value10 = editorState4.getValue();
                                EditorUiState currentState10 = (EditorUiState) value10;

                                EditorUiState nextState10 = EditorUiState.copy(
                                        currentState10, prevAction2.uri, null, null, prevAction2.removedImageData, prevAction2.appliedTemplate, null, false, prevAction2.filterState, null, prevAction2.adjustState, prevAction2.stickerState, 358
                                );

                                if (editorState4.compareAndSet(value10, nextState10)) {
                                    break;
                                }
                            } while (true);
                            // Same follow-up calls as undo, using the redone action's service.
                            editorPreviewViewModel2.updateUndoState();
                            editorPreviewViewModel2.setSelectedService(prevAction2.service);
                            editorPreviewViewModel2.clearPendingResult();
                            Bundle bundle9 = new Bundle();
                            AppAnalyticsTracker.analytics().logEvent("PREVIEW_CLICK_REDO", bundle9);
                            return;
                    }
                }
                return;
            }
        }
    }
}
