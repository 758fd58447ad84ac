/*
 * Value holder for what the home screen shows: the banner and service lists, the user's pro status
 * and the limited-deal countdown values. Updates go through copyHomeUiState, which builds a new
 * instance from a bit mask that says which current fields to keep. equals and hashCode cover all
 * nine fields, so two states built from equal values compare equal. hasService searches the tier-1
 * list and then the tier-2 list by service name.
 */
package app.home;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import json.types.RemoveService;
import kotlin.jvm.internal.Intrinsics;

public final class HomeUiState {
    /**
     * The lists are raw List types. hasService casts each element of the two service lists to
     * RemoveService, so any other element type throws ClassCastException there.
     */
    public final List homeBanners;
    public final List homeTier1Services;
    public final List homeTier2Services;
    public final List useCaseServiceItems;
    public final boolean isProUser;
    public final boolean isLimitedDealAvailable;
    /**
     * These two values are kept apart from limitedDeal's own start and duration fields. This class
     * does not check that they agree.
     */
    public final long startCountdownTimeMillis;
    public final long limitedDealDurationMillis;
    /**
     * May be null. equals and hashCode both handle null.
     */
    public final LimitedDeal limitedDeal;

    /**
     * Only the four lists are null-checked, and each failure names the field. The LimitedDeal may
     * be null.
     */
    public HomeUiState(List list, List list2, List list3, List list4, boolean isProUser, boolean isLimitedDealAvailable, long startCountdownTimeMillis, long limitedDealDurationMillis, LimitedDeal limitedDeal) {
        Intrinsics.checkNotNullParameter(list, "homeBanners");
        Intrinsics.checkNotNullParameter(list2, "homeTier1Services");
        Intrinsics.checkNotNullParameter(list3, "homeTier2Services");
        Intrinsics.checkNotNullParameter(list4, "useCaseServiceItems");
        this.homeBanners = list;
        this.homeTier1Services = list2;
        this.homeTier2Services = list3;
        this.useCaseServiceItems = list4;
        this.isProUser = isProUser;
        this.isLimitedDealAvailable = isLimitedDealAvailable;
        this.startCountdownTimeMillis = startCountdownTimeMillis;
        this.limitedDealDurationMillis = limitedDealDurationMillis;
        this.limitedDeal = limitedDeal;
    }

    /** Copies the state; each set bit of {@code i} keeps the current value of the matching field. */
    public static HomeUiState copyHomeUiState(HomeUiState state, ArrayList list, ArrayList list2, ArrayList list3, ArrayList list4, boolean z, boolean z2, long j, long j2, LimitedDeal limitedDeal, int i) {
        // Each bit, from 1 up to 256, matches one field in declaration order. For example, i = 17
        // (1 | 16) keeps the current banners and pro flag and takes the other seven fields from
        // the arguments. i = 511 keeps all nine fields and returns a copy that equals the
        // original.
        List homeBanners = (i & 1) != 0 ? state.homeBanners : list;
        List homeTier1Services = (i & 2) != 0 ? state.homeTier1Services : list2;
        List homeTier2Services = (i & 4) != 0 ? state.homeTier2Services : list3;
        List useCaseServiceItems = (i & 8) != 0 ? state.useCaseServiceItems : list4;
        boolean isProUser = (i & 16) != 0 ? state.isProUser : z;
        boolean isLimitedDealAvailable = (i & 32) != 0 ? state.isLimitedDealAvailable : z2;
        long startCountdownTimeMillis = (i & 64) != 0 ? state.startCountdownTimeMillis : j;
        long limitedDealDurationMillis = (i & 128) != 0 ? state.limitedDealDurationMillis : j2;
        LimitedDeal limitedDeal2 = (i & 256) != 0 ? state.limitedDeal : limitedDeal;
        // With a mask of zero no field of state is read above, so this is where a null state
        // fails.
        state.getClass();
        // A cleared bit with a null list argument fails here, with an exception naming that field.
        Intrinsics.checkNotNullParameter(homeBanners, "homeBanners");
        Intrinsics.checkNotNullParameter(homeTier1Services, "homeTier1Services");
        Intrinsics.checkNotNullParameter(homeTier2Services, "homeTier2Services");
        Intrinsics.checkNotNullParameter(useCaseServiceItems, "useCaseServiceItems");
        return new HomeUiState(homeBanners, homeTier1Services, homeTier2Services, useCaseServiceItems, isProUser, isLimitedDealAvailable, startCountdownTimeMillis, limitedDealDurationMillis, limitedDeal2);
    }

