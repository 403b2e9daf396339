/*
 * Every public method only supplies a base URL, a path, a message code and key/value pairs to
 * post. post packs the pairs into an ordered map on the caller's thread and queues the work on the
 * one executor. On that worker, send writes the map as the JSON body, checks the status and parses
 * the answer, and run turns any exception into a null result before posting. Since all requests
 * share one single-thread executor, they run one after another in the order queued, and their
 * messages are sent in that order.
 */
package com.quarevo.tteckidi.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarevo.tteckidi.MainApplication;
import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.RequestResultBean;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Backend requests. Each method sends its values as a JSON object by POST on one background
 * thread, and posts Message(what, obj) to the given handler: obj is the parsed RequestResultBean
 * with the sent values (a map) as requestObject, or null when the request failed (IO error, an
 * HTTP status other than 200, or an answer that is not JSON).
 * <p>
 * Account requests, and device requests without an ip, go to the server that the stored
 * "server_address" (4..8, default 5) selects: the setting "server_url_n" when set, else the
 * resource server_url_n. Requests taking an ip ("host:port") go to http://ip.
 * The tag arguments name the calling page; they are not sent.
 */
public class CWRequestUtils {
    /**
     * Indexed by server_address minus 4, so setting 4 picks element 0 and setting 8 element 4;
     * serverUrl uses element 1 (server_url_5) for any other setting.
     */
    private static final int[] SERVER_URLS = {R.string.server_url_4, R.string.server_url_5,
            R.string.server_url_6, R.string.server_url_7, R.string.server_url_8};
    private static CWRequestUtils instance;

    /**
     * One worker for every request; a stalled request, up to the 10 s connect and 15 s read
     * timeouts set in send, holds back all requests queued after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads calling first at once cannot create two instances, each with its
     * own executor, which would break the one-at-a-time order.
     */
    public static synchronized CWRequestUtils getInstance() {
        if (instance == null) {
            instance = new CWRequestUtils();
        }
        return instance;
    }

    public void login(String tag, String country, String username, String pwd, String type, String language, Handler handler) {
        // The what codes are all the handler has to tell replies apart, so each method's code must
        // match what its caller's handler checks; 1 marks a login answer.
        post(serverUrl(), "/user/login", 1, handler, "username", username, "pwd", pwd, "type", type,
                "country", country, "language", language);
    }

    public void register(String tag, String type, String username, String pwd, Handler handler) {
        post(serverUrl(), "/user/register", 2, handler, "type", type, "username", username, "pwd", pwd);
    }

    public void findPwd(String tag, String email, Handler handler) {
        post(serverUrl(), "/user/findPwd", 3, handler, "email", email);
    }

    public void getDeviceList(String tag, String u_id, String token, int page, Handler handler) {
        post(serverUrl(), "/device/list", 5, handler, "u_id", u_id, "token", token, "page", page);
    }

    public void bindDevice(String tag, String u_id, String token, String imei, String name, Handler handler) {
        post(serverUrl(), "/device/bind", 6, handler, "u_id", u_id, "token", token, "imei", imei, "name", name);
    }

    public void queryDeviceInfo(Context context, String token, int d_id, Handler handler) {
        post(serverUrl(), "/device/info", 110, handler, "token", token, "d_id", d_id);
    }

    public void queryDeviceStatus(Context context, String ip, String token, int d_id, Handler handler) {
        post(ipUrl(ip), "/device/status", 111, handler, "token", token, "d_id", d_id);
    }

    public void queryDeviceReport(Context context, String ip, String token, int d_id, Handler handler) {
        post(ipUrl(ip), "/device/report", 49, handler, "token", token, "d_id", d_id);
    }

    public void queryDeviceVersion(Context context, String ip, String token, int d_id, Handler handler) {
        post(ipUrl(ip), "/device/version", 112, handler, "token", token, "d_id", d_id);
    }

    public void setTimeZone(Context context, String token, int d_id, String imei, int zone, int summerzone, int index, Handler handler) {
        post(serverUrl(), "/device/timezone", 109, handler, "token", token, "d_id", d_id, "imei", imei,
                "zone", zone, "summerzone", summerzone, "index", index);
    }

    public void sendCommand(Context context, String ip, String token, String imei, Handler handler) {
        post(ipUrl(ip), "/device/command/send", 37, handler, "token", token, "imei", imei);
    }

    public void sendComeCommand(Context context, String ip, String token, String imei, String come, Handler handler) {
        post(ipUrl(ip), "/device/command/come", 38, handler, "token", token, "imei", imei, "come", come);
    }

    public void remoteShutdown(Context context, String ip, String token, String imei, Handler handler) {
        post(ipUrl(ip), "/device/command/shutdown", 44, handler, "token", token, "imei", imei);
    }

