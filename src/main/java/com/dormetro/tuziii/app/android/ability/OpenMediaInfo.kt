package com.dormetro.tuziii.app.android.ability

import android.net.Uri

/**
 * One image or video to share; index is its position in the caller's resource list.
 */
data class OpenMediaInfo(
    val uri: Uri,
    val type: String,
    val path: String,
    val index: Int
)
