/*
 * Holds one complete text style (font, colour, spacing, alignment, decorations, stroke and shadow)
 * as an immutable value that can travel through a Parcel. The no-argument constructor supplies
 * defaults with a fresh id. writeToParcel and CREATOR write and read the same fields in one fixed
 * order, and that shared order is the only thing tying them together.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

data class EditorTextStyle(
        @JvmField val id: UUID,
        @JvmField val selectedFont: Int,
        @JvmField val textColor: String?,
        @JvmField val spacing: Int,
        @JvmField val lineHeight: Int,
        @JvmField val textAlignment: TextAlignment,
        @JvmField val isBold: Boolean,
        @JvmField val isItalic: Boolean,
        @JvmField val isUnderline: Boolean,
        @JvmField val isStrikeThrough: Boolean,
        @JvmField val textOpacity: Float,
        @JvmField val strokeColor: String?,
        @JvmField val strokeOpacity: Float,
        @JvmField val strokeSize: Float,
        @JvmField val shadowColor: String?,
        @JvmField val shadowOpacity: Float,
        @JvmField val shadowBlur: Float,
        @JvmField val shadowAngle: Float,
        @JvmField val shadowDistance: Float,
) : Parcelable {

    /**
     * Defaults are white, centred text at full opacity, with null stroke and shadow colours. Each
     * call draws a new random id, so two default styles never compare equal.
     */
    constructor() : this(
        id = UUID.randomUUID(),
        selectedFont = TextStyleDefaults.DEFAULT_FONT.fontId,
        textColor = "#FFFFFF",
        spacing = 0,
        lineHeight = 100,
        textAlignment = TextAlignment.CENTER,
        isBold = false,
        isItalic = false,
        isUnderline = false,
        isStrikeThrough = false,
        textOpacity = 100f,
        strokeColor = null,
        strokeOpacity = 100f,
        strokeSize = 5f,
        shadowColor = null,
        shadowOpacity = 100f,
        shadowBlur = 50f,
        shadowAngle = 65f,
        shadowDistance = 20f,
    )

    override fun describeContents(): Int = 0

    /**
     * Fields go out in declaration order, and createFromParcel must read them in exactly this
     * order and type. A field added, removed or reordered on one side only shifts every later
     * value onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The UUID is written as a Serializable, so the reader gets it back with readSerializable
        // and a cast.
        parcel.writeSerializable(id)
        parcel.writeInt(selectedFont)
        parcel.writeString(textColor)
        parcel.writeInt(spacing)
        parcel.writeInt(lineHeight)
        // The alignment is stored by its constant name. valueOf on the reading side throws if that
        // name no longer matches a TextAlignment constant.
        parcel.writeString(textAlignment.name)
        // Booleans travel as ints, 1 for true and 0 for false. The reader treats only 1 as true.
        parcel.writeInt(if (isBold) 1 else 0)
        parcel.writeInt(if (isItalic) 1 else 0)
        parcel.writeInt(if (isUnderline) 1 else 0)
        parcel.writeInt(if (isStrikeThrough) 1 else 0)
        parcel.writeFloat(textOpacity)
        parcel.writeString(strokeColor)
        parcel.writeFloat(strokeOpacity)
        parcel.writeFloat(strokeSize)
        parcel.writeString(shadowColor)
        parcel.writeFloat(shadowOpacity)
        parcel.writeFloat(shadowBlur)
        parcel.writeFloat(shadowAngle)
        parcel.writeFloat(shadowDistance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorTextStyle> = object : Parcelable.Creator<EditorTextStyle> {
            // Values are read back in the order writeToParcel wrote them. A colour written as null
            // comes back as null.
            override fun createFromParcel(parcel: Parcel): EditorTextStyle = EditorTextStyle(
                id = parcel.readSerializable() as UUID,
                selectedFont = parcel.readInt(),
                textColor = parcel.readString(),
                spacing = parcel.readInt(),
                lineHeight = parcel.readInt(),
                textAlignment = TextAlignment.valueOf(parcel.readString()!!),
                isBold = parcel.readInt() == 1,
                isItalic = parcel.readInt() == 1,
                isUnderline = parcel.readInt() == 1,
                isStrikeThrough = parcel.readInt() == 1,
                textOpacity = parcel.readFloat(),
                strokeColor = parcel.readString(),
                strokeOpacity = parcel.readFloat(),
                strokeSize = parcel.readFloat(),
                shadowColor = parcel.readString(),
                shadowOpacity = parcel.readFloat(),
                shadowBlur = parcel.readFloat(),
                shadowAngle = parcel.readFloat(),
                shadowDistance = parcel.readFloat(),
            )

            // Parcelable.Creator needs this for typed arrays. Every slot starts as null.
            override fun newArray(size: Int): Array<EditorTextStyle?> = arrayOfNulls(size)
        }
    }
}
