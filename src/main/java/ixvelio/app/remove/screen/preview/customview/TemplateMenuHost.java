/*
 * Marker interface with no members; click handling casts its instances to
 * EditorMenuStickerListener.
 */
package ixvelio.app.remove.screen.preview.customview;

public interface TemplateMenuHost {
}
