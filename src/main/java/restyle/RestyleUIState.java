/*
 * Immutable snapshot of the restyle screen. It holds the source and result image paths, the chosen
 * style, the available styles, the saved and loading flags, an optional loading message resource
 * id and an optional error code. Updates go through copy, which builds a new snapshot and uses a
 * bit mask to choose which fields keep their current values. equals and hashCode cover all eight
 * fields.
 */
package restyle;

import boolhash.BooleanHashes;

import java.util.List;

import listhash.ListHashes;

import kotlin.jvm.internal.Intrinsics;

import texthash.StringHashes;

public final class RestyleUIState {
   public final String originalImagePath;
   public final String restyledImagePath;
   public final String selectedStyle;
   public final List availableStyles;
   public final boolean saved;
   public final boolean isLoading;
   public final Integer loadingMessageResId;
   public final Integer errorCode;

   public RestyleUIState(String originalImagePath, String restyledImagePath, String selectedStyle, List availableStyles, boolean saved, boolean isLoading, Integer loadingMessageResId, Integer errorCode) {
      super();
      Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
      Intrinsics.checkNotNullParameter(restyledImagePath, "restyledImagePath");
      Intrinsics.checkNotNullParameter(selectedStyle, "selectedStyle");
      Intrinsics.checkNotNullParameter(availableStyles, "availableStyles");
      this.originalImagePath = originalImagePath;
      this.restyledImagePath = restyledImagePath;
      this.selectedStyle = selectedStyle;
      this.availableStyles = availableStyles;
      this.saved = saved;
      this.isLoading = isLoading;
      this.loadingMessageResId = loadingMessageResId;
      this.errorCode = errorCode;
   }

   // Each set bit in mask keeps the current value of that field instead of the given one.
   public static RestyleUIState copy(RestyleUIState state, String originalImagePath, String restyledImagePath, String selectedStyle, List availableStyles, boolean isLoading, Integer loadingMessageResId, int mask) {
      String newOriginalImagePath;
      if ((mask & 1) != 0) {
         newOriginalImagePath = state.originalImagePath;
      } else {
         newOriginalImagePath = originalImagePath;
      }

      String newRestyledImagePath;
      if ((mask & 2) != 0) {
         newRestyledImagePath = state.restyledImagePath;
      } else {
         newRestyledImagePath = restyledImagePath;
      }

      String newSelectedStyle;
      if ((mask & 4) != 0) {
         newSelectedStyle = state.selectedStyle;
      } else {
         newSelectedStyle = selectedStyle;
      }

      List newAvailableStyles;
      if ((mask & 8) != 0) {
         newAvailableStyles = state.availableStyles;
      } else {
         newAvailableStyles = availableStyles;
      }

      // saved and errorCode are not parameters of copy. Unless bit 16 or bit 128 is set, they
      // reset to false and null, so any copy that does not keep them clears the saved flag and the
      // error.
      boolean newSaved;
      if ((mask & 16) != 0) {
         newSaved = state.saved;
      } else {
         newSaved = false;
      }

      // The isLoading parameter is overwritten in place when bit 32 asks to keep the current
      // value.
      if ((mask & 32) != 0) {
         isLoading = state.isLoading;
      }

      Integer newLoadingMessageResId = loadingMessageResId;
      if ((mask & 64) != 0) {
         newLoadingMessageResId = state.loadingMessageResId;
      }

      Integer newErrorCode;
      if ((mask & 128) != 0) {
         newErrorCode = state.errorCode;
      } else {
         newErrorCode = null;
      }

      // The null checks run on the merged values, so null may be passed for a path, style or list
      // only when that field's keep bit is set. For example, a null selectedStyle with bit 4 set
      // is fine, but without bit 4 it throws.
      Intrinsics.checkNotNullParameter(newOriginalImagePath, "originalImagePath");
      Intrinsics.checkNotNullParameter(newRestyledImagePath, "restyledImagePath");
      Intrinsics.checkNotNullParameter(newSelectedStyle, "selectedStyle");
      Intrinsics.checkNotNullParameter(newAvailableStyles, "availableStyles");
      return new RestyleUIState(newOriginalImagePath, newRestyledImagePath, newSelectedStyle, newAvailableStyles, newSaved, isLoading, newLoadingMessageResId, newErrorCode);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RestyleUIState)) {
         return false;
      } else {
         RestyleUIState state = (RestyleUIState)other;
         if (!Intrinsics.areEqual(this.originalImagePath, state.originalImagePath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.restyledImagePath, state.restyledImagePath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedStyle, state.selectedStyle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.availableStyles, state.availableStyles)) {
            return false;
         } else if (this.saved != state.saved) {
            return false;
         } else if (this.isLoading != state.isLoading) {
            return false;
         } else if (!Intrinsics.areEqual(this.loadingMessageResId, state.loadingMessageResId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.errorCode, state.errorCode);
         }
      }
   }

   public int hashCode() {
      // Fields are folded in declaration order with a multiplier of 31, and null integers count as
      // 0, so states that are equal always hash the same.
      int originalHash = this.originalImagePath.hashCode() * 31;
      int restyledHash = StringHashes.combine(this.restyledImagePath, originalHash, 31);
      int styleHash = StringHashes.combine(this.selectedStyle, restyledHash, 31);
      int stylesHash = ListHashes.combine(this.availableStyles, styleHash, 31);
      int savedHash = BooleanHashes.combine(this.saved, stylesHash, 31);
      int loadingHash = BooleanHashes.combine(this.isLoading, savedHash, 31);
      Integer messageResId = this.loadingMessageResId;
      int messageHash = (loadingHash + (messageResId == null ? 0 : messageResId.hashCode())) * 31;
      Integer error = this.errorCode;
      return messageHash + (error != null ? error.hashCode() : 0);
   }

   public String toString() {
      return "RestyleUIState(originalImagePath=" + this.originalImagePath + ", restyledImagePath=" + this.restyledImagePath + ", selectedStyle=" + this.selectedStyle + ", availableStyles=" + this.availableStyles + ", saved=" + this.saved + ", isLoading=" + this.isLoading + ", loadingMessageResId=" + this.loadingMessageResId + ", errorCode=" + this.errorCode + ")";
   }
}
