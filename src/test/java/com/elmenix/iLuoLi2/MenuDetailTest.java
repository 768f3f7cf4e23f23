/*
 * Tests menu_detail, which pages through the pictures of the folder given as two_name under the
 * title two_text. It also tests the full-size pic_show screen that a click on the picture opens.
 * Sizes are compared as one width x height string, so a failure reports both numbers.
 */
package com.elmenix.iLuoLi2;

import static com.elmenix.iLuoLi2.AlbumTest.click;
import static com.elmenix.iLuoLi2.AlbumTest.picture_width;
import static com.elmenix.iLuoLi2.AlbumTest.text;
import static com.elmenix.iLuoLi2.Start.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDetailTest {
	private static Activity menu_detail(String folder) {
		// two_name is an assets folder path; two_text is only the title that is shown.
		Intent intent = new Intent().putExtra("two_name", folder).putExtra("two_text", "湖");
		return Robolectric.buildActivity(menu_detail.class, intent).setup().get();
	}

	private static void assert_size(int width, int height, ImageView view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		assertEquals(width + "x" + height, params.width + "x" + params.height);
	}

	@Test
	public void menu_detail_browses_its_folder() {
		Activity detail = menu_detail("landscape/lake");
		assertEquals("湖", text(detail, R.id.id_menu_name));
		// It starts on the first picture, width 40, and previous keeps it there.
		assertEquals(40, picture_width(detail, R.id.imageView));
		click(detail, R.id.btn_perior);
		assertEquals(40, picture_width(detail, R.id.imageView));
		for (int i = 0; i < 3; i++)
			click(detail, R.id.btn_next);
		// Three nexts stop at the last picture, width 44.
		assertEquals(44, picture_width(detail, R.id.imageView));
		click(detail, R.id.btn_big);
		assert_size(220, 340, detail.findViewById(R.id.imageView));
		click(detail, R.id.btn_small);
		click(detail, R.id.btn_small);
		// The step is +20/+40 from the layout's 200x300, so one zoom in and two zoom-outs end at
		// 180x260.
		assert_size(180, 260, detail.findViewById(R.id.imageView));
		click(detail, R.id.btn_exit);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void a_click_on_the_picture_shows_it_full_size() throws Exception {
		Activity detail = menu_detail("landscape/lake");
		// After one next the shown picture is 2.jpg, so the click passes that asset path as
		// pic_fn.
		click(detail, R.id.btn_next);
		click(detail, R.id.imageView);
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals("landscape/lake/2.jpg", intent.getStringExtra("pic_fn"));
		Activity full = start(intent);
		ImageView picture = full.findViewById(R.id.pic_show_imageView);
		assertEquals(42, picture_width(full, R.id.pic_show_imageView));
		// pic_show sets the view to the bitmap's 42x60, so zoom moves from there: to 62x100 and
		// back.
		assert_size(42, 60, picture);
		click(full, R.id.zoom_in);
		assert_size(62, 100, picture);
		click(full, R.id.zoom_out);
		assert_size(42, 60, picture);
	}

	@Test
	public void a_folder_without_pictures_shows_none() {
		// The folder nothing holds no pictures, so every button must do nothing and the picture
		// click must start no activity.
		Activity detail = menu_detail("nothing");
		click(detail, R.id.btn_next);
		click(detail, R.id.btn_perior);
		click(detail, R.id.imageView);
		assertNull(((ImageView) detail.findViewById(R.id.imageView)).getDrawable());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
