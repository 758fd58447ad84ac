/*
 * Single-instance popup marker for the super-erase onboarding. Any two instances are equal, and
 * all share one fixed hash.
 */
package app.home;

public final class SuperEraseOnboarding extends HomePopup {
    public static final SuperEraseOnboarding INSTANCE = new SuperEraseOnboarding();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SuperEraseOnboarding) {
            SuperEraseOnboarding superEraseOnboarding = (SuperEraseOnboarding) other;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A constant hash suits an equals that treats all instances as equal.
        return 906507259;
    }

    @Override
    public final String toString() {
        return "SuperEraseOnboarding";
    }
}
