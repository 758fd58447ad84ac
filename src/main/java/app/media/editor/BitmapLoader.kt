package app.media.editor

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Reads, scales and writes the images the tools work on. The picked photo lives at fixed paths in
 * the app's files folder: the working copy (scaled to the tool's limit) and, for the removal tools,
 * a full-size original. Results and temporary files get fresh names next to them.
 */
class BitmapLoader(context: Context) {

    init {
        appContext = context.applicationContext ?: context
    }

    fun newTempImagePath(): String = createTempFilePath()

    /** The picked image's working copy, which a screen opened without data edits. */
    fun createImagePath(): String = getImagePath()

    fun loadBitmap(uri: Uri): Bitmap? = decodeBitmap(uri, Int.MAX_VALUE)

    fun loadBitmap(path: String): Bitmap? = decode(path)

    fun decodeFile(path: String): Bitmap? = decode(path)

    fun decodeUri(uri: Uri): Bitmap? = decodeBitmap(uri, Int.MAX_VALUE)

    /** Decodes [uri] with its longer side limited to [maxSize]. */
    fun decode(uri: Uri, maxSize: Int): Bitmap? = decodeBitmap(uri, maxSize)

    fun loadScaled(uri: Uri, maxSize: Int): Bitmap? = decodeBitmap(uri, maxSize)

