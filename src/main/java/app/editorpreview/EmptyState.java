/*
 * Marker ComposeUiHelpers value whose instances are all equal, hash to one constant and print as
 * "Empty", so INSTANCE serves every use.
 */
package app.editorpreview;

import app.ui.helpers.ComposeUiHelpers;

public final class EmptyState extends ComposeUiHelpers {

    public static final EmptyState INSTANCE = new EmptyState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1946763311;
    }

    public final String toString() {
        return "Empty";
    }
}
