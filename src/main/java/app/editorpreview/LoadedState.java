/*
 * TemplateLoadState case that carries the loaded templates list; two instances are equal when
 * their lists are equal.
 */
package app.editorpreview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedState extends TemplateLoadState {

    public final List templates;

    public LoadedState(List templates) {
        this.templates = templates;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof LoadedState) && Intrinsics.areEqual(this.templates, ((LoadedState) obj).templates)) {
            return true;
        }
        return false;
    }

    /**
     * The constructor does not null-check templates, but this call needs a non-null list.
     */
    public final int hashCode() {
        return this.templates.hashCode();
    }

    public final String toString() {
        return "Loaded(templates=" + this.templates + ")";
    }
}
