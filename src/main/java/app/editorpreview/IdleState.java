/*
 * The Idle case of TemplateLoadState: all IdleState objects are equal, share one constant hash and
 * print as "Idle".
 */
package app.editorpreview;

public final class IdleState extends TemplateLoadState {

    public static final IdleState INSTANCE = new IdleState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdleState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1668267798;
    }

    public final String toString() {
        return "Idle";
    }
}
