// Stand-in for the Douyin OpenSDK's share request and response, which no registry serves.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public final class Share {
    private Share() {
    }

    public static final class Request extends BaseReq {
        public static final int IMAGE = 2;
        public static final int VIDEO = 3;
        public static final String EXTRA_MEDIA_PATHS = "douyin_share_media_paths";
        public static final String EXTRA_MEDIA_TYPE = "douyin_share_media_type";
        public static final String EXTRA_TITLE = "douyin_share_title";
        public static final String EXTRA_HASHTAGS = "douyin_share_hashtags";

        public ArrayList<String> mediaPaths = new ArrayList<>();
        public int mediaType;
        public String title;
        public ArrayList<String> hashTagList = new ArrayList<>();
        public MicroAppInfo microAppInfo;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putStringArrayList(EXTRA_MEDIA_PATHS, mediaPaths);
            bundle.putInt(EXTRA_MEDIA_TYPE, mediaType);
            bundle.putString(EXTRA_TITLE, title);
            bundle.putStringArrayList(EXTRA_HASHTAGS, hashTagList);
            if (microAppInfo != null) {
                microAppInfo.toBundle(bundle);
            }
        }
    }

    public static final class Response extends BaseResp {
        public static final String TYPE = "share";

        @Override
        public String getType() {
            return TYPE;
        }
    }
}
