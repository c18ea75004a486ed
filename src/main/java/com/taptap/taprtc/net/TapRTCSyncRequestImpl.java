package com.taptap.taprtc.net;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taptap.taprtc.DeviceID;
import com.taptap.taprtc.RoomID;
import com.taptap.taprtc.UserID;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TapRTCSyncRequestImpl implements TapRTCSyncRequest {
    /**
     * Passed to callTimeout, so it bounds the whole call, including connect and reading the body,
     * to 5 seconds.
     */
    private static final long TIMEOUT_MS = 5000L;
    private final String host;
    private final Handler requestHandler;
    private final OkHttpClient httpClient;
    private String appId, appKey, deviceId;

    public TapRTCSyncRequestImpl(String host) {
        this.host = host;
        httpClient = new OkHttpClient.Builder()
                .callTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
        // A dedicated looper thread is started per instance. It runs network calls only when
        // request is entered from the main thread.
        HandlerThread httpThread = new HandlerThread("TapRTC Http");
        httpThread.start();
        requestHandler = new Handler(httpThread.getLooper());
    }

    private String request(String action, Map<String, String> headers, Map<String, String> data) throws TapNetException {
        // addPathSegments splits on slashes, so the action "room/token" yields the path
        // /rtc/v1/room/token. Each data entry becomes one more query parameter, for example
        // userId=u1.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("https")
                .host(host)
                .addPathSegment("rtc")
                .addPathSegment("v1")
                .addPathSegments(action)
                .addQueryParameter("deviceId", deviceId)
                .addQueryParameter("provider", "GME");

        if (data != null)
            for (Map.Entry<String, String> kv : data.entrySet())
                urlBuilder
                        .addQueryParameter(kv.getKey(), kv.getValue());

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("X-LC-Id", appId)
                .addHeader("X-LC-Key", appKey)
                .get();

        if (headers != null)
            for (Map.Entry<String, String> kv : headers.entrySet())
                requestBuilder.addHeader(kv.getKey(), kv.getValue());

        Call call = httpClient.newCall(requestBuilder.build());

        final Response[] response = new Response[1];
        // Android does not allow network access on the main looper, so calls coming from it are
        // moved to requestHandler.
        boolean uiThread = Looper.myLooper() == Looper.getMainLooper();
        if (!uiThread) {
            try {
                response[0] = call.execute();
            } catch (IOException e) {
                throw new TapNetException(e);
            }
        } else {
            // The one-element arrays carry the result and error out of the lambda, which can only
            // capture effectively final locals. The main thread still blocks in cv.block() until
            // the call finishes or the timeout fails it.
            ConditionVariable cv = new ConditionVariable();
            IOException[] ioException = new IOException[1];
            requestHandler.post(() -> {
                try {
                    response[0] = call.execute();
                } catch (IOException e) {
                    ioException[0] = e;
                }
                // Anyway,open it.
                cv.open();
            });
            cv.block();
            if (ioException[0] != null) {
                throw new TapNetException(ioException[0]);
            }
        }
        // Any status other than 200 is thrown with its code, once the response is closed.
        if (response[0].code() != 200) {
            response[0].close();
            throw new TapNetException(response[0].code(), response[0].message());
        }
        try {
            // A null body throws inside the try and is wrapped as TapNetException, like any read
            // failure.
            return Objects.requireNonNull(response[0].body()).string();
        } catch (Exception e) {
            throw new TapNetException(e);
        }
    }

    @Override
    public JoinRoomResult acquireRoomToken(UserID userID, RoomID roomID, String auth) throws TapNetException {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID.value());
        map.put("authBuffer", auth);
        map.put("roomId", roomID.value());
        // The reply must be JSON with an authBuffer (the encoded token) and a roomId. A missing
        // field becomes a TapNetException.
        String response = request("room/token", null, map);
        final JSONObject object;
        try {
            object = new JSONObject(response);
        } catch (JSONException e) {
            throw new TapNetException(e);
        }
        try {
            return new JoinRoomResult(
                    object.getString("authBuffer"),
                    object.getString("roomId")
            );
        } catch (JSONException e) {
            throw new TapNetException(e);
        }
    }

    @Override
    public InitResult initialize(String appId, String appKey, UserID userID, DeviceID deviceID) throws TapNetException {
        // These are stored before the first request, because request reads them for its headers
        // and its deviceId parameter.
        this.appId = appId;
        this.appKey = appKey;
        this.deviceId = deviceID.value();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userID.value());
        final String response = request("sdkAppId", null, map);
        final JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            throw new TapNetException(e);
        }
        try {
            return new InitResult(
                    jsonObject.getString("providerId"),
                    jsonObject.getString("userId")
            );
        } catch (JSONException e) {
            throw new TapNetException(e);
        }
    }

    @Override
    public UserID transformOpenID(String openId) throws TapNetException {
        Map<String, String> map = new HashMap<>();
        map.put("userId", openId);
        String response = request("room/convertUser", null, map);
        // The response body is used directly as the user id, without JSON parsing.
        return new UserID(response);
    }
}
