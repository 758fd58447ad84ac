/*
 * Value type for a limited-time discount popup, one of the HomePopup kinds. It holds a start time,
 * a duration, the discount text and amount, and an optional expiry date. equals and hashCode cover
 * all five fields.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedDeal extends HomePopup {
    public final long startTimeMillis;
    public final long durationMillis;
    public final String discountText;
    public final float discount;
    public final String expiryDate;

    /**
     * Defaults: a 20000 ms duration (20 s), "40%" as the text, 40.0 as the discount, and no expiry
     * date.
     */
    public LimitedDeal(long startTimeMillis) {
        this(startTimeMillis, 20000L, "40%", 40.0F, null);
    }

    public LimitedDeal(long startTimeMillis, long durationMillis, String discountText, float discount, String expiryDate) {
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.discountText = discountText;
        this.discount = discount;
        this.expiryDate = expiryDate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedDeal)) {
            return false;
        }
        LimitedDeal limitedDeal = (LimitedDeal) other;
        if (this.startTimeMillis != limitedDeal.startTimeMillis) {
            return false;
        }
        if (this.durationMillis != limitedDeal.durationMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountText, limitedDeal.discountText)) {
            return false;
        }
        // Float.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0. This matches
        // Float.hashCode.
        if (Float.compare(this.discount, limitedDeal.discount) != 0) {
            return false;
        }
        // expiryDate may be null, and two nulls count as equal.
        return Intrinsics.areEqual(this.expiryDate, limitedDeal.expiryDate);
    }

    @Override
    public final int hashCode() {
        // discountText must be non-null here or hashCode throws. Only expiryDate is guarded
        // against null.
        return (Float.hashCode(this.discount) + (this.discountText.hashCode() + (Long.hashCode(this.durationMillis) + Long.hashCode(this.startTimeMillis) * 31) * 31) * 31) * 31 + (this.expiryDate == null ? 0 : this.expiryDate.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LimitedDeal(startTimeMillis=");
        sb.append(this.startTimeMillis);
        sb.append(", durationMillis=");
        sb.append(this.durationMillis);
        sb.append(", discountText=");
        sb.append(this.discountText);
        sb.append(", discount=");
        sb.append(this.discount);
        sb.append(", expiryDate=");
        return sb.append(this.expiryDate).append(")").toString();
    }
}
