package ixvelio.app.remove.melvovan.data.template

import android.content.Context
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
    // The layer composition: canvas, background and the layers above it.
    @SerializedName("aspectRatio") val aspectRatio: AspectRatio = AspectRatio(1000, 1000),
    @SerializedName("background") val background: Background = Background(color = "#ffffff"),
    // Null where a served template has no layers (the JSON reader doesn't apply defaults).
    @SerializedName("concepts") val concepts: List<Concept>? = emptyList(),
    @SerializedName("title") val title: String? = null,
    @SerializedName("titleIdName") val titleIdName: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(optimizeThumbnailUrl)
        parcel.writeValue(requiredPro)
        parcel.writeParcelable(removedImageData, flags)
        parcel.writeParcelable(aspectRatio, flags)
        parcel.writeParcelable(background, flags)
        parcel.writeTypedList(concepts.orEmpty())
        parcel.writeString(title)
        parcel.writeString(titleIdName)
    }

    /** The canvas's width over its height: 16x9 gives about 1.78. */
    fun widthToHeightRatio(): Float = aspectRatio.width.toFloat() / aspectRatio.height

    /** The ratio as ConstraintLayout's dimensionRatio reads it: 16x9 gives "1.7777778:1". */
    fun ratioLabel(): String = "${widthToHeightRatio()}:1"

    /** The name to show: the app's string resource called [name] when there is one, else [name] itself. */
    fun getName(context: Context): String {
        val id = name?.let { context.resources.getIdentifier(it, "string", context.packageName) } ?: 0
        return if (id != 0) context.getString(id) else name.orEmpty()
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
                parcel.readParcelable(AspectRatio::class.java.classLoader)!!,
                parcel.readParcelable(Background::class.java.classLoader)!!,
                parcel.createTypedArrayList(Concept.CREATOR)!!,
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Template>(size)
        }
    }
}
