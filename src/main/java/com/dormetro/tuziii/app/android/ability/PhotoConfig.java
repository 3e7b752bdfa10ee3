/*
 * Reads local images from either a content URI or a plain file path, and runs a bounds-only decode
 * to get an image's width and height without loading its pixels.
 */
package com.dormetro.tuziii.app.android.ability;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.dormetro.tuziii.app.android.TuziiiApplication;
import com.dormetro.tuziii.app.android.utils.FileUtils;
import com.dormetro.tuziii.app.android.utils.MediaUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 本地图片一些属性获取
 */
public final class PhotoConfig {
    @NotNull
    public static final PhotoConfig INSTANCE = new PhotoConfig();

    private PhotoConfig() {

    }

    /**
     * Media URI paths are opened as a read-only file descriptor through the app's ContentResolver,
     * and other paths go to BitmapFactory.decodeFile. Any exception while opening or decoding is
     * swallowed, and null is returned.
     */
    @Nullable
    public static final Bitmap decodeBitmap(@Nullable String path, @Nullable final BitmapFactory.Options opt) throws IOException {
        Bitmap result = null;
        if (MediaUtils.isMediaUriPath(path)) {
            ParcelFileDescriptor filePfdDesc = null;
            try {
                filePfdDesc = TuziiiApplication.Companion.getContext().getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                result = BitmapFactory.decodeFileDescriptor(filePfdDesc == null ? null : filePfdDesc.getFileDescriptor(), null, opt);
            } catch (final Exception e) {
            } finally {
                // The descriptor is closed on every outcome, and this close is the call that can
                // throw the declared IOException.
                if (filePfdDesc != null) {
                    filePfdDesc.close();
                }
            }
        } else {
            try {
                result = BitmapFactory.decodeFile(path, opt);
            } catch (final Exception ignored) {
            }
        }

        return result;
    }

    @Nullable
    public final int[] getImageWidthHeight(@Nullable String path) throws IOException {
        if (!FileUtils.INSTANCE.checkFileExists(TuziiiApplication.Companion.getContext(), path)) {
            return new int[]{0, 0};
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With this flag set, the decode returns no bitmap but fills outWidth and outHeight; a
        // 4000x3000 photo gives {4000, 3000}.
        opt.inJustDecodeBounds = true;
        decodeBitmap(path, opt);
        // These values are read even when decoding failed, so callers get whatever BitmapFactory
        // left in opt rather than {0, 0}.
        return new int[]{opt.outWidth, opt.outHeight};
    }
}
