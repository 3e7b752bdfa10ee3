package com.dormetro.tuziii.app.android.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

object FileUtils {
    /**
     * A file path must name an existing file; a content URI must open through the resolver. Null or
     * empty is false.
     */
    fun checkFileExists(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        if (!MediaUtils.isMediaUriPath(path)) {
            return File(path).isFile
        }
        return try {
            context.contentResolver.openFileDescriptor(Uri.parse(path), "r")?.use { true } ?: false
        } catch (e: FileNotFoundException) {
            false
        }
    }
}
