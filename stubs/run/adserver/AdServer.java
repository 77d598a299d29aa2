// Stand-in for the offer-wall SDK's ad server (which these machines can't reach): HTTP on
// 127.0.0.1:80 and HTTPS on 127.0.0.1:443 with the self-signed certificate of stubs/adserver.jks,
// for the host names of stubs/hosts. It routes by path and answers from stubs/adserver.json:
// campaigns, promoting campaigns and their details and ranking, the promotion event, open banners
// by campaign key, and pending rewards (the answer carries back the request's cv; completing a
// reward removes it). Image URLs get stubs/adserver_image.png.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdServer implements HttpHandler {
    private static AdServer running;

    private final JSONObject data;
    private final JSONArray pending;
    private final Map<String, String> overrides = new HashMap<String, String>();
    private final boolean verbose;
    private HttpServer http;
    private HttpsServer https;

    private AdServer(boolean verbose) throws Exception {
        this.verbose = verbose;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adserver.json")), StandardCharsets.UTF_8));
        pending = data.getJSONArray("pendingRewards");
    }

    /** Starts the server once per class loader; later calls return the running one. */
    public static synchronized AdServer start(boolean verbose) throws Exception {
        if (running == null) {
            AdServer server = new AdServer(verbose);
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.http.createContext("/", server);
            server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.https.createContext("/", server);
            server.http.start();
            server.https.start();
            running = server;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running = null;
        }
    }

    /** For tests: answers requests whose path ends with pathEnd with this body instead. */
    public void override(String pathEnd, String body) {
        overrides.put(pathEnd.toLowerCase(), body);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/adserver.jks")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().toLowerCase();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            params.putAll(form(body.toString("UTF-8")));
            if (verbose) {
                System.out.println("  ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                        + exchange.getRequestURI().getPath());
            }
            if (path.endsWith(".png")) {
                send(exchange, "image/png", Files.readAllBytes(Paths.get("stubs/adserver_image.png")));
                return;
            }
            send(exchange, "application/json", answer(path, params).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(String path, Map<String, String> params) throws Exception {
        for (Map.Entry<String, String> override : overrides.entrySet()) {
            if (path.endsWith(override.getKey())) {
                return override.getValue();
            }
        }
        Map<String, String> query = decoded(params.containsKey("q") ? params.get("q") : params.get("querystring"));
        if (path.endsWith("getcampaigndatabyencodedqueryver2")) {
            return data.getJSONObject("campaignList").toString();
        } else if (path.endsWith("getpromotingcampaigndatabyencodedquery")) {
            return data.getJSONObject("promotingList").toString();
        } else if (path.endsWith("getpromotingcampaigndetail")) {
            return entry("promotingDetails", params.get("authkey"), "{\"Result\":false,\"ResultCode\":100,\"ResultMsg\":\"No such campaign\"}");
        } else if (path.endsWith("getpromotingcampaignrankinginfo")) {
            return entry("ranking", params.get("authkey"), "{\"Result\":false,\"ResultMsg\":\"No ranking\"}");
        } else if (path.endsWith("getinhousepromotingcampaigndatabyencodedquery")) {
            return data.getJSONObject("promotion").toString();
        } else if (path.endsWith("geteventpagedatabyencodedquery")) {
            String key = query.containsKey("campaignkey") ? query.get("campaignkey") : "";
            return entry("banners", key, "{\"Result\":false,\"ResultCode\":100}");
        } else if (path.endsWith("getpendingrewarditems")) {
            return pendingRewards(query);
        } else if (path.endsWith("completependingrewarditem")) {
            return complete(query.get("rkey"));
        }
        return "{\"Result\":false,\"ResultCode\":404,\"ResultMsg\":\"Unknown request\"}";
    }

    private String entry(String group, String key, String otherwise) throws Exception {
        JSONObject entries = data.getJSONObject(group);
        return key != null && entries.has(key) ? entries.getJSONObject(key).toString() : otherwise;
    }

    private synchronized String pendingRewards(Map<String, String> query) throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("Result", true);
        answer.put("ResultCode", pending.length() > 0 ? 1 : 1000);
        answer.put("ResultMsg", pending.length() > 0 ? "success" : "No pending reward");
        answer.put("ClientVerify", query.get("cv"));
        answer.put("GUSN", "gusn-" + query.get("usn"));
        answer.put("Signed", query.get("sign"));
        answer.put("USN", query.get("usn"));
        answer.put("RewardInfos", new JSONArray(pending.toString()));
        return answer.toString();
    }

    private synchronized String complete(String rkey) throws Exception {
        for (int i = 0; i < pending.length(); i++) {
            if (pending.getJSONObject(i).getString("RTID").equals(rkey)) {
                pending.remove(i);
                return "{\"Result\":true,\"ResultCode\":1,\"ResultMsg\":\"Reward " + rkey + " completed\"}";
            }
        }
        return "{\"Result\":false,\"ResultCode\":1100,\"ResultMsg\":\"No pending reward " + rkey + "\"}";
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The SDK's parameters: Base64 of "key=value&key=value...". */
    private static Map<String, String> decoded(String base64) throws IOException {
        if (base64 == null || base64.isEmpty()) {
            return new HashMap<String, String>();
        }
        String text = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
