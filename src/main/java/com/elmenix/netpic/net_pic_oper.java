/*
 * Fetches a picture through a blocking URL stream and decodes it straight into the given
 * ImageView, in one static call.
 */
package com.elmenix.netpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

//显示网络图片
public class net_pic_oper
{
	//取不到图片时，ImageView保持原样
	public static void set_net_pic_to_image_view(ImageView imageView, String url)
	{
		try {
			InputStream is = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// decodeStream gives null for bytes that are not an image; an HTTP 404 throws from
			// openStream instead and ends in the catch.
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
