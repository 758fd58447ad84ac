package ui.editor

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/** What Material's Chip keeps private and its copied code (CheckedChangeHandler kind 0) reads. */
object ChipListeners {
    /** The listener the app set with Chip.setOnCheckedChangeListener (its private field), or null. */
    @JvmStatic
    fun checkedChangeListener(chip: Chip): CompoundButton.OnCheckedChangeListener? =
        Chip::class.java.getDeclaredField("onCheckedChangeListener")
            .apply { isAccessible = true }.get(chip) as CompoundButton.OnCheckedChangeListener?
}
