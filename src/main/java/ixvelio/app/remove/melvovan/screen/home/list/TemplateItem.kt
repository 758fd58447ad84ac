package ixvelio.app.remove.melvovan.screen.home.list

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.Template

/** A template as a list shows it: its list [id], the [category] it was listed under, and the [template]. */
class TemplateItem(
    @JvmField val id: String?,
    @JvmField val category: String?,
    @JvmField val template: Template,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written in the order CREATOR reads it back: id, category, template. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        template.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemplateItem> {
            override fun createFromParcel(parcel: Parcel) =
                TemplateItem(parcel.readString(), parcel.readString(), Template.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<TemplateItem>(size)
        }
    }
}
