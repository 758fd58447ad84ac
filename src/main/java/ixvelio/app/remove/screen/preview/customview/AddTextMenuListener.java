package ixvelio.app.remove.screen.preview.customview;

import app.editorpreview.EditorPreviewHost;

/**
 * The add-text menu's clicks; listeners cast it to EditorPreviewHost.
 */
public interface AddTextMenuListener {
    /** Opens text input for a new text. */
    default void onAddClick() {
        perform(0);
    }

    /** Reopens the selected text for editing. */
    default void onEditClick() {
        perform(1);
    }

    /** Reopens the selected text on its style tab. */
    default void onStyleClick() {
        perform(2);
    }

    /** Reopens the selected text on its font tab. */
    default void onFontClick() {
        perform(3);
    }

    /** Removes the selected text. */
    default void onDeleteClick() {
        perform(4);
    }

    /** Flips the selected text. */
    default void onFlipClick() {
        perform(5);
    }

    /**
     * Runs the add-text action with AddTextMenuClickListener's code on the screen's text menu. This
     * listener must be an EditorPreviewHost (and the text menu's callbacks), or the cast throws.
     */
    default void perform(int action) {
        AddTextMenuView menu = ((EditorPreviewHost) this).activity.getBinding().menuView.getMenuText();
        new AddTextMenuClickListener(menu, action).onClick(menu);
    }
}
