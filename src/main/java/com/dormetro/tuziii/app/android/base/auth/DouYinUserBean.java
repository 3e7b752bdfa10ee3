/*
 * Gson-mapped holder for a Douyin user profile. SerializedName maps the snake_case JSON keys onto
 * the camel-case fields, and @Keep stops shrinking from stripping or renaming the class. Every
 * field starts as null and stays null when its key is missing from the JSON.
 */
package com.dormetro.tuziii.app.android.base.auth;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public final class DouYinUserBean {
    @SerializedName("open_id")
    @Nullable
    private String openId;
    @SerializedName("union_id")
    @Nullable
    private String unionId;
    @SerializedName("nickname")
    @Nullable
    private String nickname;
    @SerializedName("avatar")
    @Nullable
    private String avatar;
    /**
     * The client key travels inside the bean and is read from JSON separately from
     * HostConfig.getClientKey().
     */
    @SerializedName("client_key")
    @Nullable
    private String clientKey;

    @Nullable
    public final String getOpenId() {
        return this.openId;
    }

    public final void setOpenId(@Nullable String openId) {
        this.openId = openId;
    }

    @Nullable
    public final String getUnionId() {
        return this.unionId;
    }

    public final void setUnionId(@Nullable String unionId) {
        this.unionId = unionId;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @Nullable
    public final String getClientKey() {
        return this.clientKey;
    }

    public final void setClientKey(@Nullable String clientKey) {
        this.clientKey = clientKey;
    }
}
