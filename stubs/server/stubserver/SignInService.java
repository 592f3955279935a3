// Stand-in for the municipality sign-in service at https://account.manmail.ir (its client API and
// sign-in page), for the tests and the start command only; not the vendor's code. It keeps its own
// accounts and issues real tokens: a signed loginKey request gets a permission token, the sign-in page
// takes it with a username and password and redirects with a refresh token, which buys an access
// token, which reads the account. Replies use the field names the app's classes read (IdHolder,
// KeyValue, Credentials, ShahrdariItem).
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SignInService {
	/** username -> password, first name, last name, email, mobile */
	static final Map<String, String[]> accounts = Map.of("ali", new String[] { "1234", "علی", "رضایی", "ali@manmail.ir", "09121234567" });
	/** permission, refresh and access tokens -> username ("" for a permission not yet used) */
	static final Map<String, String> permissions = new ConcurrentHashMap<String, String>();
	static final Map<String, String> refreshTokens = new ConcurrentHashMap<String, String>();
	static final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
	static final Gson gson = new Gson();

	public static void register(HttpsServer server) {
		server.createContext("/api/client/getCurrentTime", ex -> json(ex, 200, Map.of("itemId", System.currentTimeMillis())));
		server.createContext("/api/client/loginKey", ex -> {
			Map<?, ?> in = gson.fromJson(StubServer.body(ex), Map.class);
			String time = String.valueOf(in.get("time"));
			boolean fresh = time.matches("\\d{1,18}") && Math.abs(System.currentTimeMillis() - Long.parseLong(time)) < 300000;
			if (!fresh || !sha256Hex(in.get("clientId") + time).equals(in.get("hash"))) {
				json(ex, 401, Map.of("key", "ERROR", "value", "bad hash or time"));
				return;
			}
			String token = UUID.randomUUID().toString();
			permissions.put(token, "");
			json(ex, 200, Map.of("key", "OK", "value", token));
		});
		server.createContext("/oauth2/index.xhtml", SignInService::signInPage);
		server.createContext("/api/client/getAccessToken", ex -> {
			Map<?, ?> in = gson.fromJson(StubServer.body(ex), Map.class);
			Object user = in.get("username");
			if (user == null || !user.equals(refreshTokens.get(String.valueOf(in.get("refreshToken"))))) {
				json(ex, 401, Map.of("refreshToken", "ERROR"));
				return;
			}
			String token = UUID.randomUUID().toString();
			accessTokens.put(token, (String) user);
			json(ex, 200, Map.of("refreshToken", "OK", "username", token));
		});
		server.createContext("/api/client/getUserBasicInfo", ex -> {
			Map<?, ?> in = gson.fromJson(StubServer.body(ex), Map.class);
			Object user = in.get("username");
			if (user == null || !user.equals(accessTokens.get(String.valueOf(in.get("accessToken"))))) {
				json(ex, 401, Map.of("error", "unauthorized"));
				return;
			}
			String[] a = accounts.get(user);
			// ShahrdariItem's fields as UserInfoUpdater reads them: url and code the name, imageUrl the
			// email, name the mobile.
			json(ex, 200, Map.of("url", a[1], "code", a[2], "imageUrl", a[3], "name", a[4]));
		});
	}

	/** GET shows the form for a permission token; POST signs in and redirects with a refresh token. */
	static void signInPage(HttpExchange ex) throws java.io.IOException {
		Map<String, String> in = StubServer.form(ex.getRequestURI().getRawQuery());
		if (ex.getRequestMethod().equals("POST"))
			in.putAll(StubServer.form(StubServer.body(ex)));
		String permission = in.getOrDefault("permission_token", "");
		if (!"".equals(permissions.get(permission))) {
			StubServer.reply(ex, 403, "text/html; charset=utf-8", "<html><body>Invalid permission token</body></html>");
			return;
		}
		String user = in.get("username");
		String[] account = user == null ? null : accounts.get(user);
		if (account != null && account[0].equals(in.get("password"))) {
			String token = UUID.randomUUID().toString();
			permissions.put(permission, user);
			refreshTokens.put(token, user);
			ex.getResponseHeaders().set("Location", "https://account.manmail.ir/oauth2/done?username=" + user + "&refresh_token=" + token);
			StubServer.reply(ex, 302, "text/html", "");
			return;
		}
		StubServer.reply(ex, 200, "text/html; charset=utf-8", "<html><body><form method='post'>"
				+ (user == null ? "" : "<p>Wrong username or password</p>")
				+ "<input type='hidden' name='permission_token' value='" + permission + "'>"
				+ "<input name='username'><input name='password' type='password'><button>Sign in</button></form></body></html>");
	}

	static void json(HttpExchange ex, int status, Map<String, ?> body) throws java.io.IOException {
		StubServer.reply(ex, status, "application/json", gson.toJson(new HashMap<String, Object>(body)));
	}

	static String sha256Hex(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
				hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
