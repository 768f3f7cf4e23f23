/*
 * Robolectric tests that walk the app as a user would: launch it, read its tabs, open the first
 * tab's list, open an album and browse it, and pick the offers row. Each activity is started with
 * Start.start from the intent the previous screen produced, so the extras passed between screens
 * are checked too. The picture widths 40, 42 and 44 tell the three lake pictures apart. text,
 * picture_width and click are shared with MenuDetailTest.
 */
package com.elmenix.iLuoLi2;

import static com.elmenix.iLuoLi2.Start.launch;
import static com.elmenix.iLuoLi2.Start.rows;
import static com.elmenix.iLuoLi2.Start.start;
import static com.elmenix.iLuoLi2.Start.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
	private static ListActivity first_tab() throws Exception {
		// The first tab's content is an intent; starting it gives the ListActivity of landscape's
		// albums.
		return (ListActivity) start(shadowOf(tabs(launch()).get(0)).getContentAsIntent());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int picture_width(Activity activity, int id) {
		// Reads the bitmap's own width, not the view's, so it tells which picture is shown; it
		// throws when no drawable is set.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void tabs_are_the_top_level_asset_folders() throws Exception {
		List<TabHost.TabSpec> tabs = tabs(launch());
		assertEquals(2, tabs.size());
		assertEquals("landscape", shadowOf(tabs.get(0)).getIndicatorLabel());
		assertEquals("portrait", shadowOf(tabs.get(1)).getIndicatorLabel());
		assertEquals("portrait", shadowOf(tabs.get(1)).getContentAsIntent().getStringExtra("one_name"));
	}

	@Test
	public void a_tab_lists_its_albums_then_the_offers_row() throws Exception {
		// Each row prints as text | detail: lake and mountain come from landscape's subfolders in
		// listing order, then the offers row that file_oper always appends.
		assertEquals("lake | --lake\nmountain | --mountain\n应用推荐 | --应用推荐\n", rows(first_tab()));
	}

	@Test
	public void an_album_opens_in_pic_show_dir_and_is_browsed() throws Exception {
		ListActivity list = first_tab();
		// Position 0 is lake, and its click starts pic_show_dir with that album.
		list.getListView().performItemClick(null, 0, 0);
		Activity album = start(shadowOf(list).getNextStartedActivity());
		assertEquals("lake", text(album, R.id.pic_show_dir_textview_msg_top));
		assertEquals("1/3", text(album, R.id.pic_show_dir_textview_msg));
		assertEquals(40, picture_width(album, R.id.pic_show_dir_imageView));
		// Previous on the first picture keeps 1/3, which checks the lower clamp.
		click(album, R.id.pic_show_dir_btn_perior);
		assertEquals("1/3", text(album, R.id.pic_show_dir_textview_msg));
		// From index 0, two nexts reach the last picture and the third is clamped, giving 3/3 and
		// width 44.
		for (int i = 0; i < 3; i++)
			click(album, R.id.pic_show_dir_btn_next);
		assertEquals("3/3", text(album, R.id.pic_show_dir_textview_msg));
		assertEquals(44, picture_width(album, R.id.pic_show_dir_imageView));
		// One step back from the end shows the middle picture, width 42.
		click(album, R.id.pic_show_dir_btn_perior);
		assertEquals(42, picture_width(album, R.id.pic_show_dir_imageView));

		ImageView picture = album.findViewById(R.id.pic_show_dir_imageView);
		// The view starts at the layout's 200x300, so one zoom in gives 220x340, and zoom out
		// brings it back.
		click(album, R.id.pic_show_dir_zoom_in);
		assertEquals(220, picture.getLayoutParams().width);
		assertEquals(340, picture.getLayoutParams().height);
		click(album, R.id.pic_show_dir_zoom_out);
		assertEquals(200, picture.getLayoutParams().width);
		assertEquals(300, picture.getLayoutParams().height);
		click(album, R.id.pic_show_dir_btn_finish);
		assertTrue(album.isFinishing());
	}

	@Test
	public void the_last_row_opens_the_offers_wall_and_no_album() throws Exception {
		ListActivity list = first_tab();
		// Position 2 is the offers row; it starts no activity, and the SDK's showOffers log line
		// is the only trace it leaves.
		list.getListView().performItemClick(null, 2, 2);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertTrue(ShadowLog.getLogsForTag("YoumiOffersManager").stream().anyMatch(log -> log.msg.startsWith("showOffers")));
	}

	@Test
	public void menu_list_without_extras_shows_a_message() {
		// Started with no intent extras, menu_list must show a dialog rather than crash.
		Robolectric.buildActivity(menu_list.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
