package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
 * Stand-in for the app's server and the ad libraries' servers, on loopback: the real ones are not
 * reachable here. It ranks the study counts it is told of, stores feedback, serves ads and their
 * images and logs every report, in files of a data folder (a copy of
 * stubs/server/data made at start, so runs don't change the tracked files).
 *
 * Run alone with: java stubs/server/StandInServer.java [port]
 */
public class StandInServer {
	private final HttpServer http;
	private final File data;
	/** Every path and query asked, for tests. */
	public final List<String> requests = new ArrayList<String>();
	/** Requests whose handler has begun and that are not yet noted. */
	private int answering;

	public StandInServer(int port, File data) throws IOException {
		this.data = data;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/getrank.php", logged(this::rank));
		http.createContext("/feedback.php", logged(this::feedback));
		http.createContext("/ads", logged(this::ads));
		http.createContext("/img/", logged(this::image));
		http.createContext("/native/config", logged(this::nativeConfig));
		http.createContext("/native/items", logged(this::nativeItems));
		http.createContext("/ad", logged(this::ixAd));
		http.createContext("/files/", logged(this::staticFile));
		http.createContext("/", logged(this::page));
	}

	/** Starts a server on the port with a fresh copy of the data folder under target/. */
	public static StandInServer start(int port) throws IOException {
		File source = new File("stubs/server/data");
		File copy = new File("target/stand-in-data");
		copyTree(source, copy);
		StandInServer server = new StandInServer(port, copy);
		server.http.start();
		return server;
	}

	private static void copyTree(File from, File to) throws IOException {
		to.mkdirs();
		for (File f : to.listFiles())
			if (f.isFile())
				f.delete();
		for (File f : from.listFiles()) {
			if (f.isDirectory())
				copyTree(f, new File(to, f.getName()));
			else
				Files.copy(f.toPath(), new File(to, f.getName()).toPath());
		}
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

	/** The handler, then the request noted once it is answered. */
	private HttpHandler logged(HttpHandler handler) {
		return ex -> {
			synchronized (this) {
				answering++;
			}
			try {
				handler.handle(ex);
			} finally {
				log(ex);
			}
		};
	}

	/** Notes the request, in memory and in requests.log. */
	private synchronized void log(HttpExchange ex) throws IOException {
		answering--;
		notifyAll();
		requests.add(ex.getRequestURI().toString());
		Files.write(file("requests.log").toPath(), (ex.getRequestURI() + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/** GET /getrank.php?user_id=U&app_id=A&study_cnt=N: stores N for U, answers 1 + the number of higher counts. */
	private synchronized void rank(HttpExchange ex) throws IOException {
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

	/** This server's address, which stands for $BASE in the data files. */
	public String base() {
		return "http://127.0.0.1:" + port();
	}

	/**
	 * Every request of a path so far. A request being answered (a client may already have its
	 * answer) is waited for, up to 5 s, so that it is among them.
	 */
	public synchronized List<String> requests(String path) {
		long end = System.currentTimeMillis() + 5000;
		try {
			while (answering > 0 && System.currentTimeMillis() < end)
				wait(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		List<String> found = new ArrayList<String>();
		for (String r : requests)
			if (r.equals(path) || r.startsWith(path + "?"))
				found.add(r);
		return found;
	}

	/** The data file of that name, else the fallback's. */
	private String dataOr(String name, String fallback) throws IOException {
		return data(file(name).exists() ? name : fallback);
	}

	private String data(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8).replace("$BASE", base());
	}

	/**
	 * GET /ads?posId=P…: the ads of ads/ads-P.json, else of ads/ads.json; with format=xml&type=T
	 * the template view's ads/ad-T.xml, else ads/ad.xml. Blank request keys arrive as "&=value"; no signature is checked.
	 */
	private void ads(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		boolean xml = "xml".equals(q.get("format"));
		String name = xml ? "ads/ad-" + q.get("type") + ".xml" : "ads/ads-" + q.get("posId") + ".json";
		answer(ex, 200, dataOr(name, xml ? "ads/ad.xml" : "ads/ads.json"));
	}

	/** GET /native/config?key=K: the mediation config native/config-K.json, else native/config.json. */
	private void nativeConfig(HttpExchange ex) throws IOException {
		String name = "native/config-" + params(ex.getRequestURI().getRawQuery()).get("key") + ".json";
		answer(ex, 200, dataOr(name, "native/config.json"));
	}

	/**
	 * GET /native/items?appid=A&posid=P&count=N: the first N ads (one a line) of
	 * native/items-P.json, else of native/items.json.
	 */
	private void nativeItems(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		String name = "native/items-" + q.get("posid") + ".json";
		int count = Integer.parseInt(q.getOrDefault("count", "1"));
		List<String> items = new ArrayList<String>();
		for (String line : dataOr(name, "native/items.json").split("\n"))
			if (line.startsWith("{") && items.size() < count)
				items.add(line.replaceAll(",$", ""));
		answer(ex, 200, "[" + String.join(",", items) + "]");
	}

	/** GET /img/NAME: a PNG of img/. */
	private void image(HttpExchange ex) throws IOException {
		send(ex, file("img/" + new File(ex.getRequestURI().getPath()).getName()), "image/png");
	}

	/** GET /files/NAME: a page, video or download of files/ ($BASE stands for this server in pages). */
	private void staticFile(HttpExchange ex) throws IOException {
		String name = new File(ex.getRequestURI().getPath()).getName();
		if (name.endsWith(".html")) {
			if (file("files/" + name).isFile()) {
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				answer(ex, 200, data("files/" + name));
			} else {
				answer(ex, 404, "");
			}
		} else {
			send(ex, file("files/" + name), name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
		}
	}

	private static void send(HttpExchange ex, File file, String type) throws IOException {
		if (!file.isFile()) {
			answer(ex, 404, "");
			return;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	/** GET /ad?aid=ID: the ad of ixads/ID.json; an unknown id gets a failure answer. */
	private void ixAd(HttpExchange ex) throws IOException {
		String name = "ixads/" + params(ex.getRequestURI().getRawQuery()).get("aid") + ".json";
		answer(ex, 200, file(name).isFile() ? data(name) : "{\"status\":\"failure\",\"errcode\":\"404\"}");
	}

	/** Any other path (the landing link, /agent/click, /agent/display, reports): logged, a small page. */
	private void page(HttpExchange ex) throws IOException {
		answer(ex, 200, "<html><body>stand-in page</body></html>");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server on 127.0.0.1:" + server.port());
	}
}
