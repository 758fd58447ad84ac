/*
 * Forwards a sticker picked from the editor menu to bitmap loading for the preview activity.
 */
package ixvelio.app.remove.screen.preview.customview;

import callbacks.StickerCallback;

import app.editorpreview.BitmapApplier;
import app.editorpreview.EditorPreviewHost;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection;
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelectionListener;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;

import utils.BitmapUtils;

public final class EditorMenuStickerListener
    implements TemplateMenuHost, StickerCallback, StickerSelectionListener {
  public final EditorMenuView menuView;

  public EditorMenuStickerListener(EditorMenuView menuView) {
    this.menuView = menuView;
  }

  @Override
  public void onStickerSelected(StickerSelection sticker) {
    EditorPreviewActivity activity;
    EditorMenuHost callbacks = menuView.callbacks;
    // Without callbacks the selection is dropped. Otherwise the callbacks must be an
    // EditorPreviewHost, whose activity receives the loaded bitmap through a BitmapApplier built
    // with the argument 1.
    if (callbacks != null) {
      EditorPreviewHost targetHost = (EditorPreviewHost) callbacks;
      activity = targetHost.activity;
      BitmapApplier targetResult = new BitmapApplier(activity, 1);
      BitmapUtils.loadBitmap(sticker.stickerItem, activity, targetResult);
    }
  }
}
