package ixvelio.app.remove.norvitra.screen.save

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

/**
 * The images saved from a passport [template] (app.remove.support.ModelCreator, kind 1, reads it
 * back): each result is null until saved.
 */
data class SaveResult(
    val firstResult: SaveImageResult?,
    val template: PassportTemplate,
    val secondResult: SaveImageResult?,
    val thirdResult: SaveImageResult?,
    val fourthResult: SaveImageResult?,
    val fifthResult: SaveImageResult?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** A nullable result is an int flag (0: null) and then the result; the template has no flag. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fun write(result: SaveImageResult?) {
            parcel.writeInt(if (result == null) 0 else 1)
            result?.writeToParcel(parcel, flags)
        }
        write(firstResult)
        template.writeToParcel(parcel, flags)
        listOf(secondResult, thirdResult, fourthResult, fifthResult).forEach(::write)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaveResult> {
            override fun createFromParcel(parcel: Parcel): SaveResult {
                fun read() = if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(parcel)
                return SaveResult(read(), PassportTemplate.CREATOR.createFromParcel(parcel), read(), read(), read(), read())
            }

            override fun newArray(size: Int) = arrayOfNulls<SaveResult>(size)
        }
    }
}
