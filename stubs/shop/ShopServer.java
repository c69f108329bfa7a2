/*
 * STAND-IN for the shop's web API, which is a server we can't have. It runs as its own process
 * (java -cp <gson jar> ShopServer.java PORT DATA_FILE KEYSTORE STOREPASS), serves HTTPS on
 * localhost with the certificate in KEYSTORE, and computes every answer from DATA_FILE, which it
 * reads anew for each request:
 *   {"host": "<host name the shop answers to>",
 *    "accounts": [{"ytunnus": "...", "apikey": "...", "orders": [<order with productsDetalys>]}]}
 * GET login, all_orders, order_details and product_details, as the app's Retrofit interfaces ask.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(args[1]);
        char[] password = args[3].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[2]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            try {
                answer(exchange, JsonParser.parseString(Files.readString(data)).getAsJsonObject());
            } catch (RuntimeException e) {
                send(exchange, 500, message(e.toString()));
            }
        });
        server.start();
        System.out.println("Shop stand-in: https://localhost:" + port + "/ serving " + data);
    }

    static void answer(HttpExchange exchange, JsonObject shop) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject account = find(shop.getAsJsonArray("accounts"), "ytunnus", query.get("ytunnus"));
        boolean keyMatches = account != null && account.get("apikey").getAsString().equals(query.get("apikey"));

        if (call.equals("login")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonObject flags = new JsonObject();
            flags.addProperty("AccountName", String.valueOf(account != null));
            flags.addProperty("ApiKey", String.valueOf(keyMatches));
            flags.addProperty("DomainName", String.valueOf(host != null
                    && host.replaceFirst(":\\d+$", "").equals(shop.get("host").getAsString())));
            flags.addProperty("LoginStatus", String.valueOf(keyMatches));
            send(exchange, 200, list(flags, null));
        } else if (!call.equals("all_orders") && !call.equals("order_details") && !call.equals("product_details")) {
            send(exchange, 404, message("no such call: " + path));
        } else if (!keyMatches) {
            send(exchange, 401, message("wrong ytunnus or apikey"));
        } else if (call.equals("all_orders")) {
            JsonArray orders = account.getAsJsonArray("orders");
            JsonObject answer = new JsonObject();
            answer.add("body", orders);
            answer.addProperty("itemCount", orders.size());
            send(exchange, 200, answer);
        } else {
            JsonObject order = find(account.getAsJsonArray("orders"), "orders_id", query.get("order_id"));
            if (order == null) {
                send(exchange, 404, message("no such order: " + query.get("order_id")));
            } else {
                send(exchange, 200, list(order, 1));
            }
        }
    }

    static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject list(JsonObject item, Integer itemCount) {
        JsonArray body = new JsonArray();
        body.add(item);
        JsonObject answer = new JsonObject();
        answer.add("body", body);
        if (itemCount != null) {
            answer.addProperty("itemCount", itemCount);
        }
        return answer;
    }

    static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
