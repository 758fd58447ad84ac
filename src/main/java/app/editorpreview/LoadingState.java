/*
 * The Loading case of TemplateLoadState: all LoadingState objects are equal, share one constant
 * hash and print as "Loading".
 */
package app.editorpreview;

public final class LoadingState extends TemplateLoadState {

    public static final LoadingState INSTANCE = new LoadingState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 667959398;
    }

    public final String toString() {
        return "Loading";
    }
}
