/*
 * Receives the callbacks the Douyin SDK delivers by intent and routes each response by its type.
 * Authorization results go to DouyinLoginManager, share results become a toast, and common-ability
 * results go to DouYinCommonAbility. onCreate builds the API and hands it the launching intent,
 * which drives onResp, and the activity finishes after each response.
 */
package com.dormetro.tuziii.app.android.ability;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.commonability.CommonAbility;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.dormetro.tuziii.app.android.TuziiiApplication;

import org.jetbrains.annotations.Nullable;

public final class DouYinEntryActivity extends AppCompatActivity implements IApiEventHandler {
    @Nullable
    private DouYinOpenApi douYinOpenApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the incoming intent and calls back into this activity's onReq,
        // onResp or onErrorIntent.
        this.douYinOpenApi = DouYinOpenApiFactory.create(this);
        if (this.douYinOpenApi != null) {
            this.douYinOpenApi.handleIntent(this.getIntent(), this);
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
    }

    @Override
    public void onReq(@Nullable BaseReq req) {
    }

    @Override
    public void onResp(@Nullable BaseResp resp) {
        String message;
        if (resp instanceof Authorization.Response) {
            DouyinLoginManager.Companion.inst().onAuthResponse((Authorization.Response) resp);
        } else if (resp instanceof Share.Response) {
            if (((Share.Response) resp).isSuccess()) {
                message = "分享成功";
            } else {
                // The failure text carries the SDK's errorMsg and errorCode, so the cause shows in
                // the toast.
                message = "分享失败," + ((Share.Response) resp).errorMsg + ",错误码:" + ((Share.Response) resp).errorCode;
            }
            // Uses the application context rather than this activity, because the activity
            // finishes right after showing the toast.
            Toast.makeText(TuziiiApplication.Companion.getContext(), message, Toast.LENGTH_LONG).show();
        } else if (!(resp instanceof ShareToContact.Response)) {
            if (resp instanceof CommonAbility.Response) {
                DouYinCommonAbility.INSTANCE.onResponse((CommonAbility.Response) resp);
            }
        }

        // Runs for every response, handled or not, so the activity closes after each response
        // callback.
        this.finish();
    }
}
