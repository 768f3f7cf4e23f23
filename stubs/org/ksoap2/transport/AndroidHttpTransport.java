package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Replacement for ksoap2-android: SOAP 1.1 over HTTP. */
public class AndroidHttpTransport {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public boolean debug;
	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	/** POSTs envelope.bodyOut and sets envelope.bodyIn to the response's body element; an HTTP error or a SOAP fault throws. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		SoapObject out = (SoapObject) envelope.bodyOut;
		boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
		String tag = dotNet ? out.name : "n0:" + out.name;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><"
				+ tag + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + out.namespace + "\">");
		for (Map.Entry<String, Object> p : out.properties.entrySet())
			xml.append('<').append(p.getKey()).append('>').append(escape(String.valueOf(p.getValue()))).append("</").append(p.getKey()).append('>');
		xml.append("</").append(tag).append("></soap:Body></soap:Envelope>");
		// This stub prints the request when debug is set; ksoap2 keeps it in requestDump instead.
		if (debug)
			System.out.println("SOAP request to " + url + ": " + xml);

		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		con.getOutputStream().write(xml.toString().getBytes("UTF-8"));
		int code = con.getResponseCode();
		Element body = null;
		try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = firstElement(factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0));
		} catch (Exception e) {
			// no SOAP response: the HTTP status tells
		}
		if (body != null && "Fault".equals(body.getLocalName()))
			throw new IOException("SOAP fault: " + body.getElementsByTagName("faultstring").item(0).getTextContent());
		if (code >= 400 || body == null)
			throw new IOException("HTTP " + code + " " + con.getResponseMessage() + " from " + url);
		SoapObject in = new SoapObject(body.getNamespaceURI(), body.getLocalName());
		// Each child element becomes a String of its text, with nested elements flattened; ksoap2
		// gives a SoapPrimitive or a nested SoapObject instead.
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				in.addProperty(n.getLocalName(), n.getTextContent());
		envelope.bodyIn = in;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	public static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
