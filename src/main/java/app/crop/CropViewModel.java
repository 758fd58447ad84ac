/*
 * View model behind the crop screen. It owns the undo history and the mutable UI state that the
 * crop callbacks read and replace. It also exposes a crop source flow as a state flow of Uri and
 * saves cropped bitmaps. The UI state starts on the default item with no undo, no redo, zero
 * rotation and no flip.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.media.editor.BitmapLoader;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.photoeditor.crop.CropRatios;
import ixvelio.app.remove.screen.photoeditor.crop.DefaultItem;

import undo.UndoHistory;

import app.editor2.QuotaAwareViewModel;

public final class CropViewModel extends QuotaAwareViewModel {
  public final StateFlow sharedState;

  public final UndoHistory history;
  public final MutableStateFlow uiState4;

  public CropViewModel(BitmapLoader bitmapHandler, SubscriptionRepository repo, Context appContext, PreferenceStore analytics) {
    super(bitmapHandler, repo, appContext, analytics);
    this.history = new UndoHistory(true);
    // This initial state is what the first ratio selection compares against, so choosing the
    // default item first does nothing.
    this.uiState4 = StateFlowKt.MutableStateFlow(new CropUiState(CropRatios.defaults(), DefaultItem.INSTANCE, false, false, 0, false));
    Flow sourceFlow = EmitCropSourceCoroutineKt.cropSourceFlow();
    CoroutineScope scope = ViewModelKt.getViewModelScope(this);
    // Eagerly starts collecting the source as soon as it is set up in the view model scope, so
    // sharedState holds Uri.EMPTY only until the first emission arrives.
    SharingStarted started = SharingStarted.Companion.getEagerly();
    Uri initialUri = Uri.EMPTY;
    // Checks the platform value for null before it becomes the initial state.
    Intrinsics.checkNotNullExpressionValue(initialUri, "EMPTY");
    this.sharedState = FlowKt.stateIn(sourceFlow, scope, started, initialUri);
  }

  /** Saves the cropped image and returns its file Uri, or null when saving fails. */
  public final Uri loadCropImage(Bitmap bitmap) {
    // Runs the coroutine body directly on the caller's thread with a null continuation, so the
    // caller waits until the save finishes.
    return (Uri) new LoadCropImageCoroutine(this, bitmap, null).invokeSuspend(Unit.INSTANCE);
  }

  @Override  // app.editor2.QuotaAwareViewModel
  public String getTitle() {
    return "crop";
  }
}
