package ixvelio.app.remove.melvovan.data

import android.os.Parcel
import android.os.Parcelable

/** KEY_SNAP_BG_EDITOR_CONFIG (ConfigLoader reads it as JSON); the app reads none of its settings yet. */
class MelvoVanEditorConfig

/** SNAP_BG_HOME_CONFIG, parcelled in the order ModelCreator reads it; the app reads no setting yet. */
data class MelvoVanHomeConfig(
    val first: Int? = null,
    val second: Int? = null,
    val third: Int? = null,
    val flag: Boolean? = null,
    val fourth: Int? = null,
    val fifth: Int? = null,
    val sixth: Int? = null,
    val text: String? = null,
    val enabled: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(first, second, third).forEach { parcel.writeNullableInt(it) }
        parcel.writeNullableBoolean(flag)
        listOf(fourth, fifth, sixth).forEach { parcel.writeNullableInt(it) }
        parcel.writeString(text)
        parcel.writeNullableBoolean(enabled)
    }

    private fun Parcel.writeNullableInt(value: Int?) {
        writeInt(if (value == null) 0 else 1)
        if (value != null) writeInt(value)
    }

    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        writeInt(if (value == null) 0 else 1)
        if (value != null) writeInt(if (value) 1 else 0)
    }
}
