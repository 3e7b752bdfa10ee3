// Stand-in for the Douyin OpenSDK's configuration, which no registry serves: the app's client key.
package com.bytedance.sdk.open.douyin;

public final class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
