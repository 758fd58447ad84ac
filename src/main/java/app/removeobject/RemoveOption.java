/*
 * A single shared option value with a fixed label and hash; any two instances compare equal, so
 * identity does not matter.
 */
package app.removeobject;

public final class RemoveOption implements uistate.ErrorMessage {

    public static final RemoveOption INSTANCE = new RemoveOption();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RemoveOption)) return false;
        RemoveOption other = (RemoveOption) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1093416829;
    }

    @Override
    public final String toString() {
        return "Remove";
    }

}
