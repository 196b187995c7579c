/*
 * Replacement of the app's own server (the endpoints of retrofit/ApiInterfaceFonts), which can't be
 * had here. It runs on this machine, started by the tests and the start command on a free port of
 * 127.0.0.1 that it writes into the setting "stylishfonts.server" (ApiClient's base URL); it answers each
 * form-encoded POST from the data files in stubs/server; "{base}" in them becomes its own address,
 * and GET /files/... serves the pictures they name.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each POST is answered by its endpoint path and form "action" alone, with replies built from the
 * JSON files in the data folder, which are read again on every request; an unknown path or action
 * gets status 0 with an "Unknown request" message. Sticker and frame replies carry status as the
 * string "1" and the others carry the number 1, and every form is kept in received for tests to
 * inspect.
 */
public final class AppServer {

    private static AppServer running;

    private final HttpServer server;
    private final File dataDir;
    private final String base;
    private final Map<String, Integer> requestsByDevice = new HashMap<>();
    /** Every form received, in order, with its endpoint under "path". */
    public final List<Map<String, String>> received = new ArrayList<>();

    private AppServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("stylishfonts.server", base);
    }

    /** Starts the server once for the whole run and points ApiClient's base URL at it. */
    public static synchronized AppServer ensureStarted() throws IOException {
        if (running == null) {
            running = new AppServer(0, new File(System.getProperty("stylishfonts.serverData", "stubs/server")));
        }
        System.setProperty("stylishfonts.server", running.base); // the property is JVM-wide; each Robolectric sandbox has its own server
        return running;
    }

    public void stop() {
        server.stop(0);
        synchronized (AppServer.class) {
            if (running == this) running = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
            File file = new File(dataDir, path);
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.put("path", path);
        synchronized (received) {
            received.add(form);
        }
        JsonObject reply = answer(path, form);
        send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String path, Map<String, String> form) throws IOException {
        String action = form.getOrDefault("action", "");
        JsonObject reply = new JsonObject();
        switch (path) {
            case "bioMaster.php":
                return ok(reply, 1, data("bios.json"));
            case "api.php":
                return ok(reply, 1, data("fonts.json"));
            case "ads/adsapi.php":
                ok(reply, 1, data("banners.json"));
                reply.add("nativeAds", new com.google.gson.JsonArray());
                reply.add("photoAppBannerAds", new com.google.gson.JsonArray());
                return reply;
            case "stickersMasterV2.php":
                if ("getSticker".equals(action)) {
                    JsonObject stickers = new JsonObject();
                    stickers.add("category", data("stickers.json"));
                    ok(reply, "1", stickers);
                    reply.addProperty("adsCounter", 3);
                    reply.addProperty("moreInfo", base + "files/moreInfo.html");
                    return reply;
                }
                if ("getFrames".equals(action)) {
                    JsonObject frames = new JsonObject();
                    frames.add("frames", data("frames.json"));
                    ok(reply, "1", frames);
                    reply.addProperty("iconPath", base + "files/frames/");
                    return reply;
                }
                break;
            case "openai-api-v2.php":
                if ("updatePurchase".equals(action)) {
                    return ok(reply, 1, new com.google.gson.JsonArray());
                }
                // Remaining requests are counted per deviceId in memory only, starting from zero
                // each time the server starts. registerDevice reports the count without adding to
                // it, while each sendRequest adds one before reporting, so with totalRequest 5 the
                // third sendRequest reports "2", and the value never drops below "0".
                if ("registerDevice".equals(action) || "sendRequest".equals(action)) {
                    JsonObject ai = data("ai.json").getAsJsonObject();
                    int total = ai.get("totalRequest").getAsInt();
                    int used;
                    synchronized (requestsByDevice) {
                        used = requestsByDevice.getOrDefault(form.get("deviceId"), 0);
                        if ("sendRequest".equals(action)) {
                            requestsByDevice.put(form.get("deviceId"), ++used);
                        }
                    }
                    ok(reply, 1, ai.get("data"));
                    reply.addProperty("enableFunction", ai.get("enableFunction").getAsInt());
                    reply.addProperty("totalRequest", total);
                    reply.addProperty("remainingRequest", String.valueOf(Math.max(0, total - used)));
                    reply.addProperty("aiModel", ai.get("aiModel").getAsString());
                    return reply;
                }
                break;
            default:
                break;
        }
        reply.addProperty("status", 0);
        reply.addProperty("message", "Unknown request: " + path + " " + action);
        return reply;
    }

    private static JsonObject ok(JsonObject reply, Object status, JsonElement data) {
        if (status instanceof String) {
            reply.addProperty("status", (String) status);
        } else {
            reply.addProperty("status", (Integer) status);
        }
        reply.addProperty("message", "Success");
        reply.add("data", data);
        return reply;
    }

    private JsonElement data(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", code == 200 && body.length > 0 && body[0] == '{'
                ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
