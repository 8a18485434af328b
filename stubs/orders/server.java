// Stand-in for the store's web server at orders.example: answers GETs with the files of a folder
// (teste_conexao.txt, lojaexemplo/wsb4x.php) on 127.0.0.1, and points the JVM's standard proxy setting at
// itself, so the app's URLs stay as they are.
package orders;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class server {
	public static HttpServer start(final String folder) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", x -> {
			// Every host maps to this one folder; only the path counts.
			Path file = Paths.get(folder, x.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				x.getResponseBody().write(body);
			x.close();
		});
		s.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
		return s;
	}
}
