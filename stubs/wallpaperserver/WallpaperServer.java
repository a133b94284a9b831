// Stand-in for the wallpaper server (none can be had here): serves the manifest and the
// wallpaper pictures in files/ over HTTP on this machine, at the port that
// R.string.config_wallpaper_manifest_url_xxhdpi names.
package wallpaperserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class WallpaperServer {
    public static final int PORT = 8765;

    public static HttpServer start(File files) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            File file = new File(files, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".json") ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
