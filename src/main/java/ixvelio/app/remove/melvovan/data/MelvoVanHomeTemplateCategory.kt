package ixvelio.app.remove.melvovan.data

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * A template category of the template list: its templates and the canvas ratio they share. It is
 * parcelled when the preview hands its categories to the template list screen.
 */
data class MelvoVanHomeTemplateCategory(
    val id: String = "",
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val templates: List<Template>? = null,
    val nextPage: String? = null,
    val ratio: Float? = null,
) : Parcelable {
    /** The category's templates, under the name the background generation reads them by. */
    val items: List<Template>? get() = templates

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, name, thumbnailUrl, type).forEach(parcel::writeString)
        parcel.writeTypedList(templates)
        parcel.writeString(nextPage)
        parcel.writeValue(ratio)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelvoVanHomeTemplateCategory> {
            override fun createFromParcel(parcel: Parcel) = MelvoVanHomeTemplateCategory(
                parcel.readString().orEmpty(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createTypedArrayList(Template.CREATOR), parcel.readString(),
                parcel.readValue(Float::class.java.classLoader) as Float?,
            )

            override fun newArray(size: Int) = arrayOfNulls<MelvoVanHomeTemplateCategory>(size)
        }
    }
}
