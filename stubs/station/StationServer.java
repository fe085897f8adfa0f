// Stand-in for the station's web API, which can't be had here: a small HTTP server on this
// machine that answers GET /NAME with the JSON file stubs/data/NAME.json, and 404 for anything
// else. The app reaches it through the string resource api_base_url.
// Run alone: java stubs/station/StationServer.java [port] (default 8891).
package station;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StationServer {
  private static final Path DATA = Paths.get("stubs", "data");

  private StationServer() {}

  /** Serves stubs/data on the port; does nothing when the port is already served. */
  public static void start(int port) throws IOException {
    HttpServer server;
    try {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    } catch (BindException alreadyRunning) {
      return;
    }
    server.createContext("/", exchange -> {
      Path file = DATA.resolve(exchange.getRequestURI().getPath().substring(1) + ".json").normalize();
      boolean found = file.startsWith(DATA) && Files.isRegularFile(file);
      byte[] body = found ? Files.readAllBytes(file) : new byte[0];
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8891;
    start(port);
    System.out.println("Station stand-in on http://127.0.0.1:" + port + "/ serving " + DATA.toAbsolutePath());
  }
}
