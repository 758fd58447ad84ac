package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import ko.a2_2;

public interface ImageProcessorHost {
    a2_2 getProgressFlow();
    void process(Uri uri, String str);
    /**
     * In ImageProcessor, reset leaves the state alone while processing.
     */
    void reset();
}
