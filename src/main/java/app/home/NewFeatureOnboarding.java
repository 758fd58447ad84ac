/*
 * Popup value naming a new-feature onboarding by its FeatureType. Two instances are equal exactly
 * when their types are the same.
 */
package app.home;

import ls.FeatureType;

public final class NewFeatureOnboarding extends HomePopup {
    public final FeatureType type;

    public NewFeatureOnboarding(FeatureType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof NewFeatureOnboarding) {
            // Compares types by identity.
            return this.type == ((NewFeatureOnboarding)other).type;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // type must be non-null here or hashCode throws.
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "NewFeatureOnboarding(type=" + this.type + ")";
    }
}
