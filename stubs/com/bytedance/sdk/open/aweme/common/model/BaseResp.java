// Stand-in for the Douyin OpenSDK's response base, which no registry serves: a response is written to
// and read from an Intent's extras; an unknown kind is read as a plain BaseResp.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public class BaseResp {
    public static final String EXTRA_TYPE = "douyin_resp_type";
    public static final String EXTRA_ERROR_CODE = "douyin_error_code";
    public static final String EXTRA_ERROR_MSG = "douyin_error_msg";

    public int errorCode;
    public String errorMsg;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public String getType() {
        return "unknown";
    }

    public void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_TYPE, getType());
        bundle.putInt(EXTRA_ERROR_CODE, errorCode);
        bundle.putString(EXTRA_ERROR_MSG, errorMsg);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(EXTRA_ERROR_CODE);
        errorMsg = bundle.getString(EXTRA_ERROR_MSG);
    }
}
