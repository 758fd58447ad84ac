/*
 * Single-instance popup marker for the premium offer. Every PremiumPopup equals every other, and
 * all of them hash to one fixed constant.
 */
package app.home;

public final class PremiumPopup extends HomePopup {
    public static final PremiumPopup INSTANCE = new PremiumPopup();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PremiumPopup) {
            PremiumPopup premiumPopup = (PremiumPopup) other;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode in line with equals, since all instances are equal.
        return -1911449302;
    }

    @Override
    public final String toString() {
        return "PremiumPopup";
    }
}
