/*
 * Value holder for one onboarding popup: a service, the isTier1 flag, tier1Count, a visibility
 * flag and a position. Changes are made by building a new instance through the constructor, as
 * MarkOnboardingShownCoroutine does when it hides the popup. equals and hashCode cover all five
 * fields.
 */
package app.home;

import json.types.RemoveService;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingUiState {
    /**
     * May be null. equals compares it null-safely and hashCode counts null as 0.
     */
    public final RemoveService service;
    public final boolean isTier1;
    public final int tier1Count;
    public final boolean isOnboardingVisible;
    public final int position;

    /**
     * No argument is checked. The parameters follow field order: service, isTier1, tier1Count,
     * isOnboardingVisible, position.
     */
    public OnboardingUiState(RemoveService removeService, boolean z, int i, boolean z2, int i2) {
        this.service = removeService;
        this.isTier1 = z;
        this.tier1Count = i;
        this.isOnboardingVisible = z2;
        this.position = i2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingUiState)) {
            return false;
        }
        OnboardingUiState some = (OnboardingUiState) other;
        if (!Intrinsics.areEqual(this.service, some.service)) {
            return false;
        }
        if (this.isTier1 != some.isTier1) {
            return false;
        }
        if (this.tier1Count != some.tier1Count) {
            return false;
        }
        if (this.isOnboardingVisible != some.isOnboardingVisible) {
            return false;
        }
        return this.position == some.position;
    }

    @Override
    public final int hashCode() {
        RemoveService removeService = this.service;
        // Multiplies by 31 through the five fields in declaration order. Read the nesting from the
        // inside out, starting at service.
        return Integer.hashCode(this.position) + (Boolean.hashCode(this.isOnboardingVisible) + (Integer.hashCode(this.tier1Count) + (Boolean.hashCode(this.isTier1) + (removeService == null ? 0 : removeService.hashCode()) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("OnboardingUiState(service=").append(this.service).append(", isTier1=").append(this.isTier1)
                .append(", tier1Count=").append(this.tier1Count).append(", isOnboardingVisible=").append(this.isOnboardingVisible).append(", position=")
                .append(this.position).append(")").toString();
    }
}
