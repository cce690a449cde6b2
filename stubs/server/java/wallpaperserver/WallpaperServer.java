/*
 * Stand-in for the wallpaper server, which cannot be reached from here: a small HTTP server that
 * answers the app's wallpaper list from the data file wallpapers.json and serves the images its
 * rows name. It is not part of the app; the tests and the start command run it in-process, and
 * `main` runs it alone.
 */
package wallpaperserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltario.ddbz.utils.DesUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /wallpaper/library/list takes {"request": 3DES(json)} with Pageindex (from 1), Pagesize and
 * one filter: Type (a category name) if not empty, else the first of Hot / Like / Creative /
 * Handpick that is true, else every row. It answers {"Code":200,"Count":rows in all,"Data":
 * 3DES(json array of that page's rows, Img made a full url)}, or Code 400 when the request cannot
 * be read. GET /img/NAME serves that image; a query string is ignored.
 */
public class WallpaperServer {
    private static final String[] FLAGS = {"Hot", "Like", "Creative", "Handpick"};
    private final JsonArray rows;
    private final HttpServer server;
    private final String baseUrl;

    private WallpaperServer(int port) throws IOException {
        try (InputStream in = resource("wallpapers.json")) {
            rows = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        }
        baseUrl = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wallpaper/library/list", this::list);
        server.createContext("/img/", this::image);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1:port; if that port is already served (by a server started
     * from another class loader of the same run), returns null and that one answers.
     */
    public static WallpaperServer start(int port) throws IOException {
        try {
            return new WallpaperServer(port);
        } catch (BindException e) {
            return null;
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = WallpaperServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing resource " + name);
        }
        return in;
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject request = JsonParser.parseString(DesUtils.decrypt3DES(body.get("request").getAsString())).getAsJsonObject();
            JsonArray matching = filter(request);
            int size = request.get("Pagesize").getAsInt();
            int from = (request.get("Pageindex").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, matching.size()); i++) {
                JsonObject row = matching.get(i).getAsJsonObject().deepCopy();
                row.addProperty("Img", baseUrl + row.get("Img").getAsString());
                page.add(row);
            }
            answer.put("Code", 200);
            answer.put("Msg", "success");
            answer.put("Count", matching.size());
            answer.put("Data", DesUtils.encrypt3DES(page.toString()));
        } catch (RuntimeException e) {
            answer.put("Code", 400);
            answer.put("Msg", "bad request: " + e);
        }
        send(exchange, 200, "application/json;charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray filter(JsonObject request) {
        String type = request.has("Type") ? request.get("Type").getAsString() : "";
        String flag = null;
        for (String f : FLAGS) {
            if (flag == null && request.has(f) && request.get(f).getAsBoolean()) {
                flag = f;
            }
        }
        JsonArray matching = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            boolean keep = !type.isEmpty() ? type.equals(row.get("Type").getAsString())
                    : flag == null || row.get(flag).getAsBoolean();
            if (keep) {
                matching.add(row);
            }
        }
        return matching;
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] png;
        try (InputStream in = resource(name)) {
            png = in.readAllBytes();
        } catch (IOException e) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", png);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server alone, on the port given (by default the app's, 18765), until stopped.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        new WallpaperServer(port);
        System.out.println("wallpaper server on http://127.0.0.1:" + port + "/");
    }
}
