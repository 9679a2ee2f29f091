// Stand-in for the app's HTTP servers (the hosts that AppConfig.getCommonHost() and the other
// base-URL settings name), run on this machine under the tests and the start command. Each part
// registers the endpoints its jobs call; a handler computes its answer from the request and the
// server's stored state. Answers use the app's envelope: {"status", "message", "data"}.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReplacementServer implements AutoCloseable {

    /** Computes the data of an answer; throws {@link Failure} for an error answer. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An error answer: the HTTP code stays 200 and the envelope carries the status. */
    public static final class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An answer sent as it is (status code, headers, body), for hosts that do not use the envelope. */
    public static final class Raw {
        final int code;
        final Map<String, String> headers;
        final byte[] body;

        public Raw(int code, Map<String, String> headers, byte[] body) {
            this.code = code;
            this.headers = headers;
            this.body = body;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String body;
        /** The raw body and the request headers (names in lower case, first value). */
        public byte[] bytes;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.body = body;
            this.form = body.contains("=") && !body.startsWith("{") ? parse(body) : Collections.emptyMap();
        }

        /** A path, query or form parameter, in that order. */
        public String param(String name) {
            String value = pathParams.get(name);
            if (value == null) value = query.get(name);
            return value != null ? value : form.get(name);
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] parts = path.split("/");
            if (!this.method.equals(method) || parts.length != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    /** The server's stored state, shared by the handlers. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** "METHOD /path" of each request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ReplacementServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static ReplacementServer start() throws IOException {
        ReplacementServer server = new ReplacementServer();
        server.http.start();
        return server;
    }

    /** The base URL to hand to the app's host setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a handler for METHOD and a path pattern whose {name} segments match any value. */
    public ReplacementServer on(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(new Route(method, pattern, handler));
        }
        return this;
    }

    /** Registers a handler that answers ahead of the ones registered before it (a case replacing its class's answer). */
    public ReplacementServer onInstead(String method, String pattern, Handler handler) {
        synchronized (routes) {
            routes.add(0, new Route(method, pattern, handler));
        }
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int code = 200;
        Route route = null;
        Map<String, String> params = null;
        synchronized (routes) {
            for (Route candidate : routes) {
                params = candidate.match(method, path);
                if (params != null) {
                    route = candidate;
                    break;
                }
            }
        }
        if (route == null) {
            code = 404;
            envelope.put("status", 404);
            envelope.put("message", "no such endpoint");
        } else {
            try {
                Request request = new Request(method, path, params, parse(exchange.getRequestURI().getRawQuery()), body);
                request.bytes = raw;
                exchange.getRequestHeaders().forEach((name, values) ->
                        request.headers.put(name.toLowerCase(java.util.Locale.ROOT), values.get(0)));
                Object data = route.handler.handle(request);
                if (data instanceof Raw) {
                    Raw answer = (Raw) data;
                    answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
                    exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer.body);
                    }
                    return;
                }
                envelope.put("status", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Failure failure) {
                envelope.put("status", failure.status);
                envelope.put("message", failure.getMessage());
            } catch (Exception e) {
                code = 500;
                envelope.put("status", 500);
                envelope.put("message", String.valueOf(e));
            }
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
