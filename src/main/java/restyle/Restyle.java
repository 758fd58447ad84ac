/*
 * Restyle event carrying the name of the style to apply. Two events are equal and hash the same
 * exactly when their style names match.
 */
package restyle;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

public final class Restyle extends RestyleEvent {
   public final String styleName;

   public Restyle(String styleName) {
      super();
      // A null name fails here with an exception naming the parameter, so styleName is never null
      // afterwards.
      Intrinsics.checkNotNullParameter(styleName, "styleName");
      this.styleName = styleName;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Restyle)) {
         return false;
      } else {
         Restyle restyle = (Restyle)other;
         return Intrinsics.areEqual(this.styleName, restyle.styleName);
      }
   }

   public int hashCode() {
      return this.styleName.hashCode();
   }

   public String toString() {
      return Strings.finish(new StringBuilder("Restyle(styleName="), this.styleName, ")");
   }
}
