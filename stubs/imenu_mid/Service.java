package imenu_mid;

import static org.ksoap2.transport.AndroidHttpTransport.ENV;
import static org.ksoap2.transport.AndroidHttpTransport.escape;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the menu web service /imenu_mid/Service.asmx, which can't be had: its querySQL method runs
 * the given SQL on an in-memory H2 database holding the table imenu_cdxx, loaded from imenu_cdxx.csv beside
 * this file, and answers querySQLResult with the rows as result XML; an SQL error is a SOAP fault.
 */
public class Service {
	static final String NS = "http://tempuri.org/";

	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
		System.out.println("querySQL stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/imenu_mid/Service.asmx");
	}

	/** Starts the service on 127.0.0.1:port (0: a free port); run from the project's root. */
	public static HttpServer start(int port) throws Exception {
		Connection db = DriverManager.getConnection("jdbc:h2:mem:");
		db.createStatement().execute("create table imenu_cdxx (cdid int, cdmc varchar, cdfl varchar, cdjg varchar, cdsm varchar, cdtp varchar)");
		PreparedStatement insert = db.prepareStatement("insert into imenu_cdxx values (?, ?, ?, ?, ?, ?)");
		for (String line : Files.readAllLines(Paths.get("stubs/imenu_mid/imenu_cdxx.csv"))) {
			String[] values = line.split(",", -1);
			for (int i = 0; i < 6; i++)
				insert.setString(i + 1, values[i]);
			insert.executeUpdate();
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// Every request, GET included, goes to answer, so a GET without the querySQL SOAPAction
		// gets a SOAP fault in this stub, unlike an ASP.NET .asmx service, which answers a GET
		// with a help page or, for ?wsdl, with its WSDL.
		server.createContext("/imenu_mid/Service.asmx", exchange -> answer(db, exchange));
		server.start();
		return server;
	}

	private static void answer(Connection db, HttpExchange exchange) throws IOException {
		int code = 200;
		String body;
		try {
			String action = exchange.getRequestHeaders().getFirst("SOAPAction");
			if (!("\"" + NS + "querySQL\"").equals(action))
				throw new Exception("Server did not recognize the value of HTTP Header SOAPAction: " + action);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			String sql = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getElementsByTagNameNS(NS, "SQL").item(0).getTextContent();
			StringBuilder rows = new StringBuilder();
			try (ResultSet rs = db.createStatement().executeQuery(sql)) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					rows.append("<entt>");
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						String column = meta.getColumnLabel(i).toLowerCase();
						rows.append('<').append(column).append('>').append(escape(Objects.toString(rs.getString(i), ""))).append("</").append(column).append('>');
					}
					rows.append("</entt>");
				}
			}
			String result = rows.length() == 0 ? "" : "<result info=\"true\" detail=\"\">" + rows + "</result>";
			body = "<querySQLResponse xmlns=\"" + NS + "\"><querySQLResult>" + escape(result) + "</querySQLResult></querySQLResponse>";
		} catch (Exception e) {
			code = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
