package ixvelio.app.remove.melvovan.screen.removebg

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Result of the cut-out screen: the original image and the mask that removes its background,
 * handed back under the intent extra "data".
 */
data class RemovedImageData(val originUri: Uri, val maskUri: Uri) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(originUri, flags)
        parcel.writeParcelable(maskUri, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemovedImageData> {
            override fun createFromParcel(parcel: Parcel) = RemovedImageData(
                parcel.readParcelable(Uri::class.java.classLoader)!!,
                parcel.readParcelable(Uri::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<RemovedImageData>(size)
        }
    }
}
