/*
 * A single shared option value with a fixed label and hash; any two instances compare equal, so
 * identity does not matter.
 */
package app.removeobject;

public final class AutoAiOption implements uistate.ErrorMessage {

    public static final AutoAiOption INSTANCE = new AutoAiOption();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AutoAiOption)) return false;
        AutoAiOption other = (AutoAiOption) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1565129194;
    }

    @Override
    public final String toString() {
        return "AutoAI";
    }

}
