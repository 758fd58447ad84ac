package ixvelio.app.remove.screen.preview.customview;

/** Marker for the editor menu's click listeners (EditorMenuClickListener). */
public interface EditorMenuSelectionListener {}
