/*
 * The contract ImageProcessor fulfils: a progress flow, starting a job, and resetting.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import kotlinx.coroutines.flow.StateFlow;

public interface ImageProcessorHost {
    StateFlow getProgressFlow();
    void process(Uri uri, String str);
    void reset();
}
