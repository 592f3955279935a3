// Stand-in for the app's message server (http://app.example/): jsonMessage.aspx answers the messages
// of stubs/server/messages.json whose id is above the idmessage asked, as {"message":[...]}, and
// /imagemessage/<id>/<n>.png serves picture n of a message whose pictureCount names it (a small
// solid PNG made here). Not the vendor's code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

public class MessageService {

	/** Adds the message pages to the server on port 80. */
	public static void register(HttpServer http) {
		http.createContext("/jsonMessage.aspx", MessageService::messages);
		http.createContext("/imagemessage/", MessageService::image);
	}

	static JsonArray all() throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/messages.json")), StandardCharsets.UTF_8)).getAsJsonArray();
	}

	static void messages(HttpExchange ex) throws IOException {
		String asked = StubServer.form(ex.getRequestURI().getRawQuery()).get("idmessage");
		int last = asked == null ? 0 : Integer.parseInt(asked);
		JsonArray newer = new JsonArray();
		for (JsonElement m : all())
			if (m.getAsJsonObject().get("id").getAsInt() > last)
				newer.add(m);
		JsonObject answer = new JsonObject();
		answer.add("message", newer);
		StubServer.reply(ex, 200, "application/json; charset=utf-8", answer.toString());
	}

	/** /imagemessage/<id>/<n>.png (empty path parts skipped, as the app asks for /imagemessage//<id>/...). */
	static void image(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().replaceAll("/+", "/").split("/");
		if (parts.length == 4 && parts[3].matches("[1-3]\\.png"))
			for (JsonElement m : all()) {
				JsonObject o = m.getAsJsonObject();
				int n = parts[3].charAt(0) - '0';
				String flags = o.get("pictureCount").getAsString();
				if (o.get("id").getAsString().equals(parts[2]) && flags.length() >= n && flags.charAt(n - 1) == '1') {
					BufferedImage picture = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
					java.awt.Graphics g = picture.getGraphics();
					g.setColor(Color.getHSBColor((o.get("id").getAsInt() * 3 + n) / 10f, 0.5f, 0.8f));
					g.fillRect(0, 0, 96, 64);
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(picture, "png", png);
					StubServer.reply(ex, 200, "image/png", png.toByteArray());
					return;
				}
			}
		StubServer.reply(ex, 404, "text/plain", "not found");
	}
}
