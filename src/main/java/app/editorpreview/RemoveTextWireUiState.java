/*
 * Immutable state for the text and wire erase tools: the selected service, the erase session id,
 * one ComposeUiHelpers state per tool, an optional loadingMessageRes and an error flag. The
 * no-argument constructor gives the starting state. Changes are made by building copies with
 * copy$default, whose mask keeps chosen fields. equals and hashCode cover all six fields.
 */
package app.editorpreview;

import app.ui.helpers.ComposeUiHelpers;
import kotlin.jvm.internal.Intrinsics;
import textutil.ToStringUtils;

public final class RemoveTextWireUiState {

    public final String selectedService;

    public final String eraseSessionId;

    public final ComposeUiHelpers textEraseState;

    public final ComposeUiHelpers wireEraseState;

    public final Integer loadingMessageRes;

    public final boolean hasError;

    /**
     * Starting state: no service or session, both erase states set to UnInitializerState.INSTANCE,
     * no loadingMessageRes and hasError false.
     */
    public RemoveTextWireUiState() {
        this(null, null, UnInitializerState.INSTANCE, UnInitializerState.INSTANCE, null, false);
    }

    public RemoveTextWireUiState(String selectedService, String eraseSessionId, ComposeUiHelpers textEraseState, ComposeUiHelpers wireEraseState, Integer loadingMessageRes, boolean hasError) {
        Intrinsics.checkNotNullParameter(textEraseState, "textEraseState");
        Intrinsics.checkNotNullParameter(wireEraseState, "wireEraseState");
        this.selectedService = selectedService;
        this.eraseSessionId = eraseSessionId;
        this.textEraseState = textEraseState;
        this.wireEraseState = wireEraseState;
        this.loadingMessageRes = loadingMessageRes;
        this.hasError = hasError;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given argument.
    public static RemoveTextWireUiState copy$default(RemoveTextWireUiState removeTextWireUiState, String service, String sessionId, ComposeUiHelpers composeUiHelpers, ComposeUiHelpers composeUiHelpers2, Integer messageRes, boolean hasError, int mask) {
        // Bits: 1 selectedService, 2 eraseSessionId, 4 textEraseState, 8 wireEraseState, 16
        // loadingMessageRes, 32 hasError. For example, mask 59 sets every bit but 4, so only
        // textEraseState takes the argument and the other five fields are copied.
        String selectedService = (mask & 1) != 0 ? removeTextWireUiState.selectedService : service;
        String eraseSessionId = (mask & 2) != 0 ? removeTextWireUiState.eraseSessionId : sessionId;
        ComposeUiHelpers textEraseState = (mask & 4) != 0 ? removeTextWireUiState.textEraseState : composeUiHelpers;
        ComposeUiHelpers wireEraseState = (mask & 8) != 0 ? removeTextWireUiState.wireEraseState : composeUiHelpers2;
        Integer loadingMessageRes = (mask & 16) != 0 ? removeTextWireUiState.loadingMessageRes : messageRes;
        boolean hasError2 = (mask & 32) != 0 ? removeTextWireUiState.hasError : hasError;
        removeTextWireUiState.getClass();
        // Both erase states are checked after merging. A null passed with its bit clear throws,
        // and a null for a kept field is ignored.
        Intrinsics.checkNotNullParameter(textEraseState, "textEraseState");
        Intrinsics.checkNotNullParameter(wireEraseState, "wireEraseState");
        return new RemoveTextWireUiState(selectedService, eraseSessionId, textEraseState, wireEraseState, loadingMessageRes, hasError2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveTextWireUiState)) {
            return false;
        }
        RemoveTextWireUiState removeTextWireUiState = (RemoveTextWireUiState) obj;
        // Compares all six fields: hasError with ==, the rest with Intrinsics.areEqual, so two
        // null strings or two null messages count as equal.
        if (!Intrinsics.areEqual(this.selectedService, removeTextWireUiState.selectedService) || !Intrinsics.areEqual(this.eraseSessionId, removeTextWireUiState.eraseSessionId) || !Intrinsics.areEqual(this.textEraseState, removeTextWireUiState.textEraseState) || !Intrinsics.areEqual(this.wireEraseState, removeTextWireUiState.wireEraseState) || !Intrinsics.areEqual(this.loadingMessageRes, removeTextWireUiState.loadingMessageRes) || this.hasError != removeTextWireUiState.hasError) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.selectedService;
        int serviceHash = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.eraseSessionId;
        // A 31-multiplier chain in declaration order, with 0 for null fields. For the default
        // state both string terms are 0, so the hash builds from UnInitializerState's constant
        // 1652887403 for each erase state, then 0 for loadingMessageRes and the hash of false for
        // hasError.
        int statesHash = (this.wireEraseState.hashCode() + ((this.textEraseState.hashCode() + ((serviceHash + (str2 == null ? 0 : str2.hashCode())) * 31)) * 31)) * 31;
        Integer messageRes = this.loadingMessageRes;
        return Boolean.hashCode(this.hasError) + ((statesHash + (messageRes != null ? messageRes.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoveTextWireUiState(selectedService=");
        sb.append(this.selectedService);
        sb.append(", eraseSessionId=");
        sb.append(this.eraseSessionId);
        sb.append(", textEraseState=");
        sb.append(this.textEraseState);
        sb.append(", wireEraseState=");
        sb.append(this.wireEraseState);
        sb.append(", loadingMessageRes=");
        sb.append(this.loadingMessageRes);
        sb.append(", hasError=");
        // ToStringUtils.appendAndClose receives hasError and ")" to finish the string.
        return ToStringUtils.appendAndClose(sb, this.hasError, ")");
    }
}
