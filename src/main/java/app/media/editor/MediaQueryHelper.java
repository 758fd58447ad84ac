/*
 * Lists images or videos from the shared MediaStore collections through the content resolver. The
 * public methods pick a collection and delegate to albums, which groups rows by bucket into Album
 * entries, or to media, which turns rows into MediaItem entries. Both walk a cursor ordered by
 * date_added, newest first.
 */
package app.media.editor;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixvelio.app.remove.R;
import json.types.Album;
import json.types.MediaItem;

public final class MediaQueryHelper {
    public static final String[] BUCKET_PROJECTION = {"_id", "bucket_id", "bucket_display_name"};
    public static final String[] MEDIA_PROJECTION = {"_id", "_display_name", "datetaken", "bucket_display_name", "mime_type"};
    public final Context context;

    public MediaQueryHelper(Application associatedContext) {
        this.context = associatedContext;
    }

    /** The image albums, newest first, led by "All photos" (bucket null) when there are images. */
    public List<Album> queryAlbums() {
        return albums(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, R.string.image_picker_section_all_photos);
    }

    public List<Album> queryVideoAlbums() {
        return albums(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, R.string.video_picker_section_all_videos);
    }

    /** The images of one album (all images for a null bucket), newest first. */
    public List<MediaItem> getMedia(String bucketId) {
        return media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketId);
    }

    public List<MediaItem> getVideos(String bucketId) {
        return media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, bucketId);
    }

    private List<Album> albums(Uri collection, int allTitle) {
        Map<String, Album> buckets = new LinkedHashMap<>();
        int total = 0;
        Uri cover = null;
        // Rows arrive newest first and the LinkedHashMap keeps first-seen order, so albums are
        // ordered by their newest item and that item becomes the cover. Later rows only raise the
        // count. Rows A1, B1, A2 give All (3, cover A1), then A (2, cover A1), then B (1, cover
        // B1).
        try (Cursor cursor = context.getContentResolver().query(collection, BUCKET_PROJECTION, null, null, "date_added DESC")) {
            // A null cursor yields no rows, so the method returns an empty list.
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(collection, cursor.getLong(0));
                String id = cursor.getString(1);
                Album album = buckets.get(id);
                buckets.put(id, new Album(id, cursor.getString(2), album == null ? uri : album.coverUri, album == null ? 1 : album.count + 1));
                if (cover == null) cover = uri;
                total++;
            }
        }
        List<Album> result = new ArrayList<>();
        if (total > 0) {
            result.add(new Album(null, context.getString(allTitle), cover, total));
        }
        result.addAll(buckets.values());
        return result;
    }

    private List<MediaItem> media(Uri collection, String bucketId) {
        List<MediaItem> result = new ArrayList<>();
        // A null bucketId drops the selection, so the query covers the whole collection; otherwise
        // the id is bound as a query argument.
        String selection = bucketId == null ? null : "bucket_id = ?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{"_id", "bucket_display_name", "date_added"}, selection, args, "date_added DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String bucket = cursor.getString(1);
                // A missing bucket name becomes an empty string, and the third value is the row's
                // date_added.
                result.add(new MediaItem(bucket == null ? "" : bucket, ContentUris.withAppendedId(collection, cursor.getLong(0)), cursor.getLong(2)));
            }
        }
        return result;
    }
}
