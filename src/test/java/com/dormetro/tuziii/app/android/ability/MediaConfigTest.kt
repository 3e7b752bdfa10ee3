/*
 * Robolectric tests of how PhotoConfig reads an image's size and VideoConfig reads a video's
 * metadata. The image test writes a 30 by 20 PNG into the app's files folder and asks for its size
 * both by file path and by a content URI that FilesProvider, registered under a test authority,
 * opens. Inputs that cannot be read must give 0 by 0. The video test gives Robolectric's retriever
 * shadow metadata for one path, checks each field as reported, checks that repeat calls share one
 * result, and counts releases through ReleaseCountingRetriever.
 */
package com.dormetro.tuziii.app.android.ability

import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Stands in for another app's provider: serves the files of this app's files folder. */
class FilesProvider : ContentProvider() {
    /**
     * The mode is ignored and the file, named by the URI's last segment, is opened read-only; a
     * file that does not exist makes ParcelFileDescriptor.open throw FileNotFoundException, which
     * is how the missing content URI below fails.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.filesDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** Counts the retrievers released, which the stock shadow does not record. */
@Implements(MediaMetadataRetriever::class)
class ReleaseCountingRetriever : ShadowMediaMetadataRetriever() {
    @Implementation
    protected fun release() { released++ }

    /**
     * Shared by every shadowed retriever, so it totals the releases of all retrievers made while
     * this shadow is configured.
     */
    companion object { var released = 0 }
}

/**
 * NATIVE graphics lets Bitmap.compress write real PNG bytes, so decoding the file can give back
 * its 30 by 20 size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaConfigTest {
    private val files = RuntimeEnvironment.getApplication().filesDir

    @Test
    fun imageSizeByPathAndContentUri() {
        val image = File(files, "photo.png")
        image.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registers the provider under the authority used in the content URIs below, so the
        // resolver routes them to FilesProvider.openFile.
        Robolectric.setupContentProvider(FilesProvider::class.java, "tuziii.test.files")
        for (path in listOf(image.path, "content://tuziii.test.files/photo.png")) {
            assertArrayEquals(intArrayOf(30, 20), PhotoConfig.INSTANCE.getImageWidthHeight(path))
        }
        for (missing in listOf(File(files, "missing.png").path, "content://tuziii.test.files/missing.png", "")) {
            assertArrayEquals(intArrayOf(0, 0), PhotoConfig.INSTANCE.getImageWidthHeight(missing))
        }
        val text = File(files, "note.txt").apply { writeText("not an image") }
        assertNull(PhotoConfig.decodeBitmap(text.path, null))
    }

    @Test
    @Config(shadows = [ReleaseCountingRetriever::class])
    fun videoInfoAsTheRetrieverReportsAndCachedPerPath() {
        val video = File(files, "clip.mp4")
        // Asked before the file exists; the later call on this path must find metadata, so a null
        // result here must not be cached.
        assertNull(VideoConfig.getVideoInfo(video.path))
        video.writeText("video")
        val metadata = mapOf(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "1920", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1080",
            MediaMetadataRetriever.METADATA_KEY_BITRATE to "4000000", MediaMetadataRetriever.METADATA_KEY_DURATION to "15000",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "90"
        )
        metadata.forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.path), key, value) }
        val info = VideoConfig.getVideoInfo(video.path)!!
        assertEquals(listOf(1920, 1080, 4000000, 15000, 90), listOf(info.width, info.height, info.bitrate, info.duration, info.rotation))
        assertSame(info, VideoConfig.getVideoInfo(video.path))
        // Exactly one release over the three calls above, so only one of them may release a
        // retriever.
        assertEquals(1, ReleaseCountingRetriever.released)
    }
}
