/*
 * Turns a crop-ratio choice on the crop screen into a new crop state. It pushes a CropAction onto
 * the view model's undo stack, clears the redo stack, and publishes the new selection, rotation
 * and flip into the view model's UI state flow. Rotate adds 90 degrees to the current angle and
 * flip toggles the current flag, while any other ratio keeps both as they are.
 */
package app.crop;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.crop.CropActivity;
import ixvelio.app.remove.screen.photoeditor.crop.CropCallbacks;
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio;
import ixvelio.app.remove.screen.photoeditor.crop.FlipItem;
import ixvelio.app.remove.screen.photoeditor.crop.RotateItem;

import undo.UndoHistory;

public final class CropRatioListener implements CropCallbacks {
  public final CropActivity activity;

  public CropRatioListener(CropActivity cropActivity) {
    this.activity = cropActivity;
  }

  @Override
  public final void onCropRatioSelected(CropRatio ratio) {
    Intrinsics.checkNotNullParameter(ratio, "ratio");
    CropActivity cropActivity = this.activity;
    CropViewModel cropViewModel = cropActivity.getViewModel();
    boolean isEqual = Intrinsics.areEqual(ratio, ((CropUiState)cropViewModel.uiState4.getValue()).selectedItem);

    RotateItem rotateItem = RotateItem.INSTANCE;
    FlipItem flipItem = FlipItem.INSTANCE;
    // Rotate and flip always apply, other ratios only when they change the selection
    if(!isEqual || Intrinsics.areEqual(ratio, rotateItem) || Intrinsics.areEqual(ratio, flipItem)) {
      CropViewModel cropViewModel2 = cropActivity.getViewModel();
      boolean isEqual2 = Intrinsics.areEqual(ratio, rotateItem);
      MutableStateFlow uiState = cropViewModel2.uiState4;
      int degree = ((CropUiState)uiState.getValue()).degree;
      if(isEqual2) {
        // Degrees add up without wrapping: four rotate taps from 0 give 360, not 0.
        degree += 90;
      }

      // The flip is read from the current state, so two flip taps in a row return it to its
      // starting value.
      boolean isFlipped2 = Intrinsics.areEqual(ratio, flipItem)
          ? !((CropUiState)uiState.getValue()).flipped
          : ((CropUiState)uiState.getValue()).flipped;
      CropAction action = new CropAction(ratio, degree, isFlipped2);
      UndoHistory history = cropViewModel2.history;
      Stack undoStack = history.undoStack;
      undoStack.add(action);
      Stack redoStack = history.redoStack;
      // A new action makes the redo branch invalid, so redo is cleared after the push, and canRedo
      // below always ends up false.
      redoStack.clear();

      Object value;
      // The loop retries compareAndSet until no other update has slipped in, and it rebuilds the
      // copy from the latest value each time. canUndo is true here because an action was just
      // pushed.
      do {
        value = uiState.getValue();
      }
      while(!uiState.compareAndSet(value, CropUiState.copy((CropUiState)value, ratio, !undoStack.isEmpty(), !redoStack.isEmpty(), degree, isFlipped2)));
    }
  }
}
