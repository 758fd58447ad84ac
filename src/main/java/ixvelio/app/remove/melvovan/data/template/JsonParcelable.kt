package ixvelio.app.remove.melvovan.data.template

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A part of a template, parceled as its JSON so that a template travels whole in an intent. */
abstract class JsonParcelable : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(GSON.toJson(this))

    companion object {
        @JvmField
        val GSON = Gson()

        inline fun <reified T> creator(): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T = GSON.fromJson(source.readString(), T::class.java)

            override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
        }
    }
}
