// Part of the stand-in for the app's backend, which can't be had: the HTTP side. One POST endpoint
// (any path) takes the app's JSON request, checks TransKey and dispatches on TransType; GET
// /files/<name> serves seed files and uploads.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import static server.Api.s;

public final class StandInServer {
    private final HttpServer http;
    private final Store store;
    private final Map<String, Api.Code> codes = new HashMap<>();

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        AccountCodes.register(codes);
        HomeCodes.register(codes);
        SocialCodes.register(codes);
        MessageCodes.register(codes);
        ChamberCodes.register(codes);
        ReliefCodes.register(codes);
        CarpoolCodes.register(codes);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer server = new StandInServer(http, Store.load("http://127.0.0.1:" + http.getAddress().getPort()));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: the last code FSYZM issued for phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StandInServer server = start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex);
                return;
            }
            String body = new String(Api.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply = answer(body);
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", system("系统繁忙").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String body) {
        JsonObject req = parseRequest(body);
        if (req == null) return system("请求格式错误");
        String type = s(req, "TransType");
        Api.Code code = codes.get(type);
        if (code == null) return system("未知的交易码: " + type);
        if (!md5(type + s(req, "TrasnTimeSpan")).equalsIgnoreCase(s(req, "TransKey"))) return system("TransKey 校验失败");
        JsonObject data;
        synchronized (store) {
            try {
                data = code.run(new Api.Req(req, store));
            } catch (Api.Fail f) {
                data = Api.fail(f.getMessage());
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("nResul", 1);
        reply.addProperty("sMessage", "");
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject system(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("nResul", 0);
        reply.addProperty("sMessage", message);
        return reply;
    }

    /** The JSON request body, or null when it is none. */
    private static JsonObject parseRequest(String body) {
        try {
            JsonElement e = JsonParser.parseString(body.trim());
            if (e.isJsonObject() && e.getAsJsonObject().has("TransType")) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return null;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] bytes = path.startsWith("/files/") ? store.file(path.substring(7)) : null;
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
