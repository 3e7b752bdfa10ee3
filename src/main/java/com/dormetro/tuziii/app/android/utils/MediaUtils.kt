package com.dormetro.tuziii.app.android.utils

import android.content.ContentResolver

object MediaUtils {
    /** A content:// URI, which is read through the content resolver instead of as a file path. */
    @JvmStatic
    fun isMediaUriPath(path: String?): Boolean =
        path?.startsWith(ContentResolver.SCHEME_CONTENT + "://") == true
}
