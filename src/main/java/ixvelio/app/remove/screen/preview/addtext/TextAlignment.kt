package ixvelio.app.remove.screen.preview.addtext

/** Alignment of a text layer; a placed text maps the entries, in this order, to start, end and centre. */
enum class TextAlignment {
    START,
    END,
    CENTER,
    ;

    companion object {
        /** START and END under the names the text input screen uses. */
        @JvmField val LEFT = START
        @JvmField val RIGHT = END
    }
}
