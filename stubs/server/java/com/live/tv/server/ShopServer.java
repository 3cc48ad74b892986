// Stand-in for the app's shop server, for the tests and the start: an HTTP server on 127.0.0.1
// (a free port) that answers the app's API (http/APIService) from the seed data in seed.json and
// what its users write, kept in memory. Replies are {"code":1,"msg":...,"data":...}, failures
// {"code":0,"msg":...}; pictures named in the data are drawn by the server itself.
package com.live.tv.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ShopServer {

    private final HttpServer http;
    private final Store store;
    private final PayApi pay;
    /** Endpoints by lower-case path: the app spells some paths in more than one case. */
    private final Map<String, Api> routes = new HashMap<>();

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        store = new Store(url());
        pay = new PayApi(store);
        Map<String, Api> all = new HashMap<>();
        new UserApi(store).register(all);
        new MallApi(store).register(all);
        new CartApi(store).register(all);
        new OrderApi(store).register(all);
        new LiveApi(store).register(all);
        new SellerApi(store).register(all);
        pay.register(all);
        for (Map.Entry<String, Api> route : all.entrySet()) {
            routes.put(route.getKey().toLowerCase(Locale.ROOT), route.getValue());
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Starts a server with fresh state from the seed data.
     */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The base URL, "http://127.0.0.1:PORT/".
     */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The SMS code last sent to phone and not used yet, or null.
     */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /**
     * What Ping++ would tell the server after a payment went through: the order with that
     * order_no (a purchase, a recharge or a seller deposit; it is in the charge) is paid.
     */
    public void paid(String orderNo) {
        synchronized (store) {
            pay.paid(orderNo);
        }
    }

    /**
     * What the anchor's side would tell the server when the anchor stops: the room liveId is no
     * longer live (check_anchor_state answers "0", entering is refused, the lists leave it out).
     */
    public void endLive(String liveId) {
        synchronized (store) {
            store.rooms.get(liveId).addProperty("state", "0");
        }
    }

    /**
     * The feedback texts sent so far, oldest first.
     */
    public List<String> feedback() {
        synchronized (store) {
            List<String> texts = new ArrayList<>();
            for (JsonObject f : store.feedback) {
                texts.add(Json.s(f, "content"));
            }
            return texts;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Api api = routes.get(path.replaceAll("/+", "/").toLowerCase(Locale.ROOT));
            if (api == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            List<Req.Upload> uploads = new ArrayList<>();
            form(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, param(type, "boundary"), fields, uploads);
            } else {
                form(new String(body, StandardCharsets.UTF_8), fields);
            }
            JsonObject reply;
            synchronized (store) {
                try {
                    JsonElement data = api.handle(new Req(store, fields, uploads));
                    reply = Json.obj("code", 1, "msg", data.isJsonPrimitive() ? data.getAsString() : "success", "data", data);
                } catch (Fail fail) {
                    reply = Json.obj("code", 0, "msg", fail.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // A fault of the stand-in itself: shown to the app (and the test) as a failure reply.
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=UTF-8",
                    Json.obj("code", 0, "msg", "shop server: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Adds the fields of a query string or an application/x-www-form-urlencoded body.
     */
    private static void form(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits a multipart/form-data body: parts with a filename are uploads, the others fields.
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, List<Req.Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past the delimiter's CRLF (or the closing "--")
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int contentStart = indexOf(body, headersEnd, start) + headersEnd.length;
            String headers = new String(body, start, contentStart - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, contentStart, next - 2); // before the CRLF
            String filename = param(headers, "filename");
            if (filename != null) {
                uploads.add(new Req.Upload(filename, content));
            } else {
                fields.put(param(headers, "name"), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    /**
     * The value of a header parameter such as name="uid" or boundary=xyz; null when missing.
     */
    private static String param(String header, String name) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + name + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A 16x16 PNG of one colour, chosen by the path so that pictures can be told apart.
     */
    private static byte[] png(String path) throws IOException {
        // A mid-light colour picked by the path, so that pictures differ and dark text on them
        // stays readable.
        int h = path.hashCode();
        int rgb = ((0x60 + (h & 0x7f)) << 16) | ((0x60 + ((h >> 8) & 0x7f)) << 8) | (0x60 + ((h >> 16) & 0x7f));
        byte[] row = new byte[1 + 16 * 3];
        for (int x = 0; x < 16; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
