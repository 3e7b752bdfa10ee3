/*
 * Exchanges a Douyin authorization code for the user's profile in two form POSTs to the open
 * platform: first the code for an access token and open id, then those two for the user info. Each
 * answer's "data" object is read through string and number, which turn missing or JSON-null fields
 * into "" and 0. Any failure gives a null result instead of an exception, whether it is a non-zero
 * error code, an I/O error or a parse error.
 */
package com.dormetro.tuziii.app.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.tuziii.app.android.base.auth.DouYinUserBean;
import com.dormetro.tuziii.app.android.base.config.IHostAuthService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;
import unnamed.DouyinOAuthResponseData;

/**
 * Turns a Douyin authorization code into the user through the Douyin open platform's OAuth API; any
 * failure gives null.
 */
public class TuziiiHostAuthService implements IHostAuthService {
    /** System property with the open platform's address. */
    public static final String OPEN_HOST_SETTING = "tuziii.douyin.open.host";

    /**
     * Implements a Kotlin suspend function from Java. The result is returned directly, so the
     * caller resumes at once and both requests block the calling thread. This is why
     * DouyinLoginManager calls it on Dispatchers.IO.
     */
    @Nullable
    @Override
    public Object getUserInfoByCode(@NonNull String code, @NonNull String clientKey, @NonNull String clientSecret, @NonNull Continuation<? super DouYinUserBean> continuation) {
        try {
            JsonObject token = post("/oauth/access_token/", "client_key", clientKey, "client_secret", clientSecret,
                    "code", code, "grant_type", "authorization_code");
            // If the answer has no "data" object, token is null here. The NullPointerException
            // from string is caught below and gives null.
            DouyinOAuthResponseData oauth = new DouyinOAuthResponseData(string(token, "access_token"),
                    string(token, "captcha"), string(token, "desc_url"), string(token, "description"),
                    number(token, "error_code"), number(token, "expires_in"), string(token, "log_id"),
                    string(token, "open_id"), number(token, "refresh_expires_in"), string(token, "refresh_token"),
                    string(token, "scope"));
            // A missing error_code reads as 0, so an answer without one passes as success.
            if (oauth.getErrorCode() != 0) {
                return null;
            }
            JsonObject user = post("/oauth/userinfo/", "access_token", oauth.getAccessToken(), "open_id", oauth.getOpenId());
            return number(user, "error_code") == 0 ? new Gson().fromJson(user, DouYinUserBean.class) : null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Posts the form to the open platform and returns the "data" object of its answer. */
    private static JsonObject post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // form holds key and value in turn, so its length must be even. Values are URL-encoded but
        // keys are not. Example: ("code", "a b", "grant_type", "x") gives code=a+b&grant_type=x.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8.name()));
        }
        // The property is read on every request, so a test can point the service at its own server
        // at any time.
        String host = System.getProperty(OPEN_HOST_SETTING, "https://open.douyin.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException for an HTTP error status, and the caller turns
            // that into null.
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
            }
        } finally {
            // This runs after the answer is parsed, because the return value is computed inside
            // the try.
            connection.disconnect();
        }
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }
}
