// Stand-in for the Douyin OpenSDK's common-ability response, which no registry serves.
package com.bytedance.sdk.open.aweme.commonability;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class CommonAbility {
    private CommonAbility() {
    }

    public static final class Response extends BaseResp {
        public static final String TYPE = "common_ability";

        @Override
        public String getType() {
            return TYPE;
        }
    }
}
