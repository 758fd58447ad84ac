package ixvelio.app.remove.data

/**
 * PROFILE_PHOTO_CONFIG: the background colours (hex strings, e.g. "#FFFFFF") and the width:height
 * ratios the profile photo screen offers.
 */
data class ProfilePhotoConfig(
    val colors: List<String>? = listOf("#FFFFFF", "#E8EAED", "#BBDEFB", "#1E88E5", "#E53935"),
    val ratios: List<ProfilePhotoRatio>? = listOf(
        ProfilePhotoRatio(3, 4), ProfilePhotoRatio(1, 1), ProfilePhotoRatio(4, 5), ProfilePhotoRatio(2, 3)
    ),
) {
    /** A background of [width]:[height]. */
    data class ProfilePhotoRatio(val width: Int, val height: Int)
}
