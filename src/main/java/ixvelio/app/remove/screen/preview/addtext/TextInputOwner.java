/*
 * Holds the text input activity behind the ConfigReader interface and declares no methods of its
 * own.
 */
package ixvelio.app.remove.screen.preview.addtext;

public final class TextInputOwner implements ConfigReader {
    public final EditorTextInputActivity activity;

    public TextInputOwner(EditorTextInputActivity editorTextInputActivity) {
        this.activity = editorTextInputActivity;
    }
}
