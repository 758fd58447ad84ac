/*
 * Immutable snapshot of every text style setting the editor shows, with copy, equals, hashCode and
 * toString over the eighteen primary fields. The constructor also fills a second set of alias
 * fields from the same arguments, and none of those take part in equals, hashCode or toString.
 * copy$default is how the view model changes a single field: a bitmask says which arguments to
 * ignore in favour of the current values.
 */
package ixvelio.app.remove.screen.preview.addtext;

import hashcodes.HashCombiner;

import hashing.PrimitiveHashing;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyleUiState {
    public final int selectedFont;
    public final String textColor;
    public final int spacing;
    public final int lineHeight;
    public final TextAlignment textAlignment;
    public final boolean isBold;
    public final boolean isItalic;
    public final boolean isUnderline;
    public final boolean isStrikeThrough;
    public final float textOpacity;
    public final String strokeColor;
    public final float strokeOpacity;
    public final float strokeSize;
    public final String shadowColor;
    public final float shadowOpacity;
    public final float shadowBlur;
    public final float shadowAngle;
    public final float shadowDistance;
    // The same fields under the names the confirm and slider listeners read, position by position.
    public final int fontIndex;
    public final int textSize;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean uppercase;
    public final float letterSpacing;
    public final float strokeWidth;
    public final float shadowRadius;
    public final float shadowOffsetX;
    public final float shadowOffsetY;

    public TextStyleUiState(int i, String textColor, int i2, int i3, TextAlignment textAlignment, boolean z, boolean z2, boolean z3, boolean z4, float f, String str, float f2, float f3, String str2, float f4, float f5, float f6, float f7) {
        // Only textAlignment must be non-null; textColor, strokeColor and shadowColor may be null,
        // which equals and hashCode both allow for.
        Intrinsics.checkNotNullParameter(textAlignment, "textAlignment");
        this.selectedFont = i;
        this.textColor = textColor;
        this.spacing = i2;
        this.lineHeight = i3;
        this.textAlignment = textAlignment;
        this.isBold = z;
        this.isItalic = z2;
        this.isUnderline = z3;
        this.isStrikeThrough = z4;
        this.textOpacity = f;
        this.strokeColor = str;
        this.strokeOpacity = f2;
        this.strokeSize = f3;
        this.shadowColor = str2;
        this.shadowOpacity = f4;
        this.shadowBlur = f5;
        this.shadowAngle = f6;
        this.shadowDistance = f7;
        // Aliases copy these arguments: fontIndex is selectedFont, textSize is spacing, bold,
        // italic and underline are the three style flags, uppercase is isStrikeThrough,
        // letterSpacing is textOpacity, strokeWidth is strokeOpacity, shadowRadius is
        // shadowOpacity, shadowOffsetX is shadowBlur and shadowOffsetY is shadowAngle. lineHeight,
        // textAlignment, the three colours, strokeSize and shadowDistance have no alias.
        this.fontIndex = i;
        this.textSize = i2;
        this.bold = z;
        this.italic = z2;
        this.underline = z3;
        this.uppercase = z4;
        this.letterSpacing = f;
        this.strokeWidth = f2;
        this.shadowRadius = f4;
        this.shadowOffsetX = f5;
        this.shadowOffsetY = f6;
    }

    /**
     * Bit n of i4 matches the nth parameter after the source state, counting from 0: bit 0 (1) is
     * selectedFont, bit 1 (2) textColor, bit 4 (16) textAlignment, bit 10 (1024) strokeColor, bit
     * 13 (8192) shadowColor and bit 17 (131072) shadowDistance. A set bit keeps the source value
     * and a clear bit takes the argument. For example, 262141 clears only bit 1, so only textColor
     * changes and the zero or null placeholders in the other slots are never used.
     */
    public static TextStyleUiState copy$default(TextStyleUiState textStyleUiState, int i, String str, int i2, int i3, TextAlignment textAlignment, boolean z, boolean z2, boolean z3, boolean z4, float f, String str2, float f2, float f3, String str3, float f4, float f5, float f6, float f7, int i4) {
        int i5 = (i4 & 1) != 0 ? textStyleUiState.selectedFont : i;
        String textColor = (i4 & 2) != 0 ? textStyleUiState.textColor : str;
        int i6 = (i4 & 4) != 0 ? textStyleUiState.spacing : i2;
        int i7 = (i4 & 8) != 0 ? textStyleUiState.lineHeight : i3;
        TextAlignment textAlignment2 = (i4 & 16) != 0 ? textStyleUiState.textAlignment : textAlignment;
        boolean z5 = (i4 & 32) != 0 ? textStyleUiState.isBold : z;
        boolean z6 = (i4 & 64) != 0 ? textStyleUiState.isItalic : z2;
        boolean z7 = (i4 & 128) != 0 ? textStyleUiState.isUnderline : z3;
        boolean z8 = (i4 & 256) != 0 ? textStyleUiState.isStrikeThrough : z4;
        float f8 = (i4 & 512) != 0 ? textStyleUiState.textOpacity : f;
        String str4 = (i4 & 1024) != 0 ? textStyleUiState.strokeColor : str2;
        float f9 = (i4 & 2048) != 0 ? textStyleUiState.strokeOpacity : f2;
        float f10 = (i4 & 4096) != 0 ? textStyleUiState.strokeSize : f3;
        String str5 = (i4 & 8192) != 0 ? textStyleUiState.shadowColor : str3;
        float f11 = (i4 & 16384) != 0 ? textStyleUiState.shadowOpacity : f4;
        float f12 = (32768 & i4) != 0 ? textStyleUiState.shadowBlur : f5;
        float f13 = (65536 & i4) != 0 ? textStyleUiState.shadowAngle : f6;
        float f14 = (i4 & 131072) != 0 ? textStyleUiState.shadowDistance : f7;
        // Dereferences the source, so a null state fails here with a NullPointerException even
        // when no bit asked for one of its fields.
        textStyleUiState.getClass();
        // Checked after merging, because the alignment may come from the source or from the
        // argument, and the constructor needs it non-null.
        Intrinsics.checkNotNullParameter(textAlignment2, "textAlignment");
        return new TextStyleUiState(i5, textColor, i6, i7, textAlignment2, z5, z6, z7, z8, f8, str4, f9, f10, str5, f11, f12, f13, f14);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextStyleUiState)) {
            return false;
        }
        TextStyleUiState textStyleUiState = (TextStyleUiState) obj;
        // The font id is compared first because it is the cheapest check. The rest follow in
        // declaration order, with nullable strings through areEqual and the alignment by identity.
        if (this.selectedFont != textStyleUiState.selectedFont) {
            return false;
        }
        // Floats go through Float.compare, so NaN equals NaN while 0.0f and -0.0f differ; the
        // alias fields are never compared.
        return Intrinsics.areEqual(this.textColor, textStyleUiState.textColor) && this.spacing == textStyleUiState.spacing && this.lineHeight == textStyleUiState.lineHeight && this.textAlignment == textStyleUiState.textAlignment && this.isBold == textStyleUiState.isBold && this.isItalic == textStyleUiState.isItalic && this.isUnderline == textStyleUiState.isUnderline && this.isStrikeThrough == textStyleUiState.isStrikeThrough && Float.compare(this.textOpacity, textStyleUiState.textOpacity) == 0 && Intrinsics.areEqual(this.strokeColor, textStyleUiState.strokeColor) && Float.compare(this.strokeOpacity, textStyleUiState.strokeOpacity) == 0 && Float.compare(this.strokeSize, textStyleUiState.strokeSize) == 0 && Intrinsics.areEqual(this.shadowColor, textStyleUiState.shadowColor) && Float.compare(this.shadowOpacity, textStyleUiState.shadowOpacity) == 0 && Float.compare(this.shadowBlur, textStyleUiState.shadowBlur) == 0 && Float.compare(this.shadowAngle, textStyleUiState.shadowAngle) == 0 && Float.compare(this.shadowDistance, textStyleUiState.shadowDistance) == 0;
    }

    public final int hashCode() {
        // Folds the fields in declaration order, feeding each running value into the next combine
        // step with 31 as the multiplier argument; a null colour string counts as 0, and
        // shadowDistance is added last through Float.hashCode.
        int hashCode = Integer.hashCode(this.selectedFont) * 31;
        String str = this.textColor;
        int combineString = PrimitiveHashing.combine(this.textOpacity, PrimitiveHashing.combine(this.isStrikeThrough, PrimitiveHashing.combine(this.isUnderline, PrimitiveHashing.combine(this.isItalic, PrimitiveHashing.combine(this.isBold, (this.textAlignment.hashCode() + HashCombiner.combine(this.lineHeight, HashCombiner.combine(this.spacing, (hashCode + (str == null ? 0 : str.hashCode())) * 31, 31), 31)) * 31, 31), 31), 31), 31), 31);
        String str2 = this.strokeColor;
        int combine = PrimitiveHashing.combine(this.strokeSize, PrimitiveHashing.combine(this.strokeOpacity, (combineString + (str2 == null ? 0 : str2.hashCode())) * 31, 31), 31);
        String str3 = this.shadowColor;
        return Float.hashCode(this.shadowDistance) + PrimitiveHashing.combine(this.shadowAngle, PrimitiveHashing.combine(this.shadowBlur, PrimitiveHashing.combine(this.shadowOpacity, (combine + (str3 != null ? str3.hashCode() : 0)) * 31, 31), 31), 31);
    }

    public final String toString() {
        // Prints under the name UiState and shows only the primary fields, so the alias values
        // never appear in the output.
        return "UiState(selectedFont=" + this.selectedFont + ", textColor=" + this.textColor + ", spacing=" + this.spacing + ", lineHeight=" + this.lineHeight + ", textAlignment=" + this.textAlignment + ", isBold=" + this.isBold + ", isItalic=" + this.isItalic + ", isUnderline=" + this.isUnderline + ", isStrikeThrough=" + this.isStrikeThrough + ", textOpacity=" + this.textOpacity + ", strokeColor=" + this.strokeColor + ", strokeOpacity=" + this.strokeOpacity + ", strokeSize=" + this.strokeSize + ", shadowColor=" + this.shadowColor + ", shadowOpacity=" + this.shadowOpacity + ", shadowBlur=" + this.shadowBlur + ", shadowAngle=" + this.shadowAngle + ", shadowDistance=" + this.shadowDistance + ")";
    }
}
