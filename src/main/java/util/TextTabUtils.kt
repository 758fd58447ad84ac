package util

import androidx.fragment.app.FragmentActivity
import app.popup.RateAppPopupFragment
import prefs.RatingPreferences
import storage.PreferenceStore

object TextTabUtils {
    /** A nullable flag counts as set only when it is true. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * An object was just removed, a good moment to ask for a rating: the prompt shows unless the
     * user rated already or it was shown less than a day ago.
     */
    @JvmStatic
    fun onObjectRemoved(activity: FragmentActivity) {
        if (RatingPreferences.getBoolean(PreferenceStore.getPreferences(), "submitted_rating", false) ||
            RatingPreferences.isRatingPromptHeldBack()
        ) return
        RateAppPopupFragment().show(activity.supportFragmentManager, "RatingDialogFragment")
    }
}
