/*
 * Stores a menu view and an action code for an EditorMenuSelectionListener and adds no methods of
 * its own.
 */
package ixvelio.app.remove.screen.preview.customview;

public final class EditorMenuClickListener implements EditorMenuSelectionListener {
  public final EditorMenuView menuView;
  public final int action;

  public EditorMenuClickListener(EditorMenuView menuView, int action) {
    this.action = action;
    this.menuView = menuView;
  }
}
