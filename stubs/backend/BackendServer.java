/*
 * Stand-in for the app's backend server (accounts, watches, commands to watches), on the JDK's
 * HTTP server on loopback. Every request is a POST of a JSON object; every answer is a JSON
 * object {code, msg, resultBean, deviceList, service_ip, last_online_ip}. State is in memory,
 * seeded from a JSON file (see seed.json).
 *
 * Paths: /user/login, /user/register, /user/findPwd, /device/list, /device/bind, /device/info,
 * /device/status, /device/version, /device/report, /device/timezone, /device/dialpad,
 * /device/noshutdown, /device/heart/get, /device/heart/set, /device/sedentary/get,
 * /device/sedentary/set, /device/command/{send,come,shutdown,reboot,monitor,device}.
 * Codes: 0 ok; 1 command to an offline watch; 2 wrong account or password; 3 account exists;
 * 4 setting kept for an offline watch; 5 unknown token; 6 watch unknown, not the user's, or not
 * free to bind.
 *
 * Alone: java -cp <classes>:<gson jar> backend.BackendServer [port] [seedFile]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    private static final Type MAP = new TypeToken<Map<String, Object>>() { }.getType();
    private static final String[] TIME_ZONE = {"zone", "summerzone", "index"};
    private static final String[] HEART = {"open_status", "time", "max_heart", "min_heart", "high_status", "low_status"};
    private static final String[] SEDENTARY = {"open", "periods"};
    /** The device values each device path answers in resultBean. */
    private static final Map<String, String[]> VALUES = new HashMap<>();
    /** Paths that store the values they are sent. */
    private static final List<String> SETTERS = Arrays.asList("/device/timezone", "/device/dialpad",
            "/device/noshutdown", "/device/heart/set", "/device/sedentary/set");

    static {
        VALUES.put("/device/info", TIME_ZONE);
        VALUES.put("/device/timezone", TIME_ZONE);
        VALUES.put("/device/status", new String[]{"online"});
        VALUES.put("/device/version", new String[]{"version"});
        VALUES.put("/device/report", new String[]{"password"});
        VALUES.put("/device/dialpad", new String[]{"type"});
        VALUES.put("/device/noshutdown", new String[]{"other"});
        VALUES.put("/device/heart/get", HEART);
        VALUES.put("/device/heart/set", HEART);
        VALUES.put("/device/sedentary/get", SEDENTARY);
        VALUES.put("/device/sedentary/set", SEDENTARY);
    }

    /** Numbers read as Long when whole, so they are answered without a fraction. */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final HttpServer server;
    /** e-mail (or mobile) → {u_id, email, name, pwd} */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** token → u_id */
    private final Map<String, String> tokens = new HashMap<>();
    /** imei → {imei, d_id, u_id, name, device_type, online, settings..., last_online_ip when moved} */
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final Map<String, Object> defaults;
    private final List<Object> unbound;
    private final List<Map<String, Object>> requests = new ArrayList<>();

    /**
     * Starts serving on loopback at port (0: any free port), seeded from the JSON read.
     */
    @SuppressWarnings("unchecked")
    public BackendServer(int port, Reader seed) throws IOException {
        Map<String, Object> seedData = gson.fromJson(seed, MAP);
        for (Object a : (List<Object>) seedData.get("accounts")) {
            Map<String, Object> account = (Map<String, Object>) a;
            accounts.put((String) account.get("email"), account);
        }
        defaults = (Map<String, Object>) seedData.get("defaults");
        for (Object d : (List<Object>) seedData.get("devices")) {
            Map<String, Object> device = new LinkedHashMap<>(defaults);
            device.putAll((Map<String, Object>) d);
            devices.put((String) device.get("imei"), device);
        }
        unbound = (List<Object>) seedData.get("unbound");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** "host:port" of this server. */
    public String address() {
        InetSocketAddress socketAddress = server.getAddress();
        return socketAddress.getAddress().getHostAddress() + ":" + socketAddress.getPort();
    }

    /**
     * The watch now answers at the other stand-in: it gets the watch, its owner's account and
     * tokens; this one names the other's address as the watch's last_online_ip from now on.
     */
    public void moveDevice(String imei, BackendServer to) {
        synchronized (this) {
            synchronized (to) {
                Map<String, Object> device = devices.get(imei);
                Map<String, Object> copy = new LinkedHashMap<>(device);
                copy.remove("last_online_ip");
                to.devices.put(imei, copy);
                for (Map<String, Object> account : accounts.values()) {
                    if (account.get("u_id").equals(device.get("u_id"))) {
                        to.accounts.put((String) account.get("email"), account);
                    }
                }
                for (Map.Entry<String, String> token : tokens.entrySet()) {
                    if (token.getValue().equals(device.get("u_id"))) {
                        to.tokens.put(token.getKey(), token.getValue());
                    }
                }
                device.put("last_online_ip", to.address());
            }
        }
    }

    /** The requests received, oldest first: each the body's values plus "path". */
    public synchronized List<Map<String, Object>> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> body = null;
        try {
            body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), MAP);
        } catch (RuntimeException ignored) {
            // answered as an empty request
        }
        if (body == null) {
            body = new HashMap<>();
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer;
        synchronized (this) {
            Map<String, Object> record = new LinkedHashMap<>(body);
            record.put("path", path);
            requests.add(record);
            answer = answer(path, body);
        }
        byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The answer to one request, or null for an unknown path. */
    private Map<String, Object> answer(String path, Map<String, Object> request) {
        Map<String, Object> account = accounts.get(string(request, "username"));
        switch (path) {
            case "/user/login":
                if (account == null || !account.get("pwd").equals(request.get("pwd"))) {
                    return result(2);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, (String) account.get("u_id"));
                Map<String, Object> user = values(account, "u_id", "email", "name");
                user.put("token", token);
                return result(0, user);
            case "/user/register":
                if (account != null) {
                    return result(3);
                }
                account = new LinkedHashMap<>();
                account.put("u_id", String.valueOf(1001 + accounts.size()));
                account.put("email", string(request, "username"));
                account.put("name", string(request, "username"));
                account.put("pwd", string(request, "pwd"));
                accounts.put(string(request, "username"), account);
                return result(0, values(account, "u_id", "email"));
            case "/user/findPwd":
                return result(accounts.containsKey(string(request, "email")) ? 0 : 2);
            default:
                break;
        }
        String u_id = tokens.get(string(request, "token"));
        if (path.equals("/device/list") || path.equals("/device/bind")) {
            if (u_id == null || !u_id.equals(request.get("u_id"))) {
                return result(5);
            }
            if (path.equals("/device/bind")) {
                if (!unbound.remove(request.get("imei"))) {
                    return result(6);
                }
                Map<String, Object> device = new LinkedHashMap<>(defaults);
                device.put("imei", request.get("imei"));
                device.put("d_id", (long) devices.size() + 1);
                device.put("u_id", u_id);
                device.put("name", request.get("name"));
                devices.put(string(request, "imei"), device);
            }
            Map<String, Object> list = result(0);
            List<Object> deviceList = new ArrayList<>();
            for (Map<String, Object> device : devices.values()) {
                if (u_id.equals(device.get("u_id"))) {
                    Map<String, Object> item = values(device, "imei", "d_id", "name", "device_type", "online");
                    item.put("ip", address());
                    deviceList.add(item);
                }
            }
            list.put("deviceList", deviceList);
            return list;
        }
        boolean command = path.startsWith("/device/command/");
        if (!command && !VALUES.containsKey(path)) {
            return null;
        }
        if (u_id == null) {
            return result(5);
        }
        Map<String, Object> device = findDevice(request);
        if (device == null || !u_id.equals(device.get("u_id"))) {
            return result(6);
        }
        boolean online = ((Number) device.get("online")).intValue() == 1;
        int code = 0;
        if (command) {
            code = online ? 0 : 1;
        } else if (SETTERS.contains(path)) {
            for (String key : VALUES.get(path)) {
                if (request.containsKey(key)) {
                    device.put(key, request.get(key));
                }
            }
            code = online ? 0 : 4;
        }
        Map<String, Object> answer = result(code, command ? null : values(device, VALUES.get(path)));
        answer.put("service_ip", address());
        answer.put("last_online_ip", device.containsKey("last_online_ip") ? device.get("last_online_ip") : address());
        return answer;
    }

    /** By imei when the request has one, else by d_id. */
    private Map<String, Object> findDevice(Map<String, Object> request) {
        if (request.get("imei") != null && !"".equals(request.get("imei"))) {
            return devices.get(string(request, "imei"));
        }
        for (Map<String, Object> device : devices.values()) {
            if (request.get("d_id") instanceof Number && device.get("d_id") instanceof Number
                    && ((Number) request.get("d_id")).longValue() == ((Number) device.get("d_id")).longValue()) {
                return device;
            }
        }
        return null;
    }

    private static String string(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    private static Map<String, Object> values(Map<String, Object> from, String... keys) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : keys) {
            values.put(key, from.get(key));
        }
        return values;
    }

    private static Map<String, Object> result(int code) {
        return result(code, null);
    }

    private static Map<String, Object> result(int code, Object resultBean) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", code == 0 ? "ok" : "error " + code);
        if (resultBean != null) {
            result.put("resultBean", resultBean);
        }
        return result;
    }

    /**
     * main [port] [seedFile]: serves until killed (defaults: any free port, stubs/backend/seed.json).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String seedFile = args.length > 1 ? args[1] : "stubs/backend/seed.json";
        Reader seed = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8);
        BackendServer backend;
        try {
            backend = new BackendServer(port, seed);
        } finally {
            seed.close();
        }
        System.out.println("Backend stand-in on http://" + backend.address());
    }
}
