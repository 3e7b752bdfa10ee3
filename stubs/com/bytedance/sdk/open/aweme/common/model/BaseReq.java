// Stand-in for the Douyin OpenSDK's request base, which no registry serves: it names the answer's activity.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public static final String EXTRA_CALLER_LOCAL_ENTRY = "douyin_caller_local_entry";

    public String callerLocalEntry;

    public void toBundle(Bundle bundle) {
        bundle.putString(EXTRA_CALLER_LOCAL_ENTRY, callerLocalEntry);
    }
}
