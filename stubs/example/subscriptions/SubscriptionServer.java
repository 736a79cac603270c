// Stand-in for the subscription server at subscriptions.example, which can't be had here: an HTTPS
// server on 127.0.0.1:443 that keeps, in memory, the subscriptions that DashboardActivity posts.
// Its key store is the one named by javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword.
package example.subscriptions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SubscriptionServer {

    private final List<Map<String, String>> subscriptions = new CopyOnWriteArrayList<>();
    private HttpsServer server;

    public void start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each stored subscription: its mysub, email and country. */
    public List<Map<String, String>> subscriptions() {
        return subscriptions;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        if ("/amp/subscribe.php".equals(exchange.getRequestURI().getPath())
                && "POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            status = store(formField(form, "renJSON")) ? 200 : 500;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Stores every entry of renJSON, or none when it is missing, is not an array of objects, or an entry lacks mysub. */
    private boolean store(String renJSON) {
        List<Map<String, String>> entries = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(renJSON).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                if (!entry.has("mysub")) {
                    return false;
                }
                Map<String, String> subscription = new HashMap<>();
                for (String key : new String[] {"mysub", "email", "country"}) {
                    if (entry.has(key)) {
                        subscription.put(key, entry.get(key).getAsString());
                    }
                }
                entries.add(subscription);
            }
        } catch (RuntimeException notAnArrayOfObjects) {
            return false;
        }
        subscriptions.addAll(entries);
        return true;
    }
}
