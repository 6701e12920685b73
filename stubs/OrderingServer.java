/*
 * Stand-in for the ordering server that the app talks to, which can't be had here: a small working
 * replacement written from the app's callers. It answers /online_ordering/api/v1/<name> over https on
 * 127.0.0.1:443, the only scheme the app uses, reads the menu from a plain data file (menu.txt) and
 * keeps users, addresses and orders in memory. The api key comes in the request header
 * "Authorization", the header the app's OneAsyncTask sends it in.
 *
 * Run: java stubs/OrderingServer.java stubs/menu.txt <keystore.p12>   (stubs/start.sh does it)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class OrderingServer {
    static final String API = "/online_ordering/api/v1/";
    static final char[] STORE_PASSWORD = "changeit".toCharArray();

    static class User {
        String name, mobile, address, password, apiKey;
        /** One row an item ordered: name, quantity, price, total. */
        final List<String[]> orders = new ArrayList<>();
    }

    // menu.txt rows, split on '|': category|id|name, subcategory|id|category|name,
    // item|id|subcategory|name|price|sweet|medium|spicy
    static final List<String[]> categories = new ArrayList<>();
    static final List<String[]> subcategories = new ArrayList<>();
    static final List<String[]> items = new ArrayList<>();
    static final List<User> users = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split("\\|");
            (row[0].equals("category") ? categories : row[0].equals("subcategory") ? subcategories : items).add(row);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext(API, OrderingServer::handle);
        https.start();
        System.out.println("ordering stand-in listening on 127.0.0.1:443");
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(API.length());
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer = answer(name, form, exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String answer(String name, Map<String, String> form, String apiKey) {
        String mobile = form.getOrDefault("mobile", "");
        switch (name) {
            case "login": {
                User user = byMobile(mobile);
                if (user != null && user.password.equals(form.get("password"))) {
                    return ok("\"data\":" + object("apikey", user.apiKey));
                }
                return fail("Login details are invalid.");
            }
            case "registration": {
                if (byMobile(mobile) != null) {
                    return fail("Mobile number is already exists.");
                }
                User user = new User();
                user.name = form.getOrDefault("name", "");
                user.mobile = mobile;
                user.address = form.getOrDefault("address", "");
                user.password = form.getOrDefault("password", "");
                user.apiKey = UUID.randomUUID().toString().replace("-", "");
                users.add(user);
                return ok("\"api_key\":" + quote(user.apiKey));
            }
            case "forgotpassword":
                return byMobile(mobile) != null ? ok("\"message\":\"Password has been sent.\"") : fail("Unknown mobile number.");
            default:
                break;
        }
        User user = null;
        for (User each : users) {
            if (each.apiKey.equals(apiKey)) {
                user = each;
            }
        }
        if (user == null) {
            return fail("Invalid api key.");
        }
        String categoryId = form.getOrDefault("category_id", "");
        List<String> rows = new ArrayList<>();
        switch (name) {
            case "postchangepassword": {
                String newPassword = form.getOrDefault("new_password", "");
                if (!user.password.equals(form.get("old_password")) || !newPassword.equals(form.get("confirm_password"))) {
                    return fail("Your current password was incorrect.");
                }
                user.password = newPassword;
                return ok("\"message\":\"Password changed.\"");
            }
            case "getcategories":
                for (String[] category : categories) {
                    rows.add(object("id", category[1], "name", category[2]));
                }
                return ok("\"data\":{\"category\":" + rows + "}");
            case "relatedsubcategories":
                for (String[] sub : subcategories) {
                    if (sub[2].equals(categoryId)) {
                        rows.add(object("id", sub[1], "name", sub[3]));
                    }
                }
                return ok("\"data\":{\"sub_category\":" + rows + "}");
            case "postmenubycategories":
                for (String[] sub : subcategories) {
                    for (String[] item : items) {
                        if (sub[2].equals(categoryId) && item[2].equals(sub[1])) {
                            rows.add(object("mid", item[1], "item_name", item[3], "price", item[4], "sweet", item[5],
                                    "medium", item[6], "spicy", item[7], "id", sub[1], "scname", sub[3]));
                        }
                    }
                }
                return rows.isEmpty() ? fail("No menu for this category.") : ok("\"data\":{\"menu_item\":" + rows + "}");
            case "getaddress":
                return ok("\"data\":" + object("name", user.name, "mobile", user.mobile, "address", user.address));
            case "postaddress":
                user.address = form.getOrDefault("address", "");
                return ok("\"message\":\"Your address has been updated.\"");
            case "neworder": {
                // comma-joined lists, one entry an item of the cart, each ending in a comma
                String[] ids = form.getOrDefault("item_id", "").split(",");
                String[] quantities = form.getOrDefault("quantity", "").split(",");
                String[] prices = form.getOrDefault("price", "").split(",");
                List<String[]> order = new ArrayList<>();
                for (int i = 0; i < ids.length && i < quantities.length && i < prices.length; i++) {
                    for (String[] item : items) {
                        if (item[1].equals(ids[i]) && !quantities[i].equals("0")) {
                            order.add(new String[] {item[3], quantities[i], item[4], prices[i]});
                        }
                    }
                }
                if (order.isEmpty()) {
                    return fail("The order has no items.");
                }
                user.orders.addAll(order);
                return ok("\"message\":\"Order placed.\"");
            }
            case "myorders":
                for (String[] row : user.orders) {
                    rows.add(object("name", row[0], "quantity", row[1], "price", row[2], "total", row[3]));
                }
                return rows.isEmpty() ? fail("No orders.") : ok("\"data\":{\"my_orders\":" + rows + "}");
            case "getprofile":
                rows.add(object("cfname", user.name, "mobile", user.mobile, "address", user.address));
                return ok("\"data\":{\"my_profile\":" + rows + "}");
            case "postprofile":
                user.name = form.getOrDefault("name", "");
                user.mobile = mobile;
                user.address = form.getOrDefault("address", "");
                return ok("\"message\":\"Profile updated.\"");
            default:
                return fail("Unknown call " + name + ".");
        }
    }

    static User byMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    static String ok(String fields) {
        return "{\"success\":true," + fields + "}";
    }

    static String fail(String message) {
        return "{\"success\":false,\"message\":" + quote(message) + "}";
    }

    static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }
}