    /**
     * Returns true when any tier-1 or tier-2 service has a serviceName equal to str. The compare
     * is null-safe, so a null str matches a null name. Both lists are copied into a new ArrayList
     * on every call, and an empty combination returns false.
     */
    public final boolean hasService(String str) {
        ArrayList combined = new ArrayList();
        combined.addAll((Collection) this.homeTier1Services);
        combined.addAll((Collection) this.homeTier2Services);
        List services = combined;
        boolean z = false;
        // The combined list is always a Collection, so this only skips the loop when the list is
        // empty.
        if (!(services instanceof Collection) || !services.isEmpty()) {
            ListIterator iterator = services.listIterator(0);
            while (true) {
                ListIterator it = iterator;
                if (!it.hasNext()) {
                    break;
                }
                // Stops at the first match, so duplicate names don't change the result.
                if (Intrinsics.areEqual(((RemoveService) it.next()).serviceName, str)) {
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    /**
     * Lists are compared with their own equals. Two states whose lists hold equal elements in the
     * same order are equal even if the list objects differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeUiState)) {
            return false;
        }
        HomeUiState some = (HomeUiState) other;
        if (!Intrinsics.areEqual(this.homeBanners, some.homeBanners)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTier1Services, some.homeTier1Services)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.homeTier2Services, some.homeTier2Services)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.useCaseServiceItems, some.useCaseServiceItems)) {
            return false;
        }
        if (this.isProUser != some.isProUser) {
            return false;
        }
        if (this.isLimitedDealAvailable != some.isLimitedDealAvailable) {
            return false;
        }
        if (this.startCountdownTimeMillis != some.startCountdownTimeMillis) {
            return false;
        }
        if (this.limitedDealDurationMillis != some.limitedDealDurationMillis) {
            return false;
        }
        return Intrinsics.areEqual(this.limitedDeal, some.limitedDeal);
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same nine fields that equals uses, so equal
        // states hash alike. Int overflow simply wraps.
        int hash = this.homeBanners.hashCode() * 31;
        int hashTier1 = (this.homeTier1Services.hashCode() + hash) * 31;
        int hashTier2 = (this.homeTier2Services.hashCode() + hashTier1) * 31;
        int hashUseCases = (this.useCaseServiceItems.hashCode() + hashTier2) * 31;
        int hashPro = (Boolean.hashCode(this.isProUser) + hashUseCases) * 31;
        int hashDeal = (Boolean.hashCode(this.isLimitedDealAvailable) + hashPro) * 31;
        int hashStart = (Long.hashCode(this.startCountdownTimeMillis) + hashDeal) * 31;
        int hashDuration = (Long.hashCode(this.limitedDealDurationMillis) + hashStart) * 31;
        LimitedDeal limitedDeal = this.limitedDeal;
        // A null limitedDeal adds 0. As the last term, it is not multiplied by 31.
        return hashDuration + (limitedDeal == null ? 0 : limitedDeal.hashCode());
    }

    @Override
    public final String toString() {
        return "HomeUiState(homeBanners=" + this.homeBanners + ", homeTier1Services=" + this.homeTier1Services + ", homeTier2Services=" + this.homeTier2Services + ", useCaseServiceItems=" + this.useCaseServiceItems + ", isProUser=" + this.isProUser + ", isLimitedDealAvailable=" + this.isLimitedDealAvailable + ", startCountdownTimeMillis=" + this.startCountdownTimeMillis + ", limitedDealDurationMillis=" + this.limitedDealDurationMillis + ", limitedDeal=" + this.limitedDeal + ")";
    }
}
