/*
 * Mutable holder for video metrics stored as plain ints. Every field starts at 0 until it is set,
 * so reading back 0 can mean either unset or a real zero. Each setter stores its value exactly as
 * given, with no range check, so negative values are kept.
 */
package com.dormetro.tuziii.app.android.ability;

public final class OpenVideoInfo {
    private int width;
    private int height;
    private int rotation;
    private int duration;
    /**
     * Nothing here ties duration to maxDuration; a duration larger than maxDuration is stored as
     * is.
     */
    private int maxDuration;
    private int bitrate;
    private int fps;
    private int keyFrameCount;
    /**
     * The codec is kept as a raw int code, and no mapping to a named codec exists in this class.
     */
    private int codec;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final int getMaxDuration() {
        return this.maxDuration;
    }

    public final void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public final int getFps() {
        return this.fps;
    }

    public final void setFps(int fps) {
        this.fps = fps;
    }

    public final int getKeyFrameCount() {
        return this.keyFrameCount;
    }

    public final void setKeyFrameCount(int keyFrameCount) {
        this.keyFrameCount = keyFrameCount;
    }

    public final int getCodec() {
        return this.codec;
    }

    public final void setCodec(int codec) {
        this.codec = codec;
    }
}
