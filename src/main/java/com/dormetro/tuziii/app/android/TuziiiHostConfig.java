/*
 * Host configuration that supplies the Douyin client key, TuziiiHostAuthService and
 * HostShareService. Each service accessor builds a new instance on every call, so callers share no
 * service state.
 */
package com.dormetro.tuziii.app.android;

import androidx.annotation.NonNull;

import com.dormetro.tuziii.app.android.base.config.HostConfig;
import com.dormetro.tuziii.app.android.base.config.IHostAuthService;
import com.dormetro.tuziii.app.android.base.config.IHostShareService;

public class TuziiiHostConfig implements HostConfig {
    @NonNull
    @Override
    public String getClientKey() {
        return "YOUR_DOUYIN_CLIENT_KEY";
    }

    @NonNull
    @Override
    public IHostAuthService hostAuthService() {
        return new TuziiiHostAuthService();
    }

    @NonNull
    @Override
    public IHostShareService hostShareService() {
        return new HostShareService();
    }
}
