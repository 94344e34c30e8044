/*
 * Stand-in for the app's backend (the real one can't be had here): a small HTTP server on the
 * JDK's com.sun.net.httpserver, on a loopback port, answering under chopin/ what RestApiClient
 * asks, with its data in data.json beside it. Registrations are kept in memory.
 */
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubBackend {

    private static final String NAME_FILTER = "filter[where][name]=";
    private static final String[] REGISTER_FIELDS = {"firstName", "lastName", "email", "phone"};

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> data;
    private final List<Map<String, Object>> registrations = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String json = new String(read(StubBackend.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8);
        // Image addresses in the data are relative to the server itself.
        data = mapper.readValue(json.replace("${base}", url()), Map.class);
        server.createContext("/chopin/", this::handle);
        server.start();
    }

    /** Starts the server on the given loopback port, 0 for a free one. */
    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/chopin/";
    }

    public List<Map<String, Object>> registrations() {
        return registrations;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/chopin/".length());
        String query = exchange.getRequestURI().getQuery();
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("api/events/findOne")) {
                sendNamed(exchange, "events", query);
            } else if (method.equals("GET") && path.equals("api/infos/findOne")) {
                sendNamed(exchange, "infos", query);
            } else if (method.equals("GET") && path.equals("api/cars")) {
                send(exchange, 200, "application/json", mapper.writeValueAsBytes(data.get("cars")));
            } else if (method.equals("POST") && path.equals("api/register")) {
                register(exchange);
            } else if (method.equals("GET") && path.startsWith("images/")) {
                send(exchange, 200, "image/png", read(StubBackend.class.getResourceAsStream("placeholder.png")));
            } else {
                send(exchange, 404, "application/json", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void sendNamed(HttpExchange exchange, String collection, String query) throws IOException {
        String name = query != null && query.startsWith(NAME_FILTER) ? query.substring(NAME_FILTER.length()) : null;
        for (Map<String, Object> record : data.get(collection)) {
            if (record.get("name").equals(name)) {
                send(exchange, 200, "application/json", mapper.writeValueAsBytes(record));
                return;
            }
        }
        sendError(exchange, 404, "No " + collection + " record named " + name);
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, Object> request = mapper.readValue(read(exchange.getRequestBody()), Map.class);
        for (String field : REGISTER_FIELDS) {
            Object value = request.get(field);
            if (value == null || value.toString().trim().isEmpty()) {
                sendError(exchange, 422, "The field " + field + " is required.");
                return;
            }
        }
        synchronized (registrations) {
            for (Map<String, Object> registered : registrations) {
                if (registered.get("email").toString().equalsIgnoreCase(request.get("email").toString())) {
                    sendError(exchange, 422, "The email " + request.get("email") + " is already registered.");
                    return;
                }
            }
            Map<String, Object> record = new LinkedHashMap<>();
            for (String field : REGISTER_FIELDS) {
                record.put(field, request.get(field));
            }
            record.put("id", registrations.size() + 1);
            registrations.add(record);
            send(exchange, 200, "application/json", mapper.writeValueAsBytes(record));
        }
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("statusCode", status);
        error.put("message", message);
        send(exchange, status, "application/json", mapper.writeValueAsBytes(Collections.singletonMap("error", error)));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
