/*
 * STAND-IN: a small replacement for the app's own server, which can't be had here. It speaks the
 * app's protocol (form fields encrData and keyData, AES/CBC payloads, {"status","body"} answers)
 * and does the work from its own small data in Store. Not the real server.
 */
package co.rentaria.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendStub {
    /** The app's AES key: its first 16 bytes are the key and the IV. */
    private static final byte[] KEY = "AES_KEY_PLACEHOLDER".substring(0, 16).getBytes(StandardCharsets.UTF_8);

    /** One request: its key, its decrypted payload and the user whose token came with it. */
    public static class Call {
        public String key;
        public String plain;
        public Store.User user;

        public JsonObject json() {
            return plain == null || plain.isEmpty() ? new JsonObject() : JsonParser.parseString(plain).getAsJsonObject();
        }

        public String str(String name) {
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
        }
    }

    /** The answer: the status and the body that is sent encrypted. */
    public static class Reply {
        final String status;
        final String body;

        Reply(String status, String body) {
            this.status = status;
            this.body = body;
        }

        /** SUCCESS with a body: a String as it is, anything else as JSON. */
        public static Reply ok(Object body) {
            return new Reply("SUCCESS", body instanceof String ? (String) body : new Gson().toJson(body));
        }

        /** FAILURE with a text. */
        public static Reply fail(String text) {
            return new Reply("FAILURE", text);
        }

        /** Any other status, shown by the app as its message. */
        public static Reply status(String text) {
            return new Reply(text, "");
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The keys that are answered without a logged-in user's token. */
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer server;

    public BackendStub() {
        new AccountApi(store).register(this);
        new RechargeApi(store).register(this);
        new TransferApi(store).register(this);
        new DmtApi(store).register(this);
        new ReportApi(store).register(this);
        new RequestApi(store).register(this);
    }

    public void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    public void openRoute(String key, Handler handler) {
        routes.put(key, handler);
        open.put(key, true);
    }

    public BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> form = new HashMap<>();
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Reply reply;
        int code = 200;
        Handler handler = routes.get(key);
        if (handler == null) {
            code = 404;
            reply = Reply.status("Not found");
        } else {
            try {
                Call call = new Call();
                call.key = key;
                call.plain = decrypt(form.getOrDefault("encrData", ""));
                call.user = userOf(form.getOrDefault("keyData", ""));
                if (call.user == null && !open.containsKey(key)) {
                    reply = Reply.fail("Session expired. Please login again.");
                } else {
                    synchronized (store) {
                        reply = handler.handle(call);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = Reply.status("Server error");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", reply.status);
        out.addProperty("body", reply.body.isEmpty() ? "" : encrypt(reply.body));
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Store.User userOf(String keyData) throws Exception {
        String plain = decrypt(keyData);
        if (plain.isEmpty()) return null;
        JsonObject o = JsonParser.parseString(plain).getAsJsonObject();
        if (!o.has("UserID") || !o.has("Token") || o.get("UserID").isJsonNull() || o.get("Token").isJsonNull()) return null;
        Store.User user = store.user(o.get("UserID").getAsInt());
        return user != null && user.token != null && user.token.equals(o.get("Token").getAsString()) ? user : null;
    }

    public static String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text) throws Exception {
        if (text == null || text.trim().isEmpty()) return "";
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        return cipher;
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = new BackendStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + stub.url());
    }
}
