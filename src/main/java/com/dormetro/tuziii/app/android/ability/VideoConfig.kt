/*
 * Reads a local video's width, height, rotation, duration and bitrate, and caches the result by
 * path so that repeat lookups skip the metadata read.
 */
package com.dormetro.tuziii.app.android.ability

import android.media.MediaMetadataRetriever
import android.util.LruCache
import com.dormetro.tuziii.app.android.TuziiiApplication
import com.dormetro.tuziii.app.android.utils.FileUtils
import java.io.IOException

object VideoConfig {

    /**
     * Holds at most 20 paths. Adding a 21st drops the least recently used one.
     */
    private val videoInfosCache = LruCache<String, OpenVideoInfo>(20)

    @Throws(IOException::class)
    fun getVideoInfo(path: String): OpenVideoInfo? {
        // The existence check runs before the cache lookup, so a deleted file returns null even
        // when an entry for it is still cached.
        if (!FileUtils.checkFileExists(TuziiiApplication.context, path)) {
            return null
        }
        val cache = videoInfosCache.get(path)
        if (cache != null) {
            return cache
        }

        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(path)
            val width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation: String? =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val bitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)

            val info = OpenVideoInfo()
            // Any key the retriever cannot report becomes 0.
            info.width = width?.toInt() ?: 0
            info.height = height?.toInt() ?: 0
            info.bitrate = bitrate?.toInt() ?: 0
            info.duration = duration?.toInt() ?: 0
            info.rotation = rotation?.toInt() ?: 0

            videoInfosCache.put(path, info)
            return info
        } finally {
            // Runs on success and when setDataSource or toInt throws, so the retriever is always
            // released.
            mediaMetadataRetriever.release()
        }
    }
}
