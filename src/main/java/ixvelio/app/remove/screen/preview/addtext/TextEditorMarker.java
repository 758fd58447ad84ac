/*
 * Empty marker interface with no methods; implementing it adds no behaviour.
 */
package ixvelio.app.remove.screen.preview.addtext;

public interface TextEditorMarker {
}
