/*
 * Tests the web service client, the result XML parser and the net picture helper against local
 * HTTP servers. The class setup starts imenu_mid.Service on a free port and puts its endpoint in
 * the system property imenu.ws.url before any test runs. One test stops that server partway
 * through. ShadowAlertDialog shows whether each error was reported to the user.
 */
package com.elmenix.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elmenix.iLuoLi2.iluoli2;
import com.elmenix.netpic.net_pic_oper;
import com.elmenix.xml.xml_oper_atm;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private static HttpServer service;

	@BeforeClass
	public static void start_the_stand_in() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		service = imenu_mid.Service.start(0);
		System.setProperty("imenu.ws.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/imenu_mid/Service.asmx");
	}

	private static Activity app() {
		return Robolectric.buildActivity(iluoli2.class).setup().get();
	}

	@Test
	public void query_sql_gives_the_rows_and_info_false_for_none_or_when_down() {
		Activity app = app();
		String xml = webservice_dao_query_sql.query_sql_websevice(app, "select distinct cdfl from imenu_cdxx order by cdfl");
		// A hit returns the whole result document with info true; the three rows are the distinct
		// cdfl values, ordered so that 主食 comes first.
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?><result info=\"true\""));
		List<Map> rows = xml_oper_atm.get_list_entt(xml, null);
		assertEquals(3, rows.size());
		assertEquals("主食", rows.get(0).get("cdfl"));

		// An empty result and a server that is down both return the same info-false document, but
		// only the down case shows a dialog.
		xml = webservice_dao_query_sql.query_sql_websevice(app, "select * from imenu_cdxx where cdmc='none'");
		assertTrue(xml, xml.endsWith("<result info=\"false\" detail=\"\"></result>"));
		assertEquals(0, xml_oper_atm.get_list_entt(xml, null).size());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// This stops the shared server, so later queries in this class would fail; the other two
		// tests don't query it.
		service.stop(0);
		xml = webservice_dao_query_sql.query_sql_websevice(app, "select distinct cdfl from imenu_cdxx");
		assertTrue(xml, xml.endsWith("<result info=\"false\" detail=\"\"></result>"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void broken_xml_gives_null_with_a_message() {
		// Truncated XML gives null; with a null context no dialog appears, and with an activity
		// one does.
		assertNull(xml_oper_atm.get_list_entt("<result><entt><cdid>1", null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(xml_oper_atm.get_list_entt("<result><entt><cdid>1", app()));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void a_net_picture_is_set_on_the_view_and_a_failed_one_leaves_it() throws Exception {
		Activity app = app();
		byte[] jpg;
		// The bytes served are those of the 42x60 asset, so the size check shows the decoded
		// picture is the one served.
		try (InputStream in = app.getAssets().open("landscape/lake/2.jpg")) {
			jpg = in.readAllBytes();
		}
		// This server serves only /zppic/2.jpg; missing.jpg gets its 404, which is the failed
		// fetch.
		HttpServer pictures = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/zppic/2.jpg", exchange -> {
			exchange.sendResponseHeaders(200, jpg.length);
			exchange.getResponseBody().write(jpg);
			exchange.close();
		});
		pictures.start();
		String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/zppic/";
		ImageView view = new ImageView(app);
		net_pic_oper.set_net_pic_to_image_view(view, url + "2.jpg");
		BitmapDrawable shown = (BitmapDrawable) view.getDrawable();
		assertEquals("42x60", shown.getBitmap().getWidth() + "x" + shown.getBitmap().getHeight());
		net_pic_oper.set_net_pic_to_image_view(view, url + "missing.jpg");
		// The same drawable object means the failed fetch left the view untouched.
		assertTrue(shown == view.getDrawable());
		pictures.stop(0);
	}
}
