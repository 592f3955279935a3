// Stand-in for the vendor's support server (https://vendor.example/support/get.php), for the tests and
// the start command only; not the vendor's code. It keeps each posted request and gives each a new
// ticket number.
package stubserver;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupportService {
	/** The posted forms, oldest first; a request's ticket number is its place here plus one. */
	public static final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

	/** Serves POST /support/get.php: tag addsupport keeps the form and answers its ticket number. */
	public static void register(HttpsServer https) {
		https.createContext("/support/get.php", ex -> {
			Map<String, String> form = StubServer.form(StubServer.body(ex));
			String answer = "{\"success\":0}";
			if ("POST".equals(ex.getRequestMethod()) && "addsupport".equals(form.get("tag")))
				synchronized (requests) {
					requests.add(form);
					answer = "{\"success\":1,\"id\":" + requests.size() + "}";
				}
			StubServer.reply(ex, 200, "application/json", answer);
		});
	}
}
