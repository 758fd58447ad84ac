/*
 * Stores and exports enhanced videos. observeTasks builds a Room flow over the enhancevideotask
 * table, and insertTask and processTask run VideoInsertCoroutine and VideoExportCoroutine on the
 * IO dispatcher. saveDownloadedVideo writes a network response to a temp file, and
 * saveVideoToGallery copies a finished file into the shared video collection and deletes the
 * original. insertTask and processTask report only completion and drop the block's own result.
 */
package app.media.editor;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.karumi.dexter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import dao.EnhanceVideoTaskDao;
import dao.QueryCallable;
import prefs.PreferenceStore;
import ixvelio.app.remove.network.model.BellaZoTask;
import ixvelio.app.remove.repository.room.IxveLioDatabase;
import storage.MediaFileWriter;
import util.TempFileFactory;

public final class VideoExportRepository {
    public final Context context;
    public final PreferenceStore settings;
    public final MediaFileWriter fileWriter;
    public final EnhanceVideoTaskDao taskDao;

    public VideoExportRepository(Application ctx, PreferenceStore settings, MediaFileWriter fileWriter,
                                 IxveLioDatabase database) {
        this.context = ctx;
        this.settings = settings;
        this.fileWriter = fileWriter;
        this.taskDao = database.bellaZoTaskDao();
    }

    public final kotlinx.coroutines.flow.Flow observeTasks() {
        EnhanceVideoTaskDao dao = this.taskDao;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM enhancevideotask", 0);
        androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) dao.database;
        String[] tableNames = {"enhancevideotask"};
        QueryCallable callable = new QueryCallable(dao, query, 1);
        // The flow emits the query result again whenever Room sees the enhancevideotask table
        // change; false means the query does not run inside a transaction.
        return androidx.room.CoroutinesRoom.createFlow(db, false, tableNames, callable);
    }

    public final Object insertTask(BellaZoTask task, kotlin.coroutines.Continuation continuation) {
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                new VideoInsertCoroutine(this, task, null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other outcome is
        // reported as Unit.
        return withContext == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : kotlin.Unit.INSTANCE;
    }

    public final Object processTask(String taskId, kotlin.coroutines.Continuation continuation) {
        Object withContext = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
                new VideoExportCoroutine(this, taskId, null), continuation);
        return withContext == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? withContext : kotlin.Unit.INSTANCE;
    }

    /**
     * Copies the video at filePath into the shared Movies collection and deletes filePath
     * afterwards. It returns the gallery entry's content uri, or the video's path where the
     * insert gives none.
     */
    public final String saveVideoToGallery(String filePath) throws IOException {
        // The file name is the text after the last slash, so "/cache/out/clip.mp4" gives
        // "clip.mp4", and a path with no slash is used whole; it names the gallery entry and,
        // before API 29, the copied file.
        List parts = kotlin.text.StringsKt.split(filePath, new String[]{"/"}, false, 0);
        String fileName = (String) kotlin.collections.CollectionsKt.last(parts);
        MediaFileWriter mediaFileWriter = this.fileWriter;
        Context context = mediaFileWriter.context;
        // The app's name becomes the folder under Movies on API 29 and later, or under the
        // external storage root before that.
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("mime_type", "video/mp4");
            // date_added is in seconds and datetaken in milliseconds, so a clock of 12345678 ms is
            // stored as 12345 and 12345678.
            values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
            values.put("relative_path", "Movies/".concat(appName));
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            values.put("title", fileName);
            values.put("_display_name", fileName);
            // is_pending keeps the entry hidden from other apps until the content is written and
            // the flag is cleared below.
            values.put("is_pending", Boolean.TRUE);
            Uri videoContentUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values);
            // If the insert returns null, nothing is written and filePath is kept and returned.
            if (videoContentUri != null) {
                File tempFile = new File(filePath);
                boolean written = false;
                try {
                    OutputStream videoStream = context.getContentResolver().openOutputStream(videoContentUri);
                    if (videoStream != null) {
                        try {
                            MediaFileWriter.writeTo(videoStream, tempFile);
                        } finally {
                            videoStream.close();
                        }
                    }
                    written = true;
                } finally {
                    // If copying threw, written is still false, so the half-made entry is removed
                    // before the exception propagates.
                    if (!written) {
                        context.getContentResolver().delete(videoContentUri, null, null);
                    }
                }
                // Reusing values with is_pending set to false publishes the entry once the copy
                // has finished.
                values.put("is_pending", Boolean.FALSE);
                context.getContentResolver().update(videoContentUri, values, null, null);
                // A failure to delete the source is caught and dropped, so it never changes the
                // returned uri.
                try {
                    tempFile.delete();
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
            }
            // The gallery entry's content uri, which other apps can open.
            return videoContentUri != null ? videoContentUri.toString() : filePath;
        }
        File directory = new File(Environment.getExternalStorageDirectory() + "/" + appName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File source = new File(filePath);
        File target = new File(directory, fileName);
        FileOutputStream videoStream = new FileOutputStream(target);
        try {
            MediaFileWriter.writeTo(videoStream, source);
        } finally {
            videoStream.close();
        }
        ContentValues values = new ContentValues();
        values.put("mime_type", "video/mp4");
        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        values.put("title", fileName);
        values.put("_display_name", fileName);
        values.put("_data", target.getAbsolutePath());
        // _data points the media entry at the copied file; if the insert gives no uri, the
        // absolute path is returned instead.
        Uri entryUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // The source is deleted after the copy whether or not the media insert succeeded.
            source.delete();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        String absolutePath = target.getAbsolutePath();
        return entryUri != null ? entryUri.toString() : absolutePath;
    }

    /**
     * Streams the response body into a new temp file and returns a file uri to it. Reads take at
     * most 4096 bytes each until read returns -1, so a 10000-byte body needs at least three reads,
     * for example 4096, 4096 and 1808.
     */
    public final Uri saveDownloadedVideo(okhttp3.ResponseBody responseBody) throws IOException {
        File tempFile = TempFileFactory.createTempFile(context);
        InputStream inputStream = null;
        try {
            inputStream = responseBody.byteStream();
            FileOutputStream outputStream = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                outputStream.close();
            } catch (Throwable th) {
                // closeFinally closes the output stream, keeping any close error as suppressed,
                // before the error is rethrown to the outer handler, which also closes the input
                // stream.
                kotlin.io.CloseableKt.closeFinally(outputStream, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(outputStream, null);
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            throw th;
        }
        inputStream.close();
        return Uri.fromFile(tempFile);
    }
}
