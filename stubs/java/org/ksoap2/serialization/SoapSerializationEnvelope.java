// Stand-in for ksoap2 (SoapSerializationEnvelope), written for this project's calls; not the library's code.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Writes the SOAP 1.1 request for its SoapObject and keeps the text of the response's result
 * element: the first child of the element inside soap:Body.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** When true the parameters share the method's namespace, as .NET services expect. */
	public boolean dotNet;
	private SoapObject request;
	private String response;

	/** Only VER11 is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() {
		return response;
	}

	public void write(XmlSerializer xw) throws IOException {
		String ns = request.namespace;
		String paramNs = dotNet ? ns : "";
		xw.startDocument("UTF-8", null);
		xw.setPrefix("soap", ENV);
		xw.startTag(ENV, "Envelope");
		xw.startTag(ENV, "Body");
		xw.setPrefix(dotNet ? "" : "n0", ns);
		xw.startTag(ns, request.name);
		for (PropertyInfo p : request.properties) {
			xw.startTag(paramNs, p.name);
			if (p.value != null)
				xw.text(p.value.toString());
			xw.endTag(paramNs, p.name);
		}
		xw.endTag(ns, request.name);
		xw.endTag(ENV, "Body");
		xw.endTag(ENV, "Envelope");
		xw.endDocument();
	}

	/** Reads a namespace-aware parser positioned at the start of the response. */
	public void parse(XmlPullParser p) throws XmlPullParserException, IOException {
		boolean inBody = false;
		for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e != XmlPullParser.START_TAG)
				continue;
			if (p.getDepth() == 2) {
				inBody = "Body".equals(p.getName());
			} else if (inBody && p.getDepth() == 4) {
				response = p.nextText();
				return;
			}
		}
	}
}
