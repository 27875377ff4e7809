// Stand-in for the Twitter feed backend, which can't be had here: serves one user's profile and
// tweets from a data file, PAGE_SIZE tweets a page with the next page's URL until the last, and the
// placeholder images of stubs/img, over HTTP on localhost.
// Data file: the profile (JSON) on its first line, then one tweet (JSON) a line; "$BASE" stands for
// this server's address. Run: java stubs/FeedServer.java stubs/feed.jsonl 8089
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class FeedServer {

    static final int PAGE_SIZE = 3;

    public static HttpServer start(Path data, int port) throws IOException {
        String base = "http://localhost:" + port;
        List<String> lines = Files.readAllLines(data).stream().filter(l -> !l.isBlank()).map(l -> l.replace("$BASE", base)).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feed", exchange -> {
            int page = Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*page=(\\d+).*", "$1"));
            int from = 1 + (page - 1) * PAGE_SIZE;
            int to = Math.min(lines.size(), from + PAGE_SIZE);
            String next = to < lines.size() ? "\"" + base + "/feed?page=" + (page + 1) + "\"" : "null";
            send(exchange, "application/json", "{\"infos\":" + lines.get(0) + ",\"items\":["
                    + String.join(",", lines.subList(from, to)) + "],\"nextPage\":" + next + "}");
        });
        server.createContext("/img/", exchange -> send(exchange, "image/png",
                Files.readAllBytes(data.resolveSibling("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()))));
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, Object body) throws IOException {
        byte[] bytes = body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8) : (byte[]) body;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), Integer.parseInt(args[1]));
    }
}
