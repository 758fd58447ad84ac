package storage

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import core.AppContext
import java.io.File

/** Temp files the camera writes the pickers' photos into (cache/camera, shared by FileProvider). */
object FileStorage {
    @JvmStatic
    fun createTempImageFile(): File {
        val dir = File(AppContext.get().cacheDir, "camera").apply { mkdirs() }
        return File.createTempFile("camera_", ".jpg", dir)
    }

    fun createCameraTempFile(): File = createTempImageFile()
}

/** A content uri for [file] that the camera app may write to. */
fun getUriForFile(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
