/*
 * Carries the uri of the cut-out photo between screens in a Parcel. Only the uri is written and
 * read back.
 */
package ixvelio.app.remove.norvitra.screen.removebg

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** The picked photo with its background removed: the cut-out PNG at [uri]. */
data class NorviTraRemovedImageData(val uri: Uri) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeParcelable(uri, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NorviTraRemovedImageData> {
            // Reads the uri with this class's loader; a null value fails on !!.
            override fun createFromParcel(parcel: Parcel) =
                NorviTraRemovedImageData(parcel.readParcelable(NorviTraRemovedImageData::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<NorviTraRemovedImageData>(size)
        }
    }
}
