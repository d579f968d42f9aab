// What the stand-in servers share: a local HTTP server (JDK com.sun.net.httpserver) on one port of this
// machine, its routes (method and path pattern to a handler), the request as a handler reads it (its
// multipart form too), the answer sent as JSON, HTML or bytes, the time as the servers write it and
// one-colour pictures.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public abstract class LocalServer<R extends LocalServer.Request> {
    public final HttpServer http;
    public final String base;
    public final List<Route<R>> routes = new ArrayList<>();

    protected LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + port;
    }

    /** Starts answering once the subclass has set its routes and data. */
    protected void open() {
        http.createContext("/", this::handle);
        http.start();
    }

    /** The servers started in this class loader, by their class. */
    private static final Map<Class<?>, LocalServer<?>> RUNNING = new HashMap<>();

    public interface Factory<S> {
        S make(int port) throws IOException;
    }

    /**
     * Starts a server of the type on the port, or hands back the one already running. Each test
     * sandbox loads its own copy of the server classes: the server another copy started holds the
     * port, so it is stopped through the hook it left in the system properties.
     */
    @SuppressWarnings("unchecked")
    protected static synchronized <S extends LocalServer<?>> S start(Class<S> type, int port, Factory<S> factory) throws IOException {
        S server = (S) RUNNING.get(type);
        if (server == null) {
            String hook = type.getName() + ".stop";
            Object other = System.getProperties().get(hook);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            server = factory.make(port);
            RUNNING.put(type, server);
            System.getProperties().put(hook, (Runnable) server::stop);
        }
        return server;
    }

    /** The server of the type started in this class loader, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <S extends LocalServer<?>> S running(Class<S> type) {
        return (S) RUNNING.get(type);
    }

    public void stop() {
        http.stop(0);
        synchronized (LocalServer.class) {
            RUNNING.remove(getClass(), this);
        }
    }

    /** A new request of the subclass's kind. */
    protected abstract R request();

    /** A page to send as HTML. */
    public static class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    public interface Handler<R> {
        Object answer(R req) throws Exception;
    }

    public static class Route<R> {
        public final String method;
        public final Pattern path;
        public final Handler<R> handler;

        public Route(String method, String path, Handler<R> handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** One request: path groups, query and form fields, the body, a multipart form's fields and files. */
    public static class Request {
        public HttpExchange exchange;
        public Matcher match;
        public final Map<String, String> params = new HashMap<>();
        public String body = "";
        public byte[] raw = new byte[0];
        /** The HTTP status of the answer. */
        public int status = 200;
        public final Map<String, String> responseHeaders = new HashMap<>();
        private Map<String, String> fields;
        private Map<String, byte[]> files;

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String path(int group) {
            return match.group(group);
        }

        public JSONObject json() throws JSONException {
            return body.isEmpty() ? new JSONObject() : new JSONObject(body);
        }

        /** A form field, also from a multipart body. */
        public String field(String name) {
            files();
            return fields.containsKey(name) ? fields.get(name) : param(name);
        }

        /** The files of a multipart/form-data body, by part name, in the order sent. */
        public Map<String, byte[]> files() {
            if (files != null) {
                return files;
            }
            fields = new HashMap<>();
            files = new LinkedHashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
                return files;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(headEnd + 4);
                byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headEnd).contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
            return files;
        }
    }

    /** The time now as the servers write it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A picture of one colour. */
    public static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public void route(String method, String path, Handler<R> handler) {
        routes.add(new Route<>(method, path, handler));
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            R req = request();
            req.exchange = exchange;
            parse(exchange.getRequestURI().getRawQuery(), req.params);
            req.raw = read(exchange.getRequestBody());
            req.body = new String(req.raw, StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(req.body, req.params);
            }
            for (Route<R> route : routes) {
                Matcher m = route.path.matcher(path);
                if (m.matches() && (route.method.equals("*") || route.method.equals(method))) {
                    req.match = m;
                    Object answer;
                    synchronized (this) {
                        answer = route.handler.answer(req);
                    }
                    if (answer instanceof byte[]) {
                        send(exchange, req.status, "image/png", (byte[]) answer, req.responseHeaders);
                    } else if (answer instanceof Html) {
                        send(exchange, req.status, "text/html; charset=utf-8",
                                ((Html) answer).text.getBytes(StandardCharsets.UTF_8), req.responseHeaders);
                    } else {
                        send(exchange, req.status, "application/json; charset=utf-8",
                                String.valueOf(answer).getBytes(StandardCharsets.UTF_8), req.responseHeaders);
                    }
                    return;
                }
            }
            send(exchange, 404, "text/plain", ("no " + method + " " + path).getBytes(StandardCharsets.UTF_8), new HashMap<String, String>());
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), new HashMap<String, String>());
        }
    }

    public static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
