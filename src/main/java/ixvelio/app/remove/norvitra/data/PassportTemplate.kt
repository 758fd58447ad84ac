package ixvelio.app.remove.norvitra.data

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt

/**
 * A passport / ID photo format of a country: its printed size in millimetres at [dpi], and the
 * thumbnail the template list shows.
 */
data class PassportTemplate(
    val id: String,
    val country: String,
    val name: String,
    val widthMm: Float,
    val heightMm: Float,
    val dpi: Int = 300,
    val thumbnailUrl: String? = null,
) : Parcelable {
    /** The printed width in pixels, e.g. 35 mm at 300 dpi: 413. */
    val pixelWidth: Int get() = (widthMm / MM_PER_INCH * dpi).roundToInt()

    val pixelHeight: Int get() = (heightMm / MM_PER_INCH * dpi).roundToInt()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(country)
        parcel.writeString(name)
        parcel.writeFloat(widthMm)
        parcel.writeFloat(heightMm)
        parcel.writeInt(dpi)
        parcel.writeString(thumbnailUrl)
    }

    companion object {
        const val MM_PER_INCH = 25.4f

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassportTemplate> {
            override fun createFromParcel(parcel: Parcel) = PassportTemplate(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PassportTemplate>(size)
        }
    }
}
