/*
 * The Error case of TemplateLoadState: any two ErrorState objects are equal, share one constant
 * hash and print as "Error".
 */
package app.editorpreview;

public final class ErrorState extends TemplateLoadState {

    public static final ErrorState INSTANCE = new ErrorState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -179965006;
    }

    public final String toString() {
        return "Error";
    }
}
