package ixvelio.app.remove.screen.preview.customview;

/**
 * The add-text menu's clicks; listeners cast it to EditorPreviewHost.
 */
public interface AddTextMenuListener {
    /** Opens text input for a new text. */
    void onAddClick();

    /** Reopens the selected text for editing. */
    void onEditClick();

    /** Reopens the selected text on its style tab. */
    void onStyleClick();

    /** Reopens the selected text on its font tab. */
    void onFontClick();

    /** Removes the selected text. */
    void onDeleteClick();

    /** Flips the selected text. */
    void onFlipClick();
}
