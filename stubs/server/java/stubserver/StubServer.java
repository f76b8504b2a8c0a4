package stubserver;

/*
 * Stands in for the app's backend (the server behind AppConstants.getBaseUrl(), which cannot be had): a
 * small HTTP server on this machine built on the JDK's HttpServer and Gson. It answers the 25 request
 * kinds the app sends (see Backend) in the envelope {"status":1,"message":"ok","data":...}, or a status
 * other than 1 with a message, and serves the placeholder images, media files and web pages its data
 * names. SMS codes are "sent" by printing them and can be read back with lastCode(phone).
 *
 * Start: java -cp <classes>:<gson jar>:stubs/server/resources stubserver.StubServer [port]   (default 8080)
 * and run the app with -Dqhvideo.base_url=<the printed base URL>. In a test: StubServer.start(0).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final String baseUrl;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        backend.base = baseUrl;
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The URL the app's paths resolve against, ending in "/", e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    /** The feedback received so far: user_id, contact_info, content, create_at. */
    public List<Map<String, String>> feedbacks() {
        return backend.feedbacks();
    }

    /** Makes launch_screen answer this URL (relative to the base URL, or absolute); returns the one before. */
    public String setLaunchScreen(String url) {
        return backend.setLaunchScreen(url);
    }

    /** Makes the ad at the position (index, index2, list) answer this URL, or none for null; returns the one before. */
    public String setAd(String position, String url) {
        return backend.setAd(position, url);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + server.baseUrl());
        System.out.println("Point the app at it with -Dqhvideo.base_url=" + server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.startsWith("{") || (contentType != null && contentType.contains("json"))) {
                parseJson(body, params);
            } else {
                parseForm(body, params);
            }
            if (method.equals("GET") && serveFile(ex, path, params)) return;
            System.out.println("[stub] " + method + " /" + path + " " + params);
            JsonElement data = backend.handle(new Backend.Req(method, path, params, ex.getRequestHeaders().getFirst("token")));
            if (data == null) {
                reply(ex, 404, envelope(0, "no such request: " + method + " /" + path, null));
            } else {
                reply(ex, 200, envelope(1, "ok", data));
            }
        } catch (Backend.ApiError e) {
            System.out.println("[stub]   refused: " + e.status + " " + e.getMessage());
            reply(ex, 200, envelope(e.status, e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, envelope(0, e.toString(), null));
        }
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonObject envelope) throws IOException {
        // JsonElement.toString() keeps "data": null and leaves HTML in strings unescaped.
        send(ex, code, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** "a=1&b=2" (query or form body) into params. */
    private static void parseForm(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** A JSON object body into params; an array value gives one entry per element, e.g. {"id":["a","b"]}. */
    private static void parseJson(String text, Map<String, List<String>> params) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            List<String> values = params.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            JsonArray array = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : null;
            if (array == null) {
                values.add(text(e.getValue()));
            } else {
                for (JsonElement item : array) values.add(text(item));
            }
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.isJsonNull() ? null : e.toString();
    }

    // ---- files named by the data: placeholder images, media and web pages ----

    private boolean serveFile(HttpExchange ex, String path, Map<String, List<String>> params) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("img/") && name.endsWith(".png")) {
            send(ex, 200, "image/png", png(size(params, "w", 320), size(params, "h", 180), colourOf(name)));
        } else if (path.startsWith("media/") && name.endsWith(".wav")) {
            send(ex, 200, "audio/wav", wav());
        } else if (path.startsWith("media/") && name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", mp4());
        } else if (path.startsWith("web/") && name.endsWith(".html")) {
            String html = backend.webPage(name.substring(0, name.length() - 5));
            if (html == null) send(ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    private static int size(Map<String, List<String>> params, String name, int missing) {
        List<String> values = params.get(name);
        if (values == null || values.isEmpty()) return missing;
        return Math.max(1, Math.min(2048, Integer.parseInt(values.get(0))));
    }

    /** A fixed mid-tone colour for each file name, so different images look different. */
    private static int colourOf(String name) {
        int h = name.hashCode();
        return (64 + (h & 0x7f)) << 16 | (64 + (h >> 7 & 0x7f)) << 8 | (64 + (h >> 14 & 0x7f));
    }

    /** A one-colour RGB PNG: signature, IHDR, IDAT (zlib rows, filter 0), IEND. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) z.write(row);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** One second of silence: 8 kHz, 8-bit mono PCM WAV. */
    private static byte[] wav() throws IOException {
        int samples = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + samples, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) out.write(128);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }

    /** A placeholder video file: only an MP4 "ftyp" box, no frames. */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
