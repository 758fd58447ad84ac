package ixvelio.app.remove.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Outcome of a save: the uri of the image in the gallery and the uri of the local file it was
 * written from (the same uri when the file itself was published).
 */
data class SaveImageResult(val savedUri: Uri, val fileUri: Uri) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(savedUri, flags)
        parcel.writeParcelable(fileUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaveImageResult> {
            override fun createFromParcel(parcel: Parcel) = SaveImageResult(
                parcel.readParcelable(Uri::class.java.classLoader)!!,
                parcel.readParcelable(Uri::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<SaveImageResult>(size)
        }
    }
}
