/*
 * Immutable snapshot of the crop screen: the available crop items, the selected one, whether undo
 * and redo are available, the rotation in degrees and the flip flag. Updates never change a state
 * in place. copy builds a new state that keeps only the item list of the old one and takes every
 * other field from its arguments. equals and hashCode cover all six fields, so two states built
 * separately with the same values compare equal.
 */
package app.crop;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.photoeditor.crop.CropRatio;

public final class CropUiState {
  public final List cropItems;
  public final boolean canRedo;
  public final boolean canUndo;
  public final int degree;
  public final boolean flipped;
  public final CropRatio selectedItem;

  public CropUiState(List list, CropRatio ratio, boolean canUndo, boolean canRedo, int degree, boolean isFlipped) {
    Intrinsics.checkNotNullParameter(list, "cropItems");
    // Both reference fields must be non-null, so equals and hashCode can dereference them
    // directly.
    Intrinsics.checkNotNullParameter(ratio, "selectedItem");
    this.cropItems = list;
    this.selectedItem = ratio;
    this.canUndo = canUndo;
    this.canRedo = canRedo;
    this.degree = degree;
    this.flipped = isFlipped;
  }

  /**
   * The method is static, and the state argument gives only cropItems. The selection, both flags,
   * the degree and the flip all come from the arguments, so a caller must pass every one, even the
   * ones it keeps.
   */
  public static CropUiState copy(CropUiState state, CropRatio item, boolean canUndo, boolean canRedo, int degree, boolean isFlipped) {
    List cropItems = state.cropItems;
    Intrinsics.checkNotNullParameter(cropItems, "cropItems");
    Intrinsics.checkNotNullParameter(item, "selectedItem");
    return new CropUiState(cropItems, item, canUndo, canRedo, degree, isFlipped);
  }

  @Override
  public final boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof CropUiState)) {
      return false;
    }
    CropUiState ob = (CropUiState)obj;

    if(!Intrinsics.areEqual(this.cropItems, ob.cropItems)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.selectedItem, ob.selectedItem)) {
      return false;
    }
    if(this.canUndo != ob.canUndo) {
      return false;
    }
    if(this.canRedo != ob.canRedo) {
      return false;
    }
    if(this.degree != ob.degree) {
      return false;
    }

    return this.flipped == ob.flipped;
  }

  @Override
  public final int hashCode() {
    // The hash folds the fields in declaration order, multiplying by 31 at each step. cropItems
    // begins the chain, and the hash of flipped is added last without being multiplied.
    return Boolean.hashCode(this.flipped) + ((((this.selectedItem.hashCode() + this.cropItems.hashCode() * 31) * 31 + Boolean.hashCode(this.canUndo)) * 31 + Boolean.hashCode(this.canRedo)) * 31 + this.degree) * 31;
  }

  @Override
  public final String toString() {
    StringBuilder v0 = new StringBuilder("UiState(cropItems=");
    v0.append(this.cropItems);
    v0.append(", selectedItem=");
    v0.append(this.selectedItem);
    v0.append(", canUndo=");
    v0.append(this.canUndo);
    v0.append(", canRedo=");
    v0.append(this.canRedo);
    v0.append(", degree=");
    v0.append(this.degree);
    v0.append(", isFlipped=");
    v0.append(this.flipped);
    v0.append(")");
    return v0.toString();
  }
}
