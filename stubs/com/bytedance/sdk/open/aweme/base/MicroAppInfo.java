// Stand-in for the Douyin OpenSDK's micro-app info (the mini app a post links to); no registry serves it.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public final class MicroAppInfo {
    public static final String EXTRA_APP_ID = "douyin_micro_app_id";
    public static final String EXTRA_APP_TITLE = "douyin_micro_app_title";
    public static final String EXTRA_APP_URL = "douyin_micro_app_url";
    public static final String EXTRA_DESCRIPTION = "douyin_micro_app_description";

    public String appId;
    public String appTitle;
    public String appUrl;
    public String description;

    public void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_APP_ID, appId);
        bundle.putString(EXTRA_APP_TITLE, appTitle);
        bundle.putString(EXTRA_APP_URL, appUrl);
        bundle.putString(EXTRA_DESCRIPTION, description);
    }
}