    /** Scales [bitmap] so that its longer side is [size]. */
    fun resize(bitmap: Bitmap, size: Int): Bitmap? {
        val scale = size.toFloat() / max(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1), true
        )
    }

    /** The working image of the current tool. */
    fun cachedBitmap(): Bitmap? = decode(getImagePath())

    /** Writes [bitmap] to [path] (a new result file when null); returns the path, or null. */
    fun saveBitmap(
        bitmap: Bitmap,
        path: String? = null,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): String? {
        val target = path ?: createResultFilePath(extension(format))
        return if (writeBitmap(bitmap, File(target), format, false)) target else null
    }

    fun saveToCache(bitmap: Bitmap): String? =
        saveBitmap(bitmap, createTempFilePath(), Bitmap.CompressFormat.PNG)

    /** The remove-object editor's working image (its preview), or null. */
    fun loadPreviewBitmap(): Bitmap? = cachedBitmap()

    /** The full-size original the removal tools keep. */
    fun getSourcePath(): String = getOriginalPath()

    /** Decodes [path] at full resolution; fails when it can't be read. */
    fun loadFullResolution(path: String): Bitmap = decode(path) ?: throw java.io.FileNotFoundException(path)

    /**
     * Writes the finished image to a new result file, with the app's name drawn in its
     * bottom-right corner when [watermark] is set (free users), and publishes it in the gallery:
     * savedUri is its content uri there (the file's uri when the gallery takes no entry), fileUri
     * the private file.
     */
    fun save(bitmap: Bitmap, format: Bitmap.CompressFormat, watermark: Boolean): SaveImageResult? {
        val output = if (watermark) drawWatermark(bitmap) else bitmap
        val path = saveBitmap(output, null, format) ?: return null
        val file = Uri.fromFile(File(path))
        return SaveImageResult(publish(File(path)) ?: file, file)
    }

    /**
     * Copies [file] into the shared Pictures/<app name> through MediaStore, as a saved video goes
     * to Movies (pending while written from API 29, a file registered by its path before); the
     * entry's content uri, or null when the insert gives none.
     */
    private fun publish(file: File): Uri? {
        val resolver = appContext.contentResolver
        val appName = appContext.getString(R.string.app_name)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, if (file.extension == "png") "image/png" else "image/jpeg")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            put(MediaStore.Images.Media.TITLE, file.name)
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        }
        if (Build.VERSION.SDK_INT < 29) {
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$appName/${file.name}")
            file.copyTo(target, true)
            values.put(MediaStore.Images.Media.DATA, target.absolutePath)
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$appName")
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        try {
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } catch (e: java.io.IOException) {
            // A failed copy leaves no pending entry behind.
            resolver.delete(uri, null, null)
            throw e
        }
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
        return uri
    }

    private fun drawWatermark(bitmap: Bitmap): Bitmap {
        val marked = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 200
            textSize = max(marked.width, marked.height) / 24f
            textAlign = Paint.Align.RIGHT
            setShadowLayer(textSize / 8f, 0f, 0f, Color.BLACK)
        }
        val margin = paint.textSize / 2f
        Canvas(marked).drawText(appContext.getString(R.string.app_name), marked.width - margin, marked.height - margin, paint)
        return marked
    }

    /** Writes [bitmap] to a new result file and returns its file uri. */
    fun save(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    ): Uri? = saveBitmap(bitmap, null, compressFormat)?.let { Uri.fromFile(File(it)) }

    /** The working copy of the picked image (the profile photo's default image). */
    fun defaultImageFile(): File = getImageFile()

    /** The (width, height) of the image at [uri], or null when it can't be read. */
    fun imageSize(uri: Uri): Pair<Int, Int>? = getImageSize(uri)

    companion object {
        private lateinit var appContext: Context

        private fun dir(name: String): File = File(appContext.filesDir, name).apply { mkdirs() }

        private fun extension(format: Bitmap.CompressFormat?) =
            if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"

        /** The working copy of the picked image. */
        @JvmStatic
        fun getImagePath(): String = File(dir("images"), "image.jpg").absolutePath

        @JvmStatic
        fun getImageFile(): File = File(getImagePath())

        /** The picked image the current tool starts from (its working copy). */
        @JvmStatic
        fun getEmptyImagePath(): String = getImagePath()

        @JvmStatic
        fun defaultLabel(): String = getImagePath()

        /** The full-size copy kept by the removal tools. */
        @JvmStatic
        fun getOriginalImagePath(): String = File(dir("images"), "original.jpg").absolutePath

        @JvmStatic
        fun getOriginalPath(): String = getOriginalImagePath()

        @JvmStatic
        fun createTempFilePath(): String =
            File(dir("temp"), "${System.nanoTime()}.png").absolutePath

        @JvmStatic
        @JvmOverloads
        fun createResultFilePath(extension: String = "jpg"): String =
            File(dir("results"), "${System.currentTimeMillis()}_${System.nanoTime() % 1000}.$extension").absolutePath

        private fun open(context: Context, uri: Uri): InputStream? = when (uri.scheme) {
            "http", "https" -> URL(uri.toString()).openStream()
            null -> File(uri.toString()).inputStream()
            else -> context.contentResolver.openInputStream(uri)
        }

        /** Width and height of the image at [uri] without decoding its pixels, or null. */
        @JvmStatic
        fun getImageSize(uri: Uri): Pair<Int, Int>? = try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(appContext, uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun getSize(uri: Uri): Pair<Int, Int>? = getImageSize(uri)

        /** Decodes [uri] (file, content or http) with its longer side limited to [maxSize]. */
        @JvmStatic
        fun decodeBitmap(uri: Uri, maxSize: Int): Bitmap? = load(appContext, uri, maxSize)

        @JvmStatic
        fun loadBitmap(context: Context, uri: Uri): Bitmap? = load(context, uri, Int.MAX_VALUE)

        @JvmStatic
        fun fromUri(uri: Uri?): Bitmap? = uri?.let { decodeBitmap(it, Int.MAX_VALUE) }

        private fun load(context: Context, uri: Uri, maxSize: Int): Bitmap? = try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            limitSize(open(context, uri)?.use { BitmapFactory.decodeStream(it, null, options) }, maxSize)
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun decode(path: String): Bitmap? = BitmapFactory.decodeFile(path)

        /** Scales [bitmap] down so that its longer side is at most [maxSize]. */
        @JvmStatic
        fun limitSize(bitmap: Bitmap?, maxSize: Int): Bitmap? {
            if (bitmap == null || max(bitmap.width, bitmap.height) <= maxSize) return bitmap
            val scale = maxSize.toFloat() / max(bitmap.width, bitmap.height)
            return Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1),
                (bitmap.height * scale).roundToInt().coerceAtLeast(1), true
            )
        }

        /** Stretches [bitmap] to [width] x [height], in [config] when given. */
        @JvmStatic
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int, config: Bitmap.Config?): Bitmap {
            val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
            return if (config == null || scaled.config == config) scaled else scaled.copy(config, true)
        }

        /**
         * Writes [bitmap] to [file]. With [opaque], transparent parts are laid on white first
         * (JPEG has no alpha).
         */
        private fun writeBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, opaque: Boolean): Boolean {
            file.parentFile?.mkdirs()
            val source = if (opaque && bitmap.hasAlpha()) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).also {
                    Canvas(it).apply { drawColor(Color.WHITE); drawBitmap(bitmap, 0f, 0f, null) }
                }
            } else bitmap
            return FileOutputStream(file).use { source.compress(format, 95, it) }
        }

        /**
         * Decodes [uri] limited to [maxSize] and writes it to [file] in [format]; [opaque] lays
         * transparent parts on white. Returns false when the image can't be read.
         */
        @JvmStatic
        fun saveImage(uri: Uri, maxSize: Int, file: File, format: Bitmap.CompressFormat, opaque: Boolean): Boolean {
            val bitmap = decodeBitmap(uri, maxSize) ?: return false
            return writeBitmap(bitmap, file, format, opaque)
        }

        @JvmStatic
        fun compressToFile(uri: Uri, maxSize: Int, file: File, format: Bitmap.CompressFormat, opaque: Boolean): Boolean =
            saveImage(uri, maxSize, file, format, opaque)

        /** Writes the working copy of a picked image: a JPEG limited to [maxSize]. */
        @JvmStatic
        fun saveResizedDirect(uri: Uri, maxSize: Int, file: File): Boolean =
            saveImage(uri, maxSize, file, Bitmap.CompressFormat.JPEG, true)

        @JvmStatic
        fun saveResized(loader: BitmapLoader, uri: Uri, maxSize: Int, file: File): Boolean =
            saveResizedDirect(uri, maxSize, file)

        /** Decodes [uri] limited to [maxSize], writes it to [path] and returns the path, or null. */
        @JvmStatic
        fun loadScaledBitmap(loader: BitmapLoader, uri: Uri, maxSize: Int, path: String): String? {
            val bitmap = decodeBitmap(uri, maxSize) ?: return null
            return loader.saveBitmap(bitmap, path)
        }

        /**
         * Java form of saveBitmap with its defaults: bit 2 of [mask] leaves [path] to a new result
         * file, bit 4 leaves [format] to JPEG.
         */
        @JvmStatic
        fun saveBitmap(loader: BitmapLoader, bitmap: Bitmap, path: String?, format: Bitmap.CompressFormat?, mask: Int): String? =
            loader.saveBitmap(
                bitmap,
                if (mask and 2 != 0) null else path,
                if (mask and 4 != 0 || format == null) Bitmap.CompressFormat.JPEG else format
            )
    }
}
