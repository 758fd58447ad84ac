/*
 * ComposeUiHelpers value printed as "Removed"; all RemovedState objects are equal and share one
 * constant hash, so INSTANCE or equals can be used to test for it.
 */
package app.editorpreview;

import app.ui.helpers.ComposeUiHelpers;

public final class RemovedState extends ComposeUiHelpers {

    public static final RemovedState INSTANCE = new RemovedState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemovedState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 949461698;
    }

    public final String toString() {
        return "Removed";
    }
}
