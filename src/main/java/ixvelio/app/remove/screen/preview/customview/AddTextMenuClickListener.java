/*
 * Turns a click on one add-text menu button into an editor action, chosen by the action code fixed
 * at construction. Each branch reads the menu view's callbacks at click time and does nothing when
 * they are null. Otherwise it casts them to EditorPreviewHost to reach the preview activity, so a
 * callbacks object of any other type would throw ClassCastException. Codes 0 to 3 open the text
 * input screen, code 4 removes the selected graphic, and every other code applies and then clears
 * the selection.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.view.View;

import app.editorpreview.EditorPreviewHost;

import selection.SelectedText;

import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle;

public final class AddTextMenuClickListener implements View.OnClickListener {
  public final int action;
  public final AddTextMenuView menuView;

  public AddTextMenuClickListener(AddTextMenuView menuView, int action) {
    this.action = action;

    this.menuView = menuView;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        AddTextMenuListener listener = menuView.callbacks;
        if (listener != null) {
          EditorPreviewActivity activity = ((EditorPreviewHost) listener).activity;
          // Code 0 starts a new text with an empty string, a fresh default style and a last
          // argument of 0.
          EditorPreviewActivity.openTextInput(activity, new String(), new EditorTextStyle(), 0);
        }
        break;
      case 1:
        AddTextMenuListener listener2 = menuView.callbacks;
        if (listener2 != null) {
          EditorPreviewHost host = (EditorPreviewHost) listener2;
          EditorPreviewActivity activity = host.activity;
          // Codes 1 to 3 need a current text selection on the canvas; with none, the click is
          // ignored. They differ only in the last openTextInput argument: 0 for code 1, 1 for code
          // 2 and 2 for code 3.
          SelectedText selectedText = (activity.getBinding()).canvasView.getSelectedText();
          if (selectedText != null) {
            EditorPreviewActivity.openTextInput(
                activity, (String) selectedText.text, (EditorTextStyle) selectedText.style, 0);
          }
        }
        break;
      case 2:
        AddTextMenuListener listener3 = menuView.callbacks;
        if (listener3 != null) {
          EditorPreviewHost host = (EditorPreviewHost) listener3;
          EditorPreviewActivity activity = host.activity;
          SelectedText selectedText = (activity.getBinding()).canvasView.getSelectedText();
          if (selectedText != null) {
            EditorPreviewActivity.openTextInput(
                activity, (String) selectedText.text, (EditorTextStyle) selectedText.style, 1);
          }
        }
        break;
      case 3:
        AddTextMenuListener listener4 = menuView.callbacks;
        if (listener4 != null) {
          EditorPreviewHost host = (EditorPreviewHost) listener4;
          EditorPreviewActivity activity = host.activity;
          SelectedText selectedText = (activity.getBinding()).canvasView.getSelectedText();
          if (selectedText != null) {
            EditorPreviewActivity.openTextInput(
                activity, (String) selectedText.text, (EditorTextStyle) selectedText.style, 2);
          }
        }
        break;
      case 4:
        AddTextMenuListener listener5 = menuView.callbacks;
        if (listener5 != null) {
          ((EditorGraphicView)
                  (((EditorPreviewHost) listener5).activity.getBinding()).canvasView.binding
                      .graphicView)
              .removeSelected();
        }
        break;
      default:
        AddTextMenuListener listener6 = menuView.callbacks;
        if (listener6 != null) {
          EditorCanvasView canvasView =
              (((EditorPreviewHost) listener6).activity.getBinding()).canvasView;
          ((EditorGraphicView) canvasView.binding.graphicView).applySelected();
          ((EditorGraphicView) canvasView.binding.graphicView).clearSelection();
        }
        break;
    }
  }
}
