/*
 * Immutable value pairing a font resource id with sample text and a size, used as the data behind
 * one font row. Equality and hashing cover all three fields, so rows with the same font, text and
 * size compare equal. The one-argument constructor fills in "Aa" at size 24.
 */
package ixvelio.app.remove.screen.preview.addtext;

import hashcodes.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class FontItem {
    public final int fontId;
    public final float fontSize;
    public final String text;

    public FontItem(int i) {
        this(i, "Aa", 24.0f);
    }

    public FontItem(int i, String text, float f) {
        this.fontId = i;
        this.text = text;
        this.fontSize = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontItem)) {
            return false;
        }
        FontItem fontItem = (FontItem) obj;
        // Float.compare treats two NaN sizes as equal and keeps 0.0f apart from -0.0f, which
        // matches the Float.hashCode used in hashCode.
        return this.fontId == fontItem.fontId && Intrinsics.areEqual(this.text, fontItem.text) && Float.compare(this.fontSize, fontItem.fontSize) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontSize) + HashCombiner.combineString(this.text, Integer.hashCode(this.fontId) * 31, 31);
    }

    public final String toString() {
        return "FontItem(font=" + this.fontId + ", text=" + this.text + ", fontSize=" + this.fontSize + ")";
    }
}
