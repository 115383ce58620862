package crosspromo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the cross-promotion server, which cannot be had. It serves the files of a folder
 * (by default stubs/crosspromo/data: version.json, apps.json and the app icons) over HTTP on
 * 127.0.0.1, so RetroClient's base URL can point at this machine.
 * Run it from the project folder with: java crosspromo.CrossPromoServer [port] [folder]
 */
public class CrossPromoServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA_DIR = "stubs/crosspromo/data";

    private final HttpServer server;
    private final Path dataDir;

    /**
     * Port 0 picks a free port; getBaseUrl then tells which.
     */
    public CrossPromoServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Path file = dataDir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".json") ? "application/json; charset=utf-8"
                            : name.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dir = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        CrossPromoServer crossPromoServer = new CrossPromoServer(port, dir);
        crossPromoServer.start();
        System.out.println("Cross-promotion stand-in serving " + dir.toAbsolutePath() + " at " + crossPromoServer.getBaseUrl());
    }
}
