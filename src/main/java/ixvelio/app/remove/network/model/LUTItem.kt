package ixvelio.app.remove.network.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One colour lookup table (LUT) filter of the editor preview, as the server lists it. The list is
 * cached in the Room table `lutitem`. A divider row (see LUTItemFactory) ends each category in the
 * filter menu.
 */
@Entity(tableName = "lutitem")
data class LUTItem(
    @PrimaryKey @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("category") val category: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("lutUrl") val lutUrl: String,
    @SerializedName("premium") val premium: Boolean = false,
    @SerializedName("adjustable") val adjustable: Boolean = true,
) {
    /** Only an adjustable LUT shows the intensity slider; a divider never does. */
    fun canAdjust(): Boolean = adjustable && !LUTItemFactory.isDividerItem(this)
}
