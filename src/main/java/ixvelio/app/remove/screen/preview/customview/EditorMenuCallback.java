package ixvelio.app.remove.screen.preview.customview;

/**
 * The editor menu's callbacks as the template menu's buttons read them; the host behind them is
 * an EditorPreviewHost.
 */
public interface EditorMenuCallback {}
