// Stand-in for the Douyin OpenSDK's entry point, which no registry serves: init keeps the
// configuration, and create gives an API for an activity, or null before init.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class a_2 {
    private static DouYinOpenConfig config;

    private a_2() {
    }

    public static boolean init(DouYinOpenConfig config) {
        a_2.config = config;
        return config != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return config == null ? null : new DouYinOpenApi(activity, config.clientKey);
    }
}
