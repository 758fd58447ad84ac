package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/**
 * A layer-editor template as the template categories list it. A pro template needs premium. The
 * cut-out of the user's photo travels with it in removedImageData once the background is removed.
 */
data class Template(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("optimizeThumbnailUrl") val optimizeThumbnailUrl: String? = null,
    @SerializedName("requiredPro") val requiredPro: Boolean? = null,
    val removedImageData: RemovedImageData? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(optimizeThumbnailUrl)
        parcel.writeValue(requiredPro)
        parcel.writeParcelable(removedImageData, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Template> {
            override fun createFromParcel(parcel: Parcel) = Template(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readParcelable(RemovedImageData::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Template>(size)
        }
    }
}
