/*
 * Fallback HostConfig whose services do no real work. The auth service answers any code with a new
 * DouYinUserBean whose fields are all null, and the share service answers with an empty string.
 */
package com.dormetro.tuziii.app.android.base.config;

import com.dormetro.tuziii.app.android.base.auth.DouYinUserBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyHostConfig implements HostConfig {
    @NotNull
    @Override
    public String getClientKey() {
        return "YOUR_DEFAULT_DOUYIN_CLIENT_KEY";
    }

    @NotNull
    @Override
    public IHostAuthService hostAuthService() {
        // Returns the bean directly instead of suspending, so a suspend caller gets it as the
        // immediate result; code, clientKey and clientSecret are ignored.
        return new IHostAuthService() {
            @Nullable
            @Override
            public Object getUserInfoByCode(@NotNull String code, @NotNull String clientKey, @NotNull String clientSecret, @NotNull Continuation<? super DouYinUserBean> continuation) {
                return new DouYinUserBean();
            }
        };
    }

    @NotNull
    @Override
    public IHostShareService hostShareService() {
        return new IHostShareService() {
            @Nullable
            @Override
            public Object getShareId(@NotNull Continuation<? super String> continuation) {
                return "";
            }
        };
    }
}
