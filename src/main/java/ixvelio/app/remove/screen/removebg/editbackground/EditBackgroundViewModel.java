/*
 * View model for the background editing screen. It keeps a MutableStateFlow of
 * EditBackgroundUiModel, an undo stack of HistoryParams snapshots and a flow of history sizes.
 * Construction starts two coroutines in the view model scope, BackgroundLoader and
 * CollectBackgroundsJob. Edits go through compare-and-set loops on the state, after which
 * pushHistory records the selection, opacity, blur and both transforms whenever they differ from
 * the last snapshot. A committed slider change also logs an analytics event, and onCleared
 * recycles the edited bitmap and deletes the temporary file.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.editor2.PremiumViewModel;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import constants.analytics.EventNames;

import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.io.File;
import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.media.editor.BitmapEditor;
import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

import transform.ImageTransform;

import kotlin.jvm.internal.Intrinsics;

public final class EditBackgroundViewModel extends PremiumViewModel {

    public final BitmapEditor handle;
    /**
     * Initial state: tab 0, opacity 100, blur 1, save popup hidden, and every nullable field null.
     */
    public final MutableStateFlow<EditBackgroundUiModel> uiState = StateFlowKt.MutableStateFlow(new EditBackgroundUiModel(null, null, 0, null, 100f, 1f, null, null, false, null, null, null));
    /**
     * Holds HistoryParams in push order; its last element is what pushHistory compares against.
     */
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
    /**
     * The first value is the undo stack size minus one and the second is the redo stack size; it
     * starts at (0, 0).
     */
    public final MutableStateFlow<Pair<Integer, Integer>> historySizeState = StateFlowKt.MutableStateFlow(new Pair<>(0, 0));
    public String tempFilePath;
    /**
     * The latest OpacityUpdater job. updateOpacity cancels it before starting another, so only the
     * newest slider value keeps running.
     */
    public Job saveJob;

    public EditBackgroundViewModel(BitmapLoader bitmapLoader,
                                   SubscriptionRepository subscriptionRepository,
                                   Context context,
                                   PreferenceStore preferenceStore,
                                   BitmapEditor handle) {
        super(bitmapLoader, subscriptionRepository, context, preferenceStore);
        this.handle = handle;
        // Both coroutines run in viewModelScope and are cancelled together with it. They are
        // launched only after handle has been assigned.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new BackgroundLoader(this, null)
        );
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new CollectBackgroundsJob(this)
        );
    }

    /**
     * Mask 4031 = 4095 - 64 keeps every field except progressLoading, which takes the null
     * argument.
     */
    public static final void clearProgressLoading(EditBackgroundViewModel editBackgroundViewModel) {
        MutableStateFlow uiState = editBackgroundViewModel.uiState;
        Object value;
        EditBackgroundUiModel copy;
        do {
            value = uiState.getValue();
            EditBackgroundUiModel uiModel = (EditBackgroundUiModel) value;
            copy = EditBackgroundUiModel.copy(
                    uiModel,
                    null,
                    null,
                    0,
                    null,
                    0.0f,
                    0.0f,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    4031
            );
        } while (!uiState.compareAndSet(value, copy));
    }

    @Override
    public final void onCleared() {
        // recycle frees the edited bitmap's pixel memory, so the bitmap still held in the last
        // state must not be drawn afterwards.
        Bitmap bitmap = ((EditBackgroundUiModel) uiState.getValue()).editBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        // The temporary file is deleted only if a path was recorded and the file still exists.
        String str = tempFilePath;
        if (str != null) {
            getBitmapHandler().getClass();
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public final void pushHistory() {
        MutableStateFlow mutableStateFlow = uiState;
        Pair selectedText = ((EditBackgroundUiModel) mutableStateFlow.getValue()).selectedItemId;
        float f = ((EditBackgroundUiModel) mutableStateFlow.getValue()).opacity;
        float f2 = ((EditBackgroundUiModel) mutableStateFlow.getValue()).blur;
        ImageTransform imageTransform = ((EditBackgroundUiModel) mutableStateFlow.getValue()).objectInfo;
        ImageTransform imageTransform2 = ((EditBackgroundUiModel) mutableStateFlow.getValue()).backgroundInfo;
        Stack stack = undoStack;
        HistoryParams lastParams = (HistoryParams) kotlin.collections.CollectionsKt.lastOrNull(stack);
        // Skips the push when the top entry matches on category, item id, opacity, blur and both
        // transforms, so repeated calls with no change add nothing. The floats here are compared
        // with ==, unlike HistoryParams.equals, which uses Float.compare.
        if (lastParams != null) {
            Pair selectedText2 = lastParams.selectedItemId;
            if (Intrinsics.areEqual(selectedText2 != null ? (BackgroundCategory) selectedText2.getFirst() : null, selectedText != null ? (BackgroundCategory) selectedText.getFirst() : null) && Intrinsics.areEqual(selectedText2 != null ? (String) selectedText2.getSecond() : null, selectedText != null ? (String) selectedText.getSecond() : null) && lastParams.opacity == f && lastParams.blur == f2) {
                ImageTransform imageTransform3 = ((EditBackgroundUiModel) mutableStateFlow.getValue()).objectInfo;
                if (Intrinsics.areEqual(lastParams.objectInfo, imageTransform3)) {
                    ImageTransform imageTransform4 = ((EditBackgroundUiModel) mutableStateFlow.getValue()).backgroundInfo;
                    if (Intrinsics.areEqual(lastParams.backgroundInfo, imageTransform4)) {
                        return;
                    }
                }
            }
        }
        // Pushes the new snapshot, and the published pair becomes (size - 1, redo size). For
        // example, it is (0, 0) after the first push and (2, 0) after three distinct pushes.
        stack.add(new HistoryParams(selectedText, f, f2, imageTransform, imageTransform2));
        MutableStateFlow sizeState;
        Object value;
        do {
            sizeState = historySizeState;
            value = sizeState.getValue();
        } while (!sizeState.compareAndSet(value, new Pair<>(stack.size() - 1, redoStack.size())));
    }

    public final void selectItem(BackgroundCategory category, String str) {
        // Only the item id is null-checked; category may be null.
        Intrinsics.checkNotNullParameter(str, "item");
        MutableStateFlow mutableStateFlow = uiState;
        Object value;
        EditBackgroundUiModel copy;
        do {
            value = mutableStateFlow.getValue();
            EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) value;
            Pair selectedText = new Pair(category, str);
            // Mask 3063 sets the new selected pair and replaces backgroundInfo with null; the
            // resulting state is then recorded by pushHistory.
            copy = EditBackgroundUiModel.copy(
                    editBackgroundUiModel,
                    null,
                    null,
                    0,
                    selectedText,
                    0.0f,
                    0.0f,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    3063
            );
        } while (!mutableStateFlow.compareAndSet(value, copy));
        pushHistory();
    }

    public final void updateOpacity(float f, boolean z) {
        MutableStateFlow mutableStateFlow = uiState;
        Pair selectedText = ((EditBackgroundUiModel) mutableStateFlow.getValue()).selectedItemId;
        // A null selection or any category other than ColorCategory takes the job path instead of
        // the direct write.
        boolean z2 = (selectedText != null ? (BackgroundCategory) selectedText.getFirst() : null) instanceof ColorCategory;
        if (z2) {
            Object value;
            EditBackgroundUiModel copy;
            do {
                value = mutableStateFlow.getValue();
                EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) value;
                // Mask 4079 = 4095 - 16, so only opacity takes f.
                copy = EditBackgroundUiModel.copy(
                        editBackgroundUiModel,
                        null,
                        null,
                        0,
                        null,
                        f,
                        0.0f,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        4079
                );
            } while (!mutableStateFlow.compareAndSet(value, copy));
        } else {
            // Cancelling the previous job before launching a new one keeps rapid slider moves from
            // running side by side. The new job is stored so that the next call can cancel it.
            Job saveJob = this.saveJob;
            if (saveJob != null) {
                saveJob.cancel(null);
            }
            this.saveJob = BuildersKt.launch(
                    ViewModelKt.getViewModelScope(this),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new OpacityUpdater(this, f, null)
            );
        }
        // History and analytics happen only on commit, so dragging the slider without committing
        // records nothing.
        if (z) {
            pushHistory();
            if (z2) {
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle);
            } else if (((EditBackgroundUiModel) mutableStateFlow.getValue()).selectedTabIndex == 1) {
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(EventNames.TAB_ONE_SLIDER_EVENT, bundle2);
            } else {
                Bundle bundle3 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle3);
            }
        }
    }

    // Members the callback dispatcher and the Java slider listeners call.
    /** The categories changed (an uploaded photo joined its tab and was selected): records the step. */
    public final void onBackgroundsChanged() {
        // pushHistory ignores the call when nothing has changed since the last snapshot.
        pushHistory();
    }

    /** The colour or blur slider: opacity for colours, blur for photos; commit on release. */
    public final void setSliderValue(float value, boolean commit) {
        // Passing commit as true is what records history and logs the event.
        updateOpacity(value, commit);
    }
}
