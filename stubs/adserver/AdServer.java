// Stand-in for the two ad servers that the app talks to, the ad manager and the app network: ad services that are
// not rebuilt here. A plain HTTP server on 127.0.0.1 that answers the app's posts from the ids and ad links it is given.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class AdServer {
    // Every post received, as its path, "?" and its form.
    public final List<String> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer(String bannerId, String interstitialId, String... adLinks) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/manager", exchange -> {
            read(exchange);
            answer(exchange, 200, ("{\"foregroundColors\":" + colours(bannerId) + ",\"backgroundColors\":" + colours(interstitialId) + "}").getBytes());
        });
        this.server.createContext("/ads", exchange -> {
            Map<String, String> form = read(exchange);
            String adLink = form.get("adLink");
            if (form.containsKey("adClicked")) {
                answer(exchange, 200, new byte[0]);
            } else if (adLink == null) {
                String ads = Arrays.stream(adLinks).map(link -> "\"" + link + "\"").collect(Collectors.joining(","));
                answer(exchange, 200, ("{\"ads\":[" + ads + "]}").getBytes());
            } else if (Arrays.asList(adLinks).contains(adLink)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int[] orange = new int[64 * 64];
                Arrays.fill(orange, 0xFF8800);
                image.setRGB(0, 0, 64, 64, orange, 0, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                answer(exchange, 200, png.toByteArray());
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        this.server.start();
    }

    // A text as the servers send it: one colour #RRGGBB a character, the colour's value being the character's code.
    public static String colours(String text) {
        return text.chars().mapToObj(ch -> String.format("\"#%06X\"", ch)).collect(Collectors.joining(",", "[", "]"));
    }

    public String link(String path) {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + path;
    }

    public void stop() {
        this.server.stop(0);
    }

    private Map<String, String> read(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String post = exchange.getRequestURI().getPath() + "?" + body;
        this.posts.add(post);
        System.out.println("Ad server: " + post);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
