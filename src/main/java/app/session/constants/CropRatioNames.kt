package app.session.constants

/** Names of the crop choices: fixed ratios are written "width:height", the rest are these words. */
object CropRatioNames {
    const val FREE = "free"
    const val ORIGINAL = "original"
    const val DEFAULT = "default"
    const val AVATAR = "avatar"
    const val ROTATE = "rotate"
    const val FLIP = "flip"
}
