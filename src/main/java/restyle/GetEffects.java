/*
 * Singleton restyle event with no data: any two GetEffects instances are equal, the hash is a
 * fixed constant and toString prints the bare name.
 */
package restyle;

public final class GetEffects extends RestyleEvent {
   public static final GetEffects INSTANCE = new GetEffects();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GetEffects)) {
         return false;
      } else {
         GetEffects effects = (GetEffects)other;
         return true;
      }
   }

   public int hashCode() {
      return -892609899;
   }

   public String toString() {
      return "GetEffects";
   }
}
