package ixvelio.app.remove.melvovan.screen.home.list

import android.os.Parcel
import android.os.Parcelable
import app.remove.support.ModelCreator
import ixvelio.app.remove.melvovan.data.template.Template

/** A template as a list shows it: its list [id], the [category] it was listed under, and the [template]. */
class TemplateItem(
    @JvmField val id: String?,
    @JvmField val category: String?,
    @JvmField val template: Template,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written in the order ModelCreator reads it back: id, category, template. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        template.writeToParcel(parcel, flags)
    }

    companion object {
        /** ModelCreator builds a TemplateItem for any kind above 28. */
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ModelCreator(29)
    }
}
