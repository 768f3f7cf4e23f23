/*
 * Lists the entries under one first-level name. It reads "one_name" and "one_text" from the
 * extras, and on every onStart it reloads the entries for that name through file_oper and binds
 * them with menu_list_adapter. Tapping any entry except the last opens pic_show_dir, passing that
 * entry's "name" and "text" as "pic_dir" and "pic_text". Tapping the last entry opens the
 * app-offers screen instead.
 */
package com.elmenix.iLuoLi2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elmenix.util.file_oper;
import com.elmenix.util.message_box;
import com.elmenix.ws.webservice_dao_query_sql;
import com.elmenix.xml.xml_oper_atm;

import java.util.List;
import java.util.Map;

import net.youmi.android.appoffers.YoumiOffersManager;

public class menu_list extends ListActivity {
	Intent intent;
	private List<Map> mData;
	private String s_text="";
	private String s_name="";
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras make getExtras return null and the next line throw. The exception is
        // caught and shown, and s_name stays empty.
        try{
	         //接收数据
	        intent = getIntent();
	        Bundle bundle = intent.getExtras();
	        s_name=bundle.getString("one_name");
	        s_text=bundle.getString("one_text");
        }catch(Exception e1){
        	message_box.show_message(this,e1.toString());
        }
    }
	@Override
	protected void onStart() {
        
		// The list is rebuilt on every onStart, so it is read again when the user returns from a
		// child screen.
		mData = getData(s_name);
		menu_list_adapter adapter = new menu_list_adapter(this, mData);
		//显示列表
		setListAdapter(adapter);
		super.onStart();
	}
	private List<Map> getData(String s_type) {
		// Ignores s_type and passes the field s_name.
		return file_oper.get_Assets_files_two(this, this.s_name);
	}
	private String query_ws_and_get_xml_menu_list(String s_type){
		String sql="select cdmc from imenu_cdxx where cdfl like '%"+s_type+"%'";
		return webservice_dao_query_sql.query_sql_websevice(this,sql);
	}
	private List get_list_entt_menu(String s_xml){
		return xml_oper_atm.get_list_entt(s_xml,null);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) { 
        Map map=mData.get(position);
        String s_name=map.get("name").toString();
        String s_text=map.get("text").toString();
        boolean b_goto_offer=false;//是否转到应用推荐
        //判断如果是最后一个则显示推荐
        if (position==mData.size()-1){
        	b_goto_offer=true;
        }
        if (b_goto_offer==false){
	        //显示详细信息
	        Intent intent_return = new Intent();
	        intent_return.setClass(this,pic_show_dir.class);
	        Bundle bundle = new Bundle(); 
	        
	        bundle.putString("pic_dir", s_name);
	        bundle.putString("pic_text", s_text);
	        
	        intent_return.putExtras(bundle);
	        startActivity(intent_return);
        }else{
        	//转到应用推荐
    		YoumiOffersManager.showOffers(this, 0);
        }
    }
}
