// Stand-in for the app's API server: the HTTP side (JDK HttpServer on 127.0.0.1), form and multipart
// parsing, uploaded files and placeholder images served back over GET. The answers come from Backend.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public final class ApiServer {
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.:\\[\\]-]+");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Path dir;

    private ApiServer(HttpServer http, ExecutorService pool, Backend backend, Path dir) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
        this.dir = dir;
    }

    /** Starts a server with fresh seed state on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            Path dir = Files.createTempDirectory("apiserver-files");
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apiserver");
                t.setDaemon(true);
                return t;
            });
            ApiServer server = new ApiServer(http, pool, new Backend(dir), dir);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code issued to this mobile (also printed to the output), or null. */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temp folder left behind is harmless
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("API server stand-in running at " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path f = backend.file(path.substring(7));
                if (f == null || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(f);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path.substring(5)));
            } else if (path.startsWith("/help/detail/")) {
                Backend.Help h = backend.help(path.substring(13));
                String html = h == null ? "<p>内容不存在</p>" : "<h3>" + h.title + "</h3><p>" + h.content + "</p>";
                send(ex, h == null ? 404 : 200, "text/html; charset=utf-8",
                        ("<html><meta charset=\"utf-8\"><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = new HashMap<>();
                List<String> files = new ArrayList<>();
                form(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String token = ex.getRequestHeaders().getFirst("token");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    // files are kept only for a known caller; the others get their 401 from Backend
                    if (backend.known(token)) {
                        multipart(body, type, params, files);
                    }
                } else {
                    form(new String(body, StandardCharsets.UTF_8), params);
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = host != null && HOST.matcher(host).matches() ? "http://" + host : url();
                String json = backend.call(path, token, params, files, base);
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            String json = "{\"statusCode\":500,\"message\":\"服务器错误\",\"data\":{}}";
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: file parts are stored (their new names go to files), others are params. */
    private void multipart(byte[] body, String type, Map<String, String> params, List<String> files) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher name = DISPOSITION_NAME.matcher(head);
            Matcher file = DISPOSITION_FILE.matcher(head);
            if (file.find()) {
                files.add(backend.store(file.group(1), content));
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A generated 320x320 PNG whose colours and pattern follow the name, standing in for seed images. */
    private static byte[] placeholder(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((h & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, 320, 320);
        g.setColor(Color.getHSBColor(((h >> 8) & 0xff) / 255f, 0.6f, 0.75f));
        g.fillOval(60 + (h >>> 16) % 40, 60, 160, 160);
        g.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            g.fillRect(40, 250 + i * 14, 60 + ((h >>> (i * 4)) & 0xf) * 12, 6);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
