/*
 * Stand-in for the wallet's backend server, which can't be had here. It is not the real service:
 * a small HTTPS server (the JDK's own) on 127.0.0.1 that answers the app's requests from a state kept
 * in memory (Store), seeded from stubs/server/seed.json. Each area's endpoints are in their own
 * *Routes class, registered below.
 *
 * Run on its own: see README.md ("The stand-in server").
 */
package server;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class WalletServer {
	/** One endpoint: computes the reply (a Map, a List or a String) from the request and the state. */
	public interface Route {
		Object reply(Req req, Store store) throws Exception;
	}

	/** A request: the path after the base (e.g. "1.4/nwallet_overview.do") and its query parameters. */
	public static class Req {
		public final String path;
		public final Map<String, String> params;

		Req(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		public String get(String key) {
			return params.get(key);
		}
	}

	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	final Map<String, Route> routes = new HashMap<String, Route>();
	final Map<String, String> charsets = new HashMap<String, String>();
	public final Store store;
	private HttpsServer server;

	public WalletServer(Store store) {
		this.store = store;
		StartRoutes.register(this);
		AccountRoutes.register(this);
		SettingsRoutes.register(this);
		HomeRoutes.register(this);
		DepositRoutes.register(this);
		WithdrawRoutes.register(this);
		BalancePlanRoutes.register(this);
		FundRoutes.register(this);
		BillRoutes.register(this);
		LifeRoutes.register(this);
	}

	/** An endpoint whose reply the app reads as GBK: all but those of utf8. */
	public void gbk(String path, Route route) {
		add(path, route, "GBK");
	}

	/** An endpoint whose reply the app reads as UTF-8: HttpUtils' zhongtaiInterface ids and purchasefundswitch. */
	public void utf8(String path, Route route) {
		add(path, route, "UTF-8");
	}

	/** Each path has one route: a second registration would silently replace the first. */
	private void add(String path, Route route, String charset) {
		if (routes.put(path, route) != null) throw new IllegalStateException("registered twice: " + path);
		charsets.put(path, charset);
	}

	/** Starts on 127.0.0.1 at the given port (0: any free port), with the keystore of the given path. */
	public WalletServer start(int port, String keystore, String password) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keystore);
		ks.load(in, password.toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::handle);
		server.createContext("/app/imgshow!getNwalletImg.action", this::image);
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) {
		try {
			String full = ex.getRequestURI().getRawPath();
			String base = "";
			for (String b : new String[] { "/main/", "/rest/", "/mapi/", "/app/api/" }) {
				if (full.startsWith(b)) {
					base = b;
					break;
				}
			}
			String path = full.substring(base.length());
			Route route = base.isEmpty() ? null : routes.get(path);
			if (route == null) {
				send(ex, 404, "no such endpoint: " + full, "UTF-8");
				return;
			}
			Req req = new Req(path, query(ex.getRequestURI().getRawQuery()));
			Object reply;
			synchronized (store) {
				reply = route.reply(req, store);
			}
			send(ex, 200, reply instanceof String ? (String) reply : GSON.toJson(reply), charsets.get(path));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, String.valueOf(e), "UTF-8");
			} catch (Exception ignored) {
			}
		}
	}

	/** The image host: the start-page and ad pictures, the files of images/ beside the seed named by picUrl. */
	private void image(HttpExchange ex) throws java.io.IOException {
		try {
			String name = query(ex.getRequestURI().getRawQuery()).get("picUrl");
			java.io.File file = new java.io.File(store.images, new java.io.File(String.valueOf(name)).getName());
			if (!file.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
		} catch (Exception e) {
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** The query as the app sends it: values URL-encoded as GBK. */
	static Map<String, String> query(String raw) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null) return map;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) continue;
			map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "GBK"));
		}
		return map;
	}

	private static void send(HttpExchange ex, int status, String body, String charset) throws Exception {
		byte[] bytes = body.getBytes(charset);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=" + charset);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A map of the given keys and values, in order: the shape of most replies. */
	public static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	/**
	 * java server.WalletServer [port] [keystore] [password] [seed]: runs the stand-in until stopped.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
		String keystore = args.length > 1 ? args[1] : "target/stub-server/localhost.p12";
		String password = args.length > 2 ? args[2] : "changeit";
		String seed = args.length > 3 ? args[3] : "stubs/server/seed.json";
		WalletServer s = new WalletServer(Store.load(seed)).start(port, keystore, password);
		System.out.println("stand-in server on https://localhost:" + s.port());
	}
}
