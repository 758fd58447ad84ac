/*
 * ComposeUiHelpers value printed as "UnInitializer". RemoveTextWireUiState's no-argument
 * constructor uses it for both erase states, and all instances are equal with one constant hash.
 */
package app.editorpreview;

import app.ui.helpers.ComposeUiHelpers;

public final class UnInitializerState extends ComposeUiHelpers {

    public static final UnInitializerState INSTANCE = new UnInitializerState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnInitializerState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1652887403;
    }

    public final String toString() {
        return "UnInitializer";
    }
}
