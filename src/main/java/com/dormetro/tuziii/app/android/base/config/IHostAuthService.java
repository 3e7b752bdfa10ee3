/*
 * Java form of a Kotlin suspend function that exchanges an authorization code, client key and
 * secret for a DouYinUserBean; the returned Object is either that bean or the suspension marker.
 */
package com.dormetro.tuziii.app.android.base.config;

import com.dormetro.tuziii.app.android.base.auth.DouYinUserBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHostAuthService {
    @Nullable
    Object getUserInfoByCode(@NotNull String code, @NotNull String clientKey, @NotNull String clientSecret, @NotNull Continuation<? super DouYinUserBean> continuation);
}
