/*
 * Holds string constants shared across the app: the Flutter channel name and its three Douyin
 * method names, the shared-preferences file name and privacy-policy key, and SDK app ids and keys.
 */
package com.dormetro.tuziii.app.android;

import org.jetbrains.annotations.NotNull;

public final class AppConstant {
    @NotNull
    public static final AppConstant INSTANCE = new AppConstant();
    @NotNull
    public static final String CHANNEL_FLUTTER_ID = "com.dormetro.tuziii.app.channel";
    /**
     * These method names must match exactly what the Flutter side sends over the channel named by
     * CHANNEL_FLUTTER_ID.
     */
    @NotNull
    public static final String CHANNEL_METHOD_DOUYIN_AUTH = "douyinAuth";
    @NotNull
    public static final String CHANNEL_METHOD_DOUYIN_POST_VIDEO = "douyinPostVideo";
    @NotNull
    public static final String CHANNEL_METHOD_DOUYIN_POST_IMAGES = "douyinPostImages";
    @NotNull
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    @NotNull
    public static final String SP_NAME = "tuziii_app_preferences";
    @NotNull
    public static final String SP_KEY_PRIVACY_POLICY_RESULT = "sp_key_privacy_policy_result";
    @NotNull
    public static final String DOUYIN_CLIENT_SECRET = "YOUR_DOUYIN_CLIENT_SECRET";
    @NotNull
    public static final String YOUMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private AppConstant() {
    }
}
