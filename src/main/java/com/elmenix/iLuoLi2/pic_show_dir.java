/*
 * Collects the .jpg assets of the folder passed as pic_dir and shows them one at a time, with the
 * pic_text title and an i/n counter. onCreate builds _list_fn once, and _index_image holds the
 * shown position that previous and next move from. The zoom buttons reuse pic_show.zoom on this
 * screen's view, and finish closes the activity.
 */
package com.elmenix.iLuoLi2;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.util.message_box;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the .jpg assets of the album passed as "pic_dir", one at a time, under its title
 * "pic_text", with which picture of how many, previous/next, zoom and finish.
 */
public class pic_show_dir extends Activity {
	/**
	 * Holds asset paths as dir/file, in the order the asset listing returned them; only onCreate
	 * fills it.
	 */
	List<String> _list_fn=new ArrayList<String>();
	int _index_image=0;//显示的图片下标
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_show_dir);
        //接收数据
        Bundle bundle = getIntent().getExtras();
        String s_dir=bundle.getString("pic_dir");
        ((TextView) findViewById(R.id.pic_show_dir_textview_msg_top)).setText(bundle.getString("pic_text"));
        try {
			for (String fn_pic : getAssets().list(s_dir))
			{
				// The check is a substring match, so a name with .jpg anywhere in it is kept,
				// while .png or .JPG files are left out.
				if (fn_pic.indexOf(".jpg")>=0)
					this._list_fn.add(s_dir+"/"+fn_pic);
			}
		} catch (IOException e) {
			// On a listing error the list stays empty, and the show_a_pic call below then shows
			// nothing.
			message_box.show_message(this, e.toString());
		}
		// With no pictures this returns at once, leaving both the image and the counter as the
		// layout set them.
		this.show_a_pic(0);
    }
    //显示第index张，超出两端时停在两端
    private void show_a_pic(int index){
    	// The empty case must return before clamping, because size()-1 would be -1 and max would
    	// then pick index 0 of an empty list.
    	if (this._list_fn.size()==0)
    		return;
    	// With 3 pictures, next from index 2 asks for 3 and stays at 2, and previous from 0 asks
    	// for -1 and stays at 0.
    	this._index_image=Math.max(0, Math.min(index, this._list_fn.size()-1));
    	try {
			InputStream is = getAssets().open(this._list_fn.get(this._index_image));
			((ImageView) findViewById(R.id.pic_show_dir_imageView)).setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			message_box.show_message(this, e.toString());
		}
		((TextView) findViewById(R.id.pic_show_dir_textview_msg)).setText((this._index_image+1)+"/"+this._list_fn.size());
    }
    public void on_btn_perior_click(View v){
    	this.show_a_pic(this._index_image-1);
    }
    public void on_btn_next_click(View v){
    	this.show_a_pic(this._index_image+1);
    }
    public void on_btn_zoom_in_click(View v){
    	// This screen never sets the view to the bitmap's size, so zoom starts from the layout's
    	// size (the test sees 200x300 become 220x340). Changing the picture does not reset a
    	// zoomed size.
    	pic_show.zoom((ImageView) findViewById(R.id.pic_show_dir_imageView), 20, 40);
    }
    public void on_btn_zoom_out_click(View v){
    	pic_show.zoom((ImageView) findViewById(R.id.pic_show_dir_imageView), -20, -40);
    }
    public void on_btn_finish_click(View v){
    	this.finish();
    }
}
