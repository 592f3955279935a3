// Stand-in for the vendor's licence SOAP service (service_activation.asmx), for the tests and the
// start command only; not the vendor's code. It always refuses: nothing sent to it lets activation pass.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads each SOAP 1.1 request (the method inside soap:Body and the SOAPAction naming it) and answers
 * every method with a refusal as its result text; a request that is no such call gets HTTP 400.
 */
public class LicenceService {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String REFUSAL = "Result=false;Message=فعال\u200cسازی پذیرفته نشد: این دستگاه یا کد فعال\u200cسازی ثبت نشده است;";

	public static void register(HttpServer http) {
		http.createContext("/service_activation.asmx", LicenceService::handle);
	}

	static void handle(HttpExchange ex) throws java.io.IOException {
		Element method = null;
		try {
			DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
			xml.setNamespaceAware(true);
			Element envelope = xml.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
			Node body = envelope.getElementsByTagNameNS(ENV, "Body").item(0);
			for (Node n = body.getFirstChild(); n != null && method == null; n = n.getNextSibling())
				if (n instanceof Element)
					method = (Element) n;
		} catch (Exception e) {
			// no XML or no soap:Body: answered 400 below
		}
		String action = ex.getRequestHeaders().getFirst("SOAPAction");
		if (!"POST".equals(ex.getRequestMethod()) || method == null || action == null
				|| !action.replace("\"", "").equals(method.getNamespaceURI() + method.getLocalName())) {
			StubServer.reply(ex, 400, "text/plain", "not a SOAP call");
			return;
		}
		String name = method.getLocalName();
		StubServer.reply(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><" + name + "Response xmlns=\""
				+ method.getNamespaceURI().replace("&", "&amp;").replace("\"", "&quot;") + "\"><" + name + "Result>"
				+ REFUSAL + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>");
	}
}
