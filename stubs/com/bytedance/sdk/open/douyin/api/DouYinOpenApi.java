// Stand-in for the Douyin OpenSDK's API, which no registry serves: a request is an Intent to the Douyin
// app; it answers by starting the caller's entry activity with the response in the extras.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.commonability.CommonAbility;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public final class DouYinOpenApi {
    public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    public static final String ACTION_AUTHORIZE = DOUYIN_PACKAGE + ".opensdk.AUTHORIZE";
    public static final String ACTION_SHARE = DOUYIN_PACKAGE + ".opensdk.SHARE";
    public static final String EXTRA_CLIENT_KEY = "douyin_client_key";
    public static final String EXTRA_CALLER_PACKAGE = "douyin_caller_package";

    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public boolean authorize(Authorization.Request request) {
        return send(ACTION_AUTHORIZE, request);
    }

    public boolean share(Share.Request request) {
        return send(ACTION_SHARE, request);
    }

    private boolean send(String action, BaseReq request) {
        Bundle extras = new Bundle();
        request.toBundle(extras);
        extras.putString(EXTRA_CLIENT_KEY, clientKey);
        extras.putString(EXTRA_CALLER_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(new Intent(action).setPackage(DOUYIN_PACKAGE).putExtras(extras));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Reads the Douyin app's answer from the intent; an intent without one goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String type = extras == null ? null : extras.getString(BaseResp.EXTRA_TYPE);
        if (type == null) {
            handler.onErrorIntent(intent);
            return false;
        }
        BaseResp resp;
        switch (type) {
            case Authorization.Response.TYPE:
                resp = new Authorization.Response();
                break;
            case Share.Response.TYPE:
                resp = new Share.Response();
                break;
            case ShareToContact.Response.TYPE:
                resp = new ShareToContact.Response();
                break;
            case CommonAbility.Response.TYPE:
                resp = new CommonAbility.Response();
                break;
            default:
                resp = new BaseResp();
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
