package ixvelio.app.remove.screen.home.service.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A use case shown on home under a service (e.g. "remove people from a beach photo"), or one of
 * home's top banners (HOME_BANNERS_CONFIG); choosing it opens [deepLink]. Parcelled in the order
 * ModelCreator reads it.
 */
data class HomeServiceUseCaseItem(
    val id: String?,
    val title: String?,
    val isNew: Boolean,
    val imageUrl: String?,
    val serviceId: String?,
    val requiredPro: Boolean,
    val description: String?,
    val deepLink: String?,
    val sampleUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(serviceId)
        parcel.writeInt(if (requiredPro) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(deepLink)
        parcel.writeString(sampleUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeServiceUseCaseItem> {
            override fun createFromParcel(parcel: Parcel) = HomeServiceUseCaseItem(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeServiceUseCaseItem>(size)
        }
    }
}
