package com.taptap.taprtc.net;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taptap.taprtc.DeviceID;
import com.taptap.taprtc.RoomID;
import com.taptap.taprtc.UserID;

import e.b0;
import e.d0;
import e.e_2;
import e.f0;
import e.v;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request adds deviceId and provider=GME to the query. The app id and key go in the headers.
 */
public class TapRTCSyncRequestImpl implements TapRTCSyncRequest {
    private static final long TIMEOUT_MS = 5000L;
    private final String hostUrl;
    private final Handler requestHandler;
    private final b0 httpClient;
    private String appId, appKey, deviceId;

    public TapRTCSyncRequestImpl(String hostUrl) {
        this.hostUrl = hostUrl;
        httpClient = new b0.a_2()
                .h(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .f();
        HandlerThread httpThread = new HandlerThread("TapRTC Http");
        httpThread.start();
        // Requests made on the main thread run on this dedicated thread instead.
        requestHandler = new Handler(httpThread.getLooper());
    }

    private String request(String action, Map<String, String> headers, Map<String, String> data) throws TapNetException {
        v.a_2 urlBuilder = new v.a_2()
                .L("https")
                .x(hostUrl)
                .d("rtc")
                .d("v1")
                .e(action)
                .g("deviceId", deviceId)
                .g("provider", "GME");

        if (data != null)
            for (Map.Entry<String, String> kv : data.entrySet())
                urlBuilder
                        .g(kv.getKey(), kv.getValue());

        d0.a_2 requestBuilder = new d0.a_2()
                .B(urlBuilder.h())
                .a("X-LC-Id", appId)
                .a("X-LC-Key", appKey)
                .e();

        if (headers != null)
            for (Map.Entry<String, String> kv : headers.entrySet())
                requestBuilder.a(kv.getKey(), kv.getValue());

        e_2 call = httpClient.a(requestBuilder.b());

        final f0[] response = new f0[1];
        // Off the main thread, the call runs synchronously on the caller's thread.
        boolean uiThread = Looper.myLooper() == Looper.getMainLooper();
        if (!uiThread) {
            try {
                response[0] = call.execute();
            } catch (IOException e) {
                throw new TapNetException(e);
            }
        } else {
            ConditionVariable cv = new ConditionVariable();
            IOException[] ioException = new IOException[1];
            // The main thread waits on cv until the call finishes on requestHandler's thread.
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
        // Any status other than 200 is thrown with its code.
        if (response[0].G() != 200) {
            throw new TapNetException(response[0].G(), response[0].Q());
        }
        try {
            // A missing body fails requireNonNull, and the error is wrapped as TapNetException.
            return Objects.requireNonNull(response[0].C()).G();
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
        // request reads these fields, so initialize must run before any other request.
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
        // The response body is used as the user id as-is, without JSON parsing.
        return new UserID(response);
    }
}
