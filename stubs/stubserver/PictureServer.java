// The stub picture server: stands in for the app's picture server, which runs and tests must not
// reach. Serves a folder on 127.0.0.1 with the JDK's own HTTP server; a folder's address answers
// with an HTML listing in the form the app reads: the first link is the parent folder, every
// other link is a site path without a leading slash (spaces as %20), folders ending in "/".
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class PictureServer {

    /** Starts serving root at http://127.0.0.1:port/ and returns the running server. */
    public static HttpServer start(File root, int port) throws IOException {
        final File base = root.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                serve(base, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(File base, HttpExchange exchange) throws IOException {
        // getPath() gives the decoded path, so "%20" is a space again here.
        String path = exchange.getRequestURI().getPath();
        File file = new File(base, path).getCanonicalFile();
        if (!file.toPath().startsWith(base.toPath()) || !file.exists()) {
            send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else if (file.isDirectory()) {
            send(exchange, 200, "text/html; charset=utf-8", listing(base, file).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        }
    }

    /** The folder's listing: its parent first, then its entries by name, hidden ones left out. */
    private static String listing(File base, File dir) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        File parent = dir.equals(base) ? base : dir.getParentFile();
        html.append("<a href=\"").append(sitePath(base, parent)).append("\">[To Parent Directory]</a><br>\n");
        File[] children = dir.listFiles();
        Arrays.sort(children);
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            html.append("<a href=\"").append(sitePath(base, child)).append("\">")
                    .append(child.getName()).append("</a><br>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    /** The file's path from the site root, escaped, no leading slash, "/" at the end of folders. */
    private static String sitePath(File base, File file) {
        String relative = base.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        if (file.isDirectory() && !relative.isEmpty()) {
            relative += "/";
        }
        try {
            return new URI(null, null, "/" + relative, null).getRawPath().substring(1);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(relative, e);
        }
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Manual runs: java stubserver.PictureServer <folder> <port> */
    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + args[1] + "/");
    }
}
