// Stand-in for the Douyin OpenSDK's entry point, which no registry serves: init keeps the
// configuration, and create gives an API for an activity, or null before init.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig config) {
        DouYinOpenApiFactory.config = config;
        return config != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return config == null ? null : new DouYinOpenApi(activity, config.clientKey);
    }
}
