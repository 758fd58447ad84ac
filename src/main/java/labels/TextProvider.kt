package labels

/** Gives a text, such as a dialog's title or message. */
fun interface TextProvider {
    fun getText(): String
}
