/*
 * Stand-in for the app's REST server (and for WeChat's sign-in endpoints), which can't be had here.
 * Plain JDK HttpServer + Gson: state lives in memory, starting from the seed files in stubs/server/seed.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * The server: routes {@code POST /api/ktfagent/<path>/} to {@link Api}, {@code GET /wechat/sns/...} to the
 * WeChat stand-in, and serves the files its data points at ({@code /media/...}, {@code /download/app.apk}).
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final File seedDir;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        seedDir = seedDir();
        api = new Api(seedDir, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on {@code port} (0 = a free port) with fresh state read from the seed files. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL of the app's API, ending in {@code /}. */
    public String apiBase() {
        return "http://127.0.0.1:" + port() + "/api/ktfagent/";
    }

    /** Base URL of the WeChat sign-in stand-in, ending in {@code /}. */
    public String wechatBase() {
        return "http://127.0.0.1:" + port() + "/wechat/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to {@code phone} (what the user would read from the message), or null. */
    public String smsCode(String phone) {
        return api.smsCode(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        StubServer server = start(port);
        System.out.println("[stubserver] seed " + server.seedDir.getAbsolutePath());
        System.out.println("[stubserver] api " + server.apiBase() + "  wechat " + server.wechatBase());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /** stubs/server/seed under the working dir, else seed beside the pom. */
    private static File seedDir() {
        File f = new File("stubs/server/seed");
        return f.isDirectory() ? f : new File(System.getProperty("stubserver.pomdir", "."), "seed");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/api/ktfagent/media/")) {
                path = path.substring("/api/ktfagent".length());
            }
            if (path.startsWith("/api/ktfagent/") && method.equals("POST")) {
                String name = path.substring("/api/ktfagent/".length()).replaceAll("^/+|/+$", "");
                byte[] body = ex.getRequestBody().readAllBytes();
                String token = ex.getRequestHeaders().getFirst("membertoken");
                Map<String, String> headers = new HashMap<>();
                ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toUpperCase(), v.isEmpty() ? "" : v.get(0)));
                JsonObject reply = api.call(name, token, new String(body, StandardCharsets.UTF_8), headers);
                System.out.println("[stubserver] POST " + name + " -> " + reply.get("code").getAsInt()
                        + (reply.get("code").getAsInt() == 1 ? "" : " " + reply.get("msg").getAsString()));
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/wechat/") && method.equals("GET")) {
                JsonObject reply = api.wechat(path.substring("/wechat/".length()), query(ex));
                System.out.println("[stubserver] GET wechat/" + path.substring("/wechat/".length()) + " -> "
                        + (reply.has("errcode") ? reply.get("errcode").getAsInt() : 0));
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download/app.apk") && method.equals("GET")) {
                System.out.println("[stubserver] GET download/app.apk -> 200");
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/media/") && method.equals("GET") && path.length() > 7 && !path.contains("..")) {
                System.out.println("[stubserver] GET " + path.substring(1) + " -> 200");
                String file = path.substring("/media/".length());
                send(ex, 200, contentType(file), media(file));
            } else {
                System.out.println("[stubserver] " + method + " " + path + " -> 404");
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small generated file of the kind its name says. */
    private byte[] media(String name) throws IOException {
        // The content is built from the requested name alone. Any .png, .jpg or .jpeg name gets a
        // fresh 64x64 single-colour image, .html gets a one-heading page, and every other name
        // gets a short text body. So .mp4 and .mp3 files, sent as video/mp4 and audio/mpeg by
        // contentType, hold text rather than playable media.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x2ACFB7 ^ (name.hashCode() & 0xFFFFFF)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, lower.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (lower.endsWith(".html")) {
            return ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return ("stand-in media " + name).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    /** The "new version" download: a small zip standing in for the apk. */
    private byte[] apk() throws IOException {
        // The body is a zip holding only README.txt, with no AndroidManifest.xml or signature, so
        // Android's package installer rejects it as an APK even though the response at 131
        // declares the Android package archive type.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("stand-in update package, version " + api.latestVersion()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
