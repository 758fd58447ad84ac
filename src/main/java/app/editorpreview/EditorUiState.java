/*
 * Holds one immutable snapshot of the editor preview screen: the Uri being edited, the service
 * choices, removed-image data, applied and selected templates, the reachLimit flag and the filter,
 * adjust and sticker states. No field is ever reassigned. A change is made by building a new
 * instance with copy$default or copy, whose bit mask picks the fields that keep their current
 * values. UpdateLimitLambda publishes such copies to the view model's uiState flow. equals
 * compares every field, so an unchanged snapshot can be told apart from a new one.
 */
package app.editorpreview;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import hashing.HashUtils;
import json.types.RemoveService;
import kotlin.jvm.internal.Intrinsics;
import listutil.ListHashUtils;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;
import vs.StickerState;

public final class EditorUiState {

    /**
     * Must be non-null even though the constructor does not check it: copy$default rejects null,
     * and hashCode calls its hashCode directly. ProcessInputLambda reads it from the current
     * uiState as the image to process.
     */
    public final Uri editingUri;

    public final RemoveService initialService;

    public final String selectedService;

    public final RemovedImageData removedImageData;

    public final Template currentAppliedTemplate;

    public final Template selectedTemplate;

    /**
     * UpdateLimitLambda sets it from whether its limit is zero or below. It does so with a
     * compare-and-set copy that keeps every other field.
     */
    public final boolean reachLimit;

    public final FilterState filterState;

    /**
     * Raw List; the constructor and copy$default both reject null, so equals and the ListHashUtils
     * step get a list.
     */
    public final List filterTabs;

    public final AdjustState adjustState;

    public final StickerState stickerState;

