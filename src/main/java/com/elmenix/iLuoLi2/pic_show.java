/*
 * Opens the asset whose path arrives in the intent extra pic_fn and shows it at its own pixel
 * size. The zoom buttons then grow or shrink the view in fixed steps from that size. The static
 * zoom step is shared with pic_show_dir.
 */
package com.elmenix.iLuoLi2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmenix.util.message_box;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the asset picture passed as "pic_fn" at its full size, with zoom in and out.
 */
public class pic_show extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_show);
        // Needs extras that hold pic_fn, given as a path under the assets root; the MenuDetailTest
        // case passes landscape/lake/2.jpg.
        String s_fn=getIntent().getExtras().getString("pic_fn");
        try {
			InputStream is = getAssets().open(s_fn);
			Bitmap bitmap=BitmapFactory.decodeStream(is);
			is.close();
			ImageView img = (ImageView) findViewById(R.id.pic_show_imageView);
			img.setImageBitmap(bitmap);
			//原图大小，放大缩小在此基础上改变
			ViewGroup.LayoutParams a_LayoutParams=img.getLayoutParams();
			// Setting the params to the bitmap's pixel size gives zoom a numeric base: a 42x60
			// picture starts at 42x60, and one zoom in makes it 62x100.
			a_LayoutParams.width=bitmap.getWidth();
			a_LayoutParams.height=bitmap.getHeight();
			img.setLayoutParams(a_LayoutParams);
		} catch (IOException e) {
			// A failed open shows the error in a dialog and leaves the view with no picture.
			message_box.show_message(this, e.toString());
		}
    }
    //宽加dw，高加dh
    static void zoom(ImageView img, int dw, int dh){
    	// Steps from the view's current layout size, so clicks add up; nothing clamps the result,
    	// so enough zoom-outs take the sizes to zero or below.
    	ViewGroup.LayoutParams a_LayoutParams=img.getLayoutParams();
    	a_LayoutParams.width=a_LayoutParams.width+dw;
    	a_LayoutParams.height=a_LayoutParams.height+dh;
    	img.setLayoutParams(a_LayoutParams);
    }
    public void on_btn_zoom_in_click(View v){
    	// Each click adds 20 to the width and 40 to the height, so the picture's aspect ratio is
    	// not kept.
    	zoom((ImageView) findViewById(R.id.pic_show_imageView), 20, 40);
    }
    public void on_btn_zoom_out_click(View v){
    	zoom((ImageView) findViewById(R.id.pic_show_imageView), -20, -40);
    }
}
