/*
 * Immutable value object that bundles one snapshot of editor input: an image URI and a service
 * string, which are both required, plus five optional states (removed image data, applied
 * template, filter, adjust and sticker). equals and hashCode give it value semantics, so two
 * snapshots with the same content match in collections and equality checks. toString prints every
 * field in declaration order for logging and debugging.
 */
package app.editorpreview;

import android.net.Uri;

import d.HashUtil;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;
import kotlin.jvm.internal.Intrinsics;
import vs.StickerState;

public final class EditorAction {

    public final Uri uri;
    public final FilterState filterState;
    public final String service;
    public final AdjustState adjustState;
    public final StickerState stickerState;
    public final Template appliedTemplate;
    public final RemovedImageData removedImageData;

    /**
     * Only uri and service are checked with checkNotNullParameter, so passing null for either
     * throws at once. The other five arguments may be null, and equals, hashCode and toString
     * handle a null in each of them.
     */
    public EditorAction(Uri uri, String str, RemovedImageData removedImageData, Template template, FilterState filterState, AdjustState adjustState, StickerState stickerState) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(str, "service");
        this.uri = uri;
        this.service = str;
        this.removedImageData = removedImageData;
        this.appliedTemplate = template;
        this.filterState = filterState;
        this.adjustState = adjustState;
        this.stickerState = stickerState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorAction)) {
            return false;
        }
        EditorAction editorAction = (EditorAction) obj;
        // Fields are compared pairwise with Intrinsics.areEqual, which treats two nulls as equal.
        // The first mismatch ends the check.
        return Intrinsics.areEqual(this.uri, editorAction.uri) && Intrinsics.areEqual(this.service, editorAction.service) && Intrinsics.areEqual(this.removedImageData, editorAction.removedImageData) && Intrinsics.areEqual(this.appliedTemplate, editorAction.appliedTemplate) && Intrinsics.areEqual(this.filterState, editorAction.filterState) && Intrinsics.areEqual(this.adjustState, editorAction.adjustState) && Intrinsics.areEqual(this.stickerState, editorAction.stickerState);
    }

    @Override
    public final int hashCode() {
        // The hash is built in the usual 31-multiplier style: each field's hash is added and the
        // sum is multiplied by 31, and a null field adds 0. If all five optional fields are null,
        // every step only multiplies, so the result is hashCode2 * 31^4 with ordinary int overflow
        // wrap-around.
        int hashCode = this.uri.hashCode() * 31;
        int hashCode2 = HashUtil.combine(this.service, hashCode, 31);
        RemovedImageData removedImageData = this.removedImageData;
        int hashCode3 = (hashCode2 + (removedImageData == null ? 0 : removedImageData.hashCode())) * 31;
        Template template = this.appliedTemplate;
        int hashCode4 = (hashCode3 + (template == null ? 0 : template.hashCode())) * 31;
        FilterState filterState = this.filterState;
        int hashCode5 = (hashCode4 + (filterState == null ? 0 : filterState.hashCode())) * 31;
        AdjustState adjustState = this.adjustState;
        int hashCode6 = (hashCode5 + (adjustState == null ? 0 : adjustState.hashCode())) * 31;
        StickerState stickerState = this.stickerState;
        // The sticker state adds only the hash of its graphicIds, not a hash of the whole
        // StickerState object.
        return hashCode6 + (stickerState != null ? stickerState.graphicIds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces "EditorAction(uri=..., service=..., ...)". StringBuilder.append writes a null
        // field as the text "null".
        StringBuilder sb = new StringBuilder("EditorAction(uri=");
        sb.append(this.uri);
        sb.append(", service=");
        sb.append(this.service);
        sb.append(", removedImageData=");
        sb.append(this.removedImageData);
        sb.append(", appliedTemplate=");
        sb.append(this.appliedTemplate);
        sb.append(", filterState=");
        sb.append(this.filterState);
        sb.append(", adjustState=");
        sb.append(this.adjustState);
        sb.append(", stickerState=");
        sb.append(this.stickerState);
        sb.append(')');
        return sb.toString();
    }
}