    public EditorUiState(Uri editingUri, RemoveService removeService, String selectedService, RemovedImageData removedImageData, Template template, Template selectedTemplate, boolean reachLimit, FilterState filterState, List filterTabs, AdjustState adjustState, StickerState stickerState) {
        // Only filterTabs is checked here; the other reference fields are accepted as null, and
        // equals treats two nulls as equal.
        Intrinsics.checkNotNullParameter(filterTabs, "filterTabs");
        this.editingUri = editingUri;
        this.initialService = removeService;
        this.selectedService = selectedService;
        this.removedImageData = removedImageData;
        this.currentAppliedTemplate = template;
        this.selectedTemplate = selectedTemplate;
        this.reachLimit = reachLimit;
        this.filterState = filterState;
        this.filterTabs = filterTabs;
        this.adjustState = adjustState;
        this.stickerState = stickerState;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument.
    public static EditorUiState copy$default(EditorUiState editorUiState, Uri uri, RemoveService removeService, String service, RemovedImageData removedImageData, Template template, Template template2, boolean reachLimit, FilterState filterState, ArrayList arrayList, AdjustState adjustState, StickerState stickerState, int mask) {
        // Bits map to fields in declaration order: 1 editingUri, 2 initialService, 4
        // selectedService, 8 removedImageData, 16 currentAppliedTemplate, 32 selectedTemplate, 64
        // reachLimit, 128 filterState, 256 filterTabs, 512 adjustState, 1024 stickerState. For
        // example, mask 2046 has every bit but 1 set, so only editingUri takes the argument and
        // the other ten fields are copied.
        Uri editingUri = (mask & 1) != 0 ? editorUiState.editingUri : uri;
        RemoveService removeService2 = (mask & 2) != 0 ? editorUiState.initialService : removeService;
        String selectedService = (mask & 4) != 0 ? editorUiState.selectedService : service;
        RemovedImageData removedImageData2 = (mask & 8) != 0 ? editorUiState.removedImageData : removedImageData;
        Template template3 = (mask & 16) != 0 ? editorUiState.currentAppliedTemplate : template;
        Template template4 = (mask & 32) != 0 ? editorUiState.selectedTemplate : template2;
        boolean reachLimit2 = (mask & 64) != 0 ? editorUiState.reachLimit : reachLimit;
        FilterState filterState2 = (mask & 128) != 0 ? editorUiState.filterState : filterState;
        List filterTabs = (mask & 256) != 0 ? editorUiState.filterTabs : arrayList;
        AdjustState adjustState2 = (mask & 512) != 0 ? editorUiState.adjustState : adjustState;
        StickerState stickerState2 = (mask & 1024) != 0 ? editorUiState.stickerState : stickerState;
        // Called only so that a null editorUiState throws before the new state is built.
        editorUiState.getClass();
        // Checks run on the merged values. A null uri passed with bit 1 clear throws here, while a
        // null argument whose bit is set is ignored.
        Intrinsics.checkNotNullParameter(editingUri, "editingUri");
        Intrinsics.checkNotNullParameter(filterTabs, "filterTabs");
        return new EditorUiState(editingUri, removeService2, selectedService, removedImageData2, template3, template4, reachLimit2, filterState2, filterTabs, adjustState2, stickerState2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorUiState)) {
            return false;
        }
        EditorUiState editorUiState = (EditorUiState) obj;
        // Compares all eleven fields: reachLimit with ==, the rest with Intrinsics.areEqual, which
        // counts two nulls as equal.
        if (!Intrinsics.areEqual(this.editingUri, editorUiState.editingUri) || !Intrinsics.areEqual(this.initialService, editorUiState.initialService) || !Intrinsics.areEqual(this.selectedService, editorUiState.selectedService) || !Intrinsics.areEqual(this.removedImageData, editorUiState.removedImageData) || !Intrinsics.areEqual(this.currentAppliedTemplate, editorUiState.currentAppliedTemplate) || !Intrinsics.areEqual(this.selectedTemplate, editorUiState.selectedTemplate) || this.reachLimit != editorUiState.reachLimit || !Intrinsics.areEqual(this.filterState, editorUiState.filterState) || !Intrinsics.areEqual(this.filterTabs, editorUiState.filterTabs) || !Intrinsics.areEqual(this.adjustState, editorUiState.adjustState) || !Intrinsics.areEqual(this.stickerState, editorUiState.stickerState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, with 0 for a
        // null field, in declaration order.
        int hashCode = this.editingUri.hashCode() * 31;
        RemoveService removeService = this.initialService;
        int hashCode2 = (hashCode + (removeService == null ? 0 : removeService.hashCode())) * 31;
        String str = this.selectedService;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        RemovedImageData removedImageData = this.removedImageData;
        int hashCode4 = (hashCode3 + (removedImageData == null ? 0 : removedImageData.hashCode())) * 31;
        Template template = this.currentAppliedTemplate;
        int hashCode5 = (hashCode4 + (template == null ? 0 : template.hashCode())) * 31;
        Template template2 = this.selectedTemplate;
        int hashCode6 = (hashCode5 + (template2 == null ? 0 : template2.hashCode())) * 31;
        // reachLimit and then filterTabs are folded in through HashUtils.combineBoolean and
        // ListHashUtils.combineList, each given the running value and the multiplier 31.
        int reachLimitHash = HashUtils.combineBoolean(this.reachLimit, hashCode6, 31);
        FilterState filterState = this.filterState;
        int filterTabsHash = ListHashUtils.combineList(this.filterTabs, (reachLimitHash + (filterState == null ? 0 : filterState.hashCode())) * 31, 31);
        AdjustState adjustState = this.adjustState;
        int adjustHash = (filterTabsHash + (adjustState == null ? 0 : adjustState.hashCode())) * 31;
        StickerState stickerState = this.stickerState;
        // stickerState adds only the hash of its graphicIds, not its own hashCode; null adds 0.
        return adjustHash + (stickerState != null ? stickerState.graphicIds.hashCode() : 0);
    }

    /**
     * Prints every field by name in declaration order, and string concatenation shows null fields
     * as "null".
     */
    public final String toString() {
        return "EditorUiState(editingUri=" + this.editingUri + ", initialService=" + this.initialService + ", selectedService=" + this.selectedService + ", removedImageData=" + this.removedImageData + ", currentAppliedTemplate=" + this.currentAppliedTemplate + ", selectedTemplate=" + this.selectedTemplate + ", reachLimit=" + this.reachLimit + ", filterState=" + this.filterState + ", filterTabs=" + this.filterTabs + ", adjustState=" + this.adjustState + ", stickerState=" + this.stickerState + ")";
    }

    // copy$default under the name the result handler calls.
    public static EditorUiState copy(EditorUiState editorUiState, Uri uri, RemoveService removeService, String service, RemovedImageData removedImageData, Template template, Template template2, boolean reachLimit, FilterState filterState, ArrayList arrayList, AdjustState adjustState, StickerState stickerState, int mask) {
        return copy$default(editorUiState, uri, removeService, service, removedImageData, template, template2, reachLimit, filterState, arrayList, adjustState, stickerState, mask);
    }
}
