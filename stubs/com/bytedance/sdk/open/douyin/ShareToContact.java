// Stand-in for the Douyin OpenSDK's share-to-contact response, which no registry serves.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class ShareToContact {
    private ShareToContact() {
    }

    public static final class Response extends BaseResp {
        public static final String TYPE = "share_to_contact";

        @Override
        public String getType() {
            return TYPE;
        }
    }
}
