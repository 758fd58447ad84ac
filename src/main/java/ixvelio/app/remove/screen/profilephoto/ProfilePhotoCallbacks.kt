package ixvelio.app.remove.screen.profilephoto

import android.graphics.Color

/** The screen's callbacks by [kind]; 0: a colour was picked, the preview takes it as background. */
class ProfilePhotoCallbacks(private val activity: ProfilePhotoActivity, private val kind: Int) : (String) -> Unit {
    override fun invoke(color: String) {
        when (kind) {
            0 -> activity.getBinding().selectedColorCard.setCardBackgroundColor(Color.parseColor(color))
        }
    }
}
