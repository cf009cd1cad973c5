/*
 * Serves JSON from a parsed data object on a loopback HTTP server: /login checks a form password,
 * /authkey issues a random key for a known user and database, and every other path needs one of
 * those keys in a Bearer header before it returns a status-true list or a status-false error.
 * Transaction, item and lookup paths filter the data by the query parameters they recognise and
 * ignore the rest. Day counts in the data become dates relative to today at 09:00, and keys live
 * only in memory, so a restart invalidates them.
 */
package stubs.backoffice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the shop's back-office server that BeeToolkit reads over HTTP. It serves the paths
 * of BeeToolkit's ApiService from a JSON data file (backoffice-data.json, or the file named as the
 * second argument): it checks the login password and the bearer key, and filters by every
 * parameter it is sent. Dates in the data are days before today, so the data stays current.
 * Usage: BackOfficeServer [port (8095)] [data file]
 */
public class BackOfficeServer {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    private final Set<String> authKeys = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public BackOfficeServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        InputStream in = args.length > 1 ? Files.newInputStream(Paths.get(args[1]))
                : BackOfficeServer.class.getResourceAsStream("/backoffice-data.json");
        BackOfficeServer backOffice = new BackOfficeServer(port, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        backOffice.start();
        System.out.println("Back-office stand-in on http://127.0.0.1:" + backOffice.getPort() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            if ("/login".equals(path)) {
                login(exchange, parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if ("/authkey".equals(path)) {
                authKey(exchange);
            } else if (!authKeys.contains(bearer(exchange))) {
                send(exchange, 401, error("invalid auth key"));
            } else if (path.startsWith("/trans/")) {
                send(exchange, 200, list(transactions(path.substring("/trans/".length()), query)));
            } else if ("/items".equals(path)) {
                send(exchange, 200, list(items(query)));
            } else if ("/items/trans".equals(path)) {
                send(exchange, 200, list(itemTrans(query)));
            } else {
                String table = Map.of("/branches", "branches", "/currencies", "currencies", "/pricelevels", "pricelevels",
                        "/itemgroups", "itemgroups", "/suppliers", "suppliers", "/warehouses", "warehouses").get(path);
                send(exchange, table == null ? 404 : 200, table == null ? error("not found") : list(data.getAsJsonArray(table)));
            }
        } catch (RuntimeException ex) {
            send(exchange, 400, error(String.valueOf(ex.getMessage())));
        }
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        JsonObject user = user(form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
            send(exchange, 401, error("wrong user name or password"));
        } else {
            send(exchange, 200, user.get("databases"));
        }
    }

    private void authKey(HttpExchange exchange) throws IOException {
        JsonObject post = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject user = user(text(post, "username"));
        JsonObject answer = new JsonObject();
        JsonArray message = new JsonArray();
        if (user != null && find(user.getAsJsonArray("databases"), "dbname", text(post, "dbname")) != null) {
            String key = UUID.randomUUID().toString();
            authKeys.add(key);
            JsonObject keyObject = new JsonObject();
            keyObject.addProperty("auth_key", key);
            message.add(keyObject);
            answer.addProperty("status", "success");
        } else {
            answer.addProperty("status", "failed");
        }
        answer.add("message", message);
        send(exchange, 200, answer);
    }

    /**
     * Items with the prices of the price level asked (1 without one), in the currency asked.
     */
    private JsonArray items(Map<String, String> query) {
        List<String> ids = query.get("id") == null ? null : Arrays.asList(query.get("id").split(","));
        String lastUpdate = query.get("lastupdate");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if ((ids == null || ids.contains(text(item, "id")))
                    && matches(query.get("brand_id"), text(item, "brand_id"))
                    && matches(query.get("itemgrp1_id"), text(item, "itemgrp1_id"))
                    && (!"true".equals(query.get("active")) || item.get("active").getAsBoolean())
                    && (lastUpdate == null || lastUpdate.isEmpty() || daysAgo(item, "updated_days_ago").compareTo(lastUpdate) >= 0)) {
                result.add(priced(item, query.get("pricelvl_id"), query.get("crcid")));
            }
        }
        return result;
    }

    private JsonObject priced(JsonObject item, String priceLevel, String currencyId) {
        JsonObject currency = find(data.getAsJsonArray("currencies"), "id", currencyId);
        BigDecimal rate = currency == null ? BigDecimal.ONE : currency.get("rate").getAsBigDecimal();
        JsonArray prices = item.getAsJsonObject("prices").getAsJsonArray(priceLevel == null ? "1" : priceLevel);
        JsonArray units = item.getAsJsonArray("units");
        JsonObject result = new JsonObject();
        for (String name : new String[]{"id", "code", "name1", "barcode", "pid"}) {
            result.add(name, item.get(name));
        }
        result.add("active", item.get("active"));
        for (int i = 0; i < 3; i++) {
            BigDecimal price = prices == null ? BigDecimal.ZERO : prices.get(i).getAsBigDecimal();
            result.addProperty("price" + (i + 1), price.divide(rate, 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            result.addProperty("unit" + (i + 1), i < units.size() ? units.get(i).getAsString() : null);
        }
        return result;
    }

    /**
     * The item lines of the chosen transactions of one kind; an item in several of them once,
     * with its quantities added.
     */
    private JsonArray itemTrans(Map<String, String> query) {
        List<String> ids = Arrays.asList(String.valueOf(query.get("id")).split(","));
        Map<String, BigDecimal> quantities = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonObject("transactions").getAsJsonArray(query.get("type"))) {
            JsonObject trans = element.getAsJsonObject();
            if (ids.contains(text(trans, "id"))) {
                for (JsonElement line : trans.getAsJsonArray("lines")) {
                    quantities.merge(text(line.getAsJsonObject(), "item_id"), line.getAsJsonObject().get("qty").getAsBigDecimal(), BigDecimal::add);
                }
            }
        }
        JsonArray result = new JsonArray();
        quantities.forEach((itemId, qty) -> {
            JsonObject item = priced(find(data.getAsJsonArray("items"), "id", itemId), query.get("pricelvl_id"), null);
            item.addProperty("qty", qty.toPlainString());
            result.add(item);
        });
        return result;
    }

    private JsonArray transactions(String type, Map<String, String> query) {
        JsonArray all = data.getAsJsonObject("transactions").getAsJsonArray(type);
        if (all == null) {
            throw new IllegalArgumentException("unknown transaction type " + type);
        }
        Map<String, Predicate<JsonObject>> filters = new HashMap<>();
        filters.put("start_date", t -> daysAgo(t, "days_ago").substring(0, 10).compareTo(query.get("start_date")) >= 0);
        filters.put("end_date", t -> daysAgo(t, "days_ago").substring(0, 10).compareTo(query.get("end_date")) <= 0);
        filters.put("bp_id", t -> matches(query.get("bp_id"), text(t, "bp_id")));
        filters.put("trxno", t -> text(t, "trxno").toLowerCase().contains(query.get("trxno").toLowerCase()));
        filters.put("po_trxno", t -> String.valueOf(text(t, "po_trxno")).toLowerCase().contains(query.get("po_trxno").toLowerCase()));
        filters.put("branch_id", t -> matches(query.get("branch_id"), text(t, "branch_id")));
        filters.put("status", t -> matches(query.get("status"), text(t, "status")));
        filters.put("draft", t -> t.get("draft").getAsBoolean() == Boolean.parseBoolean(query.get("draft")));
        filters.put("active", t -> !"true".equals(query.get("active")) || t.get("active").getAsBoolean());
        filters.put("wh_from", t -> matches(query.get("wh_from"), text(t, "wh_from")));
        filters.put("wh_to", t -> matches(query.get("wh_to"), text(t, "wh_to")));

        JsonArray result = new JsonArray();
        for (JsonElement element : all) {
            JsonObject trans = element.getAsJsonObject();
            if (query.keySet().stream().allMatch(name -> !filters.containsKey(name) || filters.get(name).test(trans))) {
                result.add(row(trans));
            }
        }
        return result;
    }

    private JsonObject row(JsonObject trans) {
        JsonObject row = new JsonObject();
        String branch = text(find(data.getAsJsonArray("branches"), "id", text(trans, "branch_id")), "name");
        JsonObject supplier = find(data.getAsJsonArray("suppliers"), "id", text(trans, "bp_id"));
        JsonObject currency = find(data.getAsJsonArray("currencies"), "isdefault", "true");
        row.add("id", trans.get("id"));
        row.add("trxno", trans.get("trxno"));
        row.addProperty("trxdate", daysAgo(trans, "days_ago"));
        row.addProperty("bpname", supplier == null ? null : text(supplier, "name"));
        row.addProperty("branch", branch);
        row.addProperty("cabang", branch);
        row.addProperty("branchname", branch);
        row.add("potrxno", trans.get("po_trxno"));
        row.add("total", trans.get("total"));
        row.addProperty("symbol", text(currency, "symbol"));
        row.addProperty("wh_from", text(find(data.getAsJsonArray("warehouses"), "id", text(trans, "wh_from")), "name"));
        row.addProperty("wh_to", text(find(data.getAsJsonArray("warehouses"), "id", text(trans, "wh_to")), "name"));
        return row;
    }

    private JsonObject user(String username) {
        return find(data.getAsJsonArray("users"), "username", username);
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object == null || object.get(field) == null || object.get(field).isJsonNull() ? null : object.get(field).getAsString();
    }

    /**
     * A parameter left out or empty matches everything.
     */
    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String daysAgo(JsonObject object, String field) {
        return LocalDate.now().minusDays(object.get(field).getAsLong()).atTime(9, 0).format(DATE_TIME);
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : "";
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.add("data", rows);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
