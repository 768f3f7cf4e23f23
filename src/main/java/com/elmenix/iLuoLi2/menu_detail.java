/*
 * Shows the pictures of one asset folder. It reads the folder path and caption from the extras
 * "two_name" and "two_text", shows the caption, collects the folder's .jpg files into _list_fn as
 * "folder/file" paths and displays the first one. Buttons step _index_image through that list,
 * clamped at both ends. Other buttons resize the ImageView, close the screen, or open pic_show
 * with the current picture's path in "pic_fn". Each show_a_pic call recycles the bitmap already
 * displayed before it decodes the next one from assets. set_menu_detail_by_menu_name fills the
 * same views from web-service rows instead of assets.
 */
package com.elmenix.iLuoLi2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmenix.netpic.net_pic_oper;
import com.elmenix.util.message_box;
import com.elmenix.ws.webservice_dao_query_sql;
import com.elmenix.xml.xml_oper_atm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class menu_detail extends Activity {
	Intent intent;
	TextView textview_menu_name;
	List _list_fn=null;
	/**
	 * While _list_fn is non-empty, this stays between 0 and _list_fn.size()-1. It is the position
	 * that show_a_pic and pic_show receive.
	 */
	int _index_image=0;//保存显示的图片下标，用于返回图片和定位图片
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_detail);
        //接收数据
        intent = getIntent();
        // getExtras returns null when no extras were sent, so this activity must be started with
        // "two_name" and "two_text".
        Bundle bundle = intent.getExtras();
        String s_name=bundle.getString("two_name");
        String s_text=bundle.getString("two_text");
        this.set_detail_info(s_name, s_text);
    }
    private void  set_detail_info(String s_path,String s_text){
    	
    	textview_menu_name=(TextView) findViewById(R.id.id_menu_name);
    	textview_menu_name.setText(s_text);
    	
    	this._list_fn=new ArrayList();
    	try {
			// AssetManager.list returns the folder's entry names. An IOException is shown in a
			// message box and leaves _list_fn empty.
			String[] fn_pics = getAssets().list(s_path);
			for (int i = 0; i < fn_pics.length; i++)
			{
				String fn_pic=fn_pics[i];
				// indexOf finds ".jpg" anywhere in the name and is case-sensitive, so "a.jpg.bak"
				// is kept and "A.JPG" is skipped.
				if (fn_pic.indexOf(".jpg")>=0){
					this._list_fn.add(s_path+"/"+fn_pic);
				}
			}
		} catch (IOException e) {
			message_box.show_message(this, e.toString());
		}
		// With no pictures, nothing is displayed and the navigation handlers return early.
		if (this._list_fn.size()>0){
			this._index_image=0;
			this.show_a_pic(this._list_fn.get(this._index_image).toString());
		}
		
    }
    private void show_a_pic(String s_path,String s_fn){
    	InputStream is = null;
		try {
			is = getAssets().open(s_path+"/"+s_fn);
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		ImageView img = (ImageView) findViewById(R.id.imageView);

		// 先回收上一张图片的位图，再显示新图片
		BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		
		// Recycling frees the previous bitmap's memory; the isRecycled check skips a bitmap that
		// is already freed.
		if ((drawable!=null) && (!drawable.getBitmap().isRecycled())){
            drawable.getBitmap().recycle();
		}
		
		// If the asset could not be opened, is stays null, decodeStream returns null, and the view
		// is left empty.
		img.setImageBitmap(BitmapFactory.decodeStream(is));
		try {
			if (is!=null) is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * Takes a full asset path as stored in _list_fn and goes through the same open, recycle,
     * decode and close steps as the two-argument form.
     */
    private void show_a_pic(String s_fn_full){
    	InputStream is = null;
		try {
			is = getAssets().open(s_fn_full);
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		ImageView img = (ImageView) findViewById(R.id.imageView);

		// 先回收上一张图片的位图，再显示新图片
		BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		
		if ((drawable!=null) && (!drawable.getBitmap().isRecycled())){
            drawable.getBitmap().recycle();
		}
		
		img.setImageBitmap(BitmapFactory.decodeStream(is));
		try {
			if (is!=null) is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    public void on_btn_big_click(View v){
    	ImageView img = (ImageView) findViewById(R.id.imageView);
    	ViewGroup.LayoutParams a_LayoutParams=img.getLayoutParams();
    	// Each click adds 20 pixels to the width and 40 to the height, so 200x300 becomes 220x340.
    	a_LayoutParams.width=a_LayoutParams.width+20;
    	a_LayoutParams.height=a_LayoutParams.height+40;
    	img.setLayoutParams(a_LayoutParams);
    	
    }
    public void on_btn_small_click(View v){
    	ImageView img = (ImageView) findViewById(R.id.imageView);
    	ViewGroup.LayoutParams a_LayoutParams=img.getLayoutParams();
    	// Undoes one enlarge step, so 220x340 goes back to 200x300.
    	a_LayoutParams.width=a_LayoutParams.width-20;
    	a_LayoutParams.height=a_LayoutParams.height-40;
    	img.setLayoutParams(a_LayoutParams);
    }
    public void on_btn_next_click(View v){
    	if (this._list_fn.size()==0) return;
    	// Clamps at the last picture. With three pictures at index 2, the index becomes 3 and is
    	// reset to 2, so the last image is shown again.
    	this._index_image++;
    	if (this._index_image>this._list_fn.size()-1){
    		this._index_image=this._list_fn.size()-1;
    	}
    	this.show_a_pic(this._list_fn.get(this._index_image).toString());
    }
    public void on_btn_perior_click(View v){
    	if (this._list_fn.size()==0) return;
    	// Clamps at the first picture. At index 0 the index becomes -1 and is reset to 0, so the
    	// first image is redisplayed.
    	this._index_image--;
    	if (this._index_image<0){
    		this._index_image=0;
    	}
    	this.show_a_pic(this._list_fn.get(this._index_image).toString());
    }
    public void on_btn_exit_click(View v){
    	this.finish();
    }
    public void on_btn_show_click(View v){
    	if (this._list_fn.size()==0) return;
    	Intent intent_return = new Intent();
    	intent_return.setClass(this,pic_show.class);

    	// Passes the asset path of the picture now shown, such as "folder/a.jpg", under "pic_fn".
    	String s_fn=this._list_fn.get(this._index_image).toString();
    	Bundle bundle = new Bundle(); 
     	bundle.putString("pic_fn",s_fn);
        
     	intent_return.putExtras(bundle);
    	startActivity(intent_return);
    }
    /**
     * Each row must contain cdid, cdmc, cdfl, cdjg, cdsm and cdtp, or toString throws
     * NullPointerException. When there are several rows, the last row's values stay on screen.
     */
    private void set_menu_detail_by_menu_name(String s_menu_name){
    	String s_xml=this.query_ws_and_get_xml_menu_detail(s_menu_name);
		List list_detail=this.get_list_detail(s_xml);
		Map map_detail;
		String cdid,cdmc,cdfl,cdjg,cdsm,cdtp;
		for (int i = 0; i < list_detail.size(); i++)
		{
			map_detail=(Map)list_detail.get(i);
			
			cdid=map_detail.get("cdid").toString();
			cdmc=map_detail.get("cdmc").toString();
			cdfl=map_detail.get("cdfl").toString();
			cdjg=map_detail.get("cdjg").toString();
			cdsm=map_detail.get("cdsm").toString();
			cdtp=map_detail.get("cdtp").toString();
			
			textview_menu_name=(TextView) findViewById(R.id.id_menu_name);
	    	textview_menu_name.setText(cdfl+":"+cdmc);
	    	
	    	String url="http://203.0.113.10:83/imenu_web/zppic/"+cdtp;
	    	ImageView imageView1=(ImageView) findViewById(R.id.imageView);
	    	// The picture URL is a fixed server prefix followed by cdtp.
	    	net_pic_oper.set_net_pic_to_image_view(imageView1, url);
	    	
	    	TextView textview_menu_deatil=(TextView) findViewById(R.id.id_menu_detail);
	    	textview_menu_deatil.setText("\ufffd\u06f8\ufffd"+cdjg+"\u052a\n\ufffd\ufffd\ufffd\u0723\ufffd"+cdsm);
		}
    	
    }
    private String query_ws_and_get_xml_menu_detail(String s_menu_name){
		String sql="select *  from imenu_cdxx where cdmc='"+s_menu_name+"' ";
		return webservice_dao_query_sql.query_sql_websevice(this,sql);
	}
	private List get_list_detail(String s_xml){
		return xml_oper_atm.get_list_entt(s_xml,null);
	}
    
}
