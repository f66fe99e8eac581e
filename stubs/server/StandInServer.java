package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, on loopback: the real one is not reachable here. It ranks the
 * study counts it is told of and stores feedback, in files of a data folder (a copy of
 * stubs/server/data made at start, so runs don't change the tracked files).
 *
 * Run alone with: java stubs/server/StandInServer.java [port]
 */
public class StandInServer {
	private final HttpServer http;
	private final File data;
	/** Every path and query asked, for tests. */
	public final List<String> requests = new ArrayList<String>();

	public StandInServer(int port, File data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/getrank.php", this::rank);
		http.createContext("/feedback.php", this::feedback);
	}

	/** Starts a server on the port with a fresh copy of the data folder under target/. */
	public static StandInServer start(int port) throws IOException {
		File source = new File("stubs/server/data");
		File copy = new File("target/stand-in-data");
		copy.mkdirs();
		for (File f : copy.listFiles())
			f.delete();
		for (File f : source.listFiles())
			Files.copy(f.toPath(), new File(copy, f.getName()).toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		StandInServer server = new StandInServer(port, copy);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public File file(String name) {
		return new File(data, name);
	}

	static Map<String, String> params(String query) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null)
			return map;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	static void answer(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private synchronized void log(HttpExchange ex) {
		requests.add(ex.getRequestURI().toString());
	}

	/** GET /getrank.php?user_id=U&app_id=A&study_cnt=N: stores N for U, answers 1 + the number of higher counts. */
	private synchronized void rank(HttpExchange ex) throws IOException {
		log(ex);
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		int count;
		try {
			count = Integer.parseInt(q.get("study_cnt"));
		} catch (Exception e) {
			answer(ex, 400, "");
			return;
		}
		String user = String.valueOf(q.get("user_id"));
		Map<String, Integer> ranks = new LinkedHashMap<String, Integer>();
		for (String line : Files.readAllLines(file("ranks.tsv").toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f.length == 2)
				ranks.put(f[0], Integer.valueOf(f[1]));
		}
		ranks.put(user, count);
		StringBuilder out = new StringBuilder();
		int higher = 0;
		for (Map.Entry<String, Integer> e : ranks.entrySet()) {
			out.append(e.getKey()).append('\t').append(e.getValue()).append('\n');
			if (e.getValue() > count)
				higher++;
		}
		Files.write(file("ranks.tsv").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
		answer(ex, 200, String.valueOf(1 + higher));
	}

	/** POST /feedback.php with the form field content: appends it to feedback.txt. */
	private synchronized void feedback(HttpExchange ex) throws IOException {
		log(ex);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			body.write(buf, 0, n);
		String content = params(body.toString("UTF-8")).get("content");
		if (!"POST".equals(ex.getRequestMethod()) || content == null) {
			answer(ex, 400, "");
			return;
		}
		Files.write(file("feedback.txt").toPath(), (content + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		answer(ex, 200, "");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server on 127.0.0.1:" + server.port());
	}
}
