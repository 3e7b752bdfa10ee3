/*
 * Supplies the Douyin client key together with the auth and share services that a host provides.
 */
package com.dormetro.tuziii.app.android.base.config;

import org.jetbrains.annotations.NotNull;

public interface HostConfig {
    @NotNull
    String getClientKey();

    @NotNull
    IHostAuthService hostAuthService();

    @NotNull
    IHostShareService hostShareService();
}
