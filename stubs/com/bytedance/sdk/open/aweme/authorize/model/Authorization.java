// Stand-in for the Douyin OpenSDK's authorization request and response, which no registry serves.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class Authorization {
    private Authorization() {
    }

    public static final class Request extends BaseReq {
        public static final String EXTRA_SCOPE = "douyin_auth_scope";

        public String scope;

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(EXTRA_SCOPE, scope);
        }
    }

    public static final class Response extends BaseResp {
        public static final String TYPE = "authorization";
        public static final String EXTRA_AUTH_CODE = "douyin_auth_code";

        public String authCode;

        @Override
        public String getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(EXTRA_AUTH_CODE, authCode);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            authCode = bundle.getString(EXTRA_AUTH_CODE);
        }
    }
}
