/*
 * Wraps the list of home popups. Equality, hashing and printing are passed to that list, so two
 * states holding equal popups in the same order are equal.
 */
package app.home;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PopupUiState {
    public final List popups;

    public PopupUiState(List list) {
        // A null list fails here, with an exception naming popups.
        Intrinsics.checkNotNullParameter(list, "popups");
        this.popups = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupUiState)) {
            return false;
        }
        return Intrinsics.areEqual(this.popups, ((PopupUiState)other).popups);
    }

    @Override
    public final int hashCode() {
        return this.popups.hashCode();
    }

    @Override
    public final String toString() {
        return "PopupUiState(popups=" + this.popups + ")";
    }
}
