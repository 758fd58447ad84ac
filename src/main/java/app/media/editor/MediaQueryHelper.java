package app.media.editor;

import android.app.Application;
import android.content.Context;

public final class MediaQueryHelper {
    /**
     * Column projections. Bucket rows need only id and name; media rows also carry date taken and
     * MIME type.
     */
    public static final String[] BUCKET_PROJECTION = {"_id", "bucket_id", "bucket_display_name"};
    public static final String[] MEDIA_PROJECTION = {"_id", "_display_name", "datetaken", "bucket_display_name", "mime_type"};
    public final Context context;

    public MediaQueryHelper(Application associatedContext) {
        this.context = associatedContext;
    }
}