    public void voiceMonitor(Context context, String ip, String token, String imei, String phone, Handler handler) {
        post(ipUrl(ip), "/device/command/monitor", 45, handler, "token", token, "imei", imei, "phone", phone);
    }

    public void sendDeviceCommand(Context context, String ip, String token, String imei, int d_id, Handler handler) {
        post(ipUrl(ip), "/device/command/device", 46, handler, "token", token, "imei", imei, "d_id", d_id);
    }

    public void remoteReboot(Context context, String ip, String token, String imei, Handler handler) {
        post(ipUrl(ip), "/device/command/reboot", 47, handler, "token", token, "imei", imei);
    }

    public void setDialPad(Context context, String ip, String token, int d_id, String imei, String type, Handler handler) {
        post(ipUrl(ip), "/device/dialpad", 34, handler, "token", token, "d_id", d_id, "imei", imei, "type", type);
    }

    public void setNoShutdown(Context context, String ip, String token, int d_id, String imei, String other, Handler handler) {
        post(ipUrl(ip), "/device/noshutdown", 61, handler, "token", token, "d_id", d_id, "imei", imei, "other", other);
    }

    public void getHeartRateSetting(Context context, String token, int d_id, String imei, Handler handler) {
        post(serverUrl(), "/device/heart/get", 126, handler, "token", token, "d_id", d_id, "imei", imei);
    }

    public void setHeartRateSetting(Context context, String token, int d_id, String imei, int time, int max_heart,
                                    int min_heart, int open_status, int high_status, int low_status, Handler handler) {
        post(serverUrl(), "/device/heart/set", 125, handler, "token", token, "d_id", d_id, "imei", imei,
                "time", time, "max_heart", max_heart, "min_heart", min_heart, "open_status", open_status,
                "high_status", high_status, "low_status", low_status);
    }

    public void getSedentary(Context context, String ip, String token, int d_id, String imei, Handler handler) {
        post(ipUrl(ip), "/device/sedentary/get", 127, handler, "token", token, "d_id", d_id, "imei", imei);
    }

    public void setSedentary(Context context, String ip, String token, int d_id, String imei, int open, String periods, Handler handler) {
        post(ipUrl(ip), "/device/sedentary/set", 128, handler, "token", token, "d_id", d_id, "imei", imei,
                "open", open, "periods", periods);
    }

    /**
     * Base URL of the account server chosen by "server_address".
     */
    private String serverUrl() {
        // Read again on every call, so a changed setting applies from the next request; 5 when
        // nothing is stored.
        int server = SettingSPUtils.getInstance().getInt("server_address", 5);
        String url = SettingSPUtils.getInstance().getString("server_url_" + server, "");
        // Covers both a missing key (the "" default) and a stored empty string.
        if (TextUtils.isEmpty(url)) {
            // Server 7 gives i = 3 and server_url_7; server 9 gives i = 5, outside 0..4, so index
            // 1 and server_url_5 are used, after the stored lookup tried "server_url_9".
            int i = server - 4;
            url = MainApplication.getAppContext().getString(SERVER_URLS[i >= 0 && i < SERVER_URLS.length ? i : 1]);
        }
        return url;
    }

    private static String ipUrl(String ip) {
        return "http://" + ip;
    }

    /**
     * Queues the request; keysAndValues alternate key, value.
     */
    private void post(final String baseUrl, final String path, final int what, final Handler handler, Object... keysAndValues) {
        // LinkedHashMap keeps the pairs in argument order, so the JSON fields follow it; a
        // repeated key keeps its first position but takes the later value.
        final Map<String, Object> request = new LinkedHashMap<>();
        // Stepping by two with i + 1 < length drops an unpaired last argument; a key that is not a
        // String throws ClassCastException here, before anything is queued.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            request.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RequestResultBean result;
                // Any Exception from send, such as a timeout or a body Gson cannot parse, becomes
                // a null result, so the handler gets one message per request.
                try {
                    result = send(baseUrl + path, request);
                } catch (Exception e) {
                    result = null;
                }
                // The message targets the handler, so it is handled on that handler's looper
                // thread, not on the worker.
                handler.sendMessage(Message.obtain(handler, what, result));
            }
        });
    }

    private RequestResultBean send(String address, Map<String, Object> request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            try {
                // UTF-8 matches the charset declared in Content-Type; closing the stream ends the
                // body before the response is read.
                out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            // Any status other than 200, including other 2xx codes, yields null without reading
            // the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8);
            try {
                // Gson returns null for an empty body, which passes through as a null result.
                RequestResultBean result = gson.fromJson(in, RequestResultBean.class);
                if (result != null) {
                    // The sent map lets the handler match the reply to its request, e.g. read back
                    // the d_id it asked about.
                    result.setRequestObject(request);
                }
                return result;
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path out of the inner try, including the early null return and thrown
            // exceptions.
            conn.disconnect();
        }
    }
}
