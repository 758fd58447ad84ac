/*
 * Wraps one non-null quality level as an option value whose equality, hash and label all come from
 * that level.
 */
package app.removeobject;

import app.strings.StringConstants;

import kotlin.jvm.internal.Intrinsics;

public final class QualityOption implements uistate.ErrorMessage {

    public final QualityLevel quality;

    public QualityOption(QualityLevel quality) {
        super();
        Intrinsics.checkNotNullParameter(quality, "quality");
        this.quality = quality;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QualityOption)) return false;
        QualityOption other = (QualityOption) obj;
        // Compared by reference, so two options match only when they hold the same level object.
        return quality == other.quality;
    }

    @Override
    public final int hashCode() {
        return quality.hashCode();
    }

    @Override
    public final String toString() {
        return StringConstants.EXPORT_IMAGE_QUALITY+quality+")";
    }
}
