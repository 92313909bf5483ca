// Stand-in for the app maker's config / more-apps server (not rebuilt here). A loopback HTTP
// server on 127.0.0.1 port 80: POST /getwallpaper (the app's form field "package", any host name)
// answers with reply.json, GET /<name> serves the file <name> beside it, anything else is 404.
// The files are in stubs/configserver under the working directory (the project folder under
// Maven), or in the folder the system property configserver.dir names. Runs point the app's host
// names at 127.0.0.1 with -Djdk.net.hosts.file.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class ConfigServer {
    private static HttpServer server;

    private ConfigServer() {
    }

    /** Starts the server; does nothing when it already runs. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("config server: cannot listen on 127.0.0.1:80", e);
        }
        server.createContext("/", ConfigServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "config-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static File folder() {
        return new File(System.getProperty("configserver.dir", "stubs/configserver"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String name = exchange.getRequestURI().getPath().substring(1);
            try (InputStream body = exchange.getRequestBody()) {
                body.readAllBytes();
            }
            File file = null;
            if (name.equals("getwallpaper")) {
                if (method.equals("POST")) {
                    file = new File(folder(), "reply.json");
                }
            } else if (method.equals("GET") && !name.isEmpty() && !name.contains("/") && !name.startsWith(".")) {
                file = new File(folder(), name);
            }
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
