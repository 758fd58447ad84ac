/*
 * Holds one immutable crop step: the chosen ratio, the rotation in degrees reached so far and
 * whether the image is flipped. Equality covers all three fields, so two steps are equal when they
 * match field by field.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.photoeditor.crop.CropRatio;

public final class CropAction {
  public final CropRatio cropItem;
  public final int degree;
  public final boolean flipped;

  public CropAction(CropRatio cropItem, int degree, boolean flipped) {
    // A null ratio is rejected at construction, so equals, hashCode and toString can use cropItem
    // without further checks.
    Intrinsics.checkNotNullParameter(cropItem, "cropItem");
    this.cropItem = cropItem;
    this.degree = degree;
    this.flipped = flipped;
  }

  @Override
  public final boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    boolean isCropAction = obj instanceof CropAction;
    boolean result = false;
    CropAction cropAction;
    if(isCropAction) {
      cropAction = (CropAction)obj;
    }
    else {
      cropAction = null;
    }

    if(cropAction == null) {
      return false;
    }

    // The fields are checked in order, and the first mismatch leaves result false.
    boolean isEqual = Intrinsics.areEqual(this.cropItem, cropAction.cropItem);
    if(isEqual) {
      boolean equal = this.degree == cropAction.degree;
      if(equal) {
        result = this.flipped == cropAction.flipped;
      }
    }

    return result;
  }

  @Override
  public final int hashCode() {
    // Example: a cropItem hash of 1, degree 90 and flipped false give (1 × 31 + 90) × 31 + 1237 =
    // 3751 + 1237 = 4988.
    return Boolean.hashCode(this.flipped) + (this.cropItem.hashCode() * 31 + this.degree) * 31;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("CropAction(cropItem=");
    builder.append(this.cropItem);
    builder.append(", degree=");
    builder.append(this.degree);
    builder.append(", isFlipped=");
    return builder.append(this.flipped).append(")").toString();
  }
}
