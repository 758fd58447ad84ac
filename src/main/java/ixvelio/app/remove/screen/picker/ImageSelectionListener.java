/*
 * Callbacks for a picked image, with a sample flag, or for cancellation.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

public interface ImageSelectionListener {
    void onCancel();
    void onImageSelected(Uri uri, boolean isSample);
}
