/*
 * Empty type for menu callbacks; EditorMenuStickerListener casts its instances to
 * EditorPreviewHost.
 */
package ixvelio.app.remove.screen.preview.customview;

public interface EditorMenuHost {}
