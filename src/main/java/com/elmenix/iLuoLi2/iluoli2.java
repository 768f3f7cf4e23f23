/*
 * Builds the app's main tabbed screen. On creation it initializes the Youmi ad manager and the
 * app-offers manager, then reads a list of first-level asset entries and adds one tab per entry.
 * Each tab hosts a menu_list activity that receives the entry's "text" and "name" as the extras
 * "one_text" and "one_name". The menu_type layout is inflated into the tab content view before any
 * tab is added. Each tab's tag and indicator label both use the entry's text.
 */
package com.elmenix.iLuoLi2;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.elmenix.util.file_oper;
import com.elmenix.ws.webservice_dao_query_sql;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;
import net.youmi.android.appoffers.YoumiOffersManager;

public class iluoli2 extends TabActivity {
	private final String AdYouMi_userID = "YOUR_YOUMI_APP_ID";
	private final String AdYouMi_userSecret = "YOUR_YOUMI_APP_SECRET";
	private final int Ad_RefeshCycle = 30;
	private final boolean Ad_DebugMode = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both ad managers are initialized before super.onCreate and before any tab is created.
		AdManager.init(this, //context
							AdYouMi_userID,
							AdYouMi_userSecret,
							Ad_RefeshCycle,
							Ad_DebugMode    ); 
		// 初始化应用推荐广告条
		YoumiOffersManager.init(this, AdYouMi_userID, AdYouMi_userSecret);
		super.onCreate(savedInstanceState);
		
		// Each list element is cast to a Map with String values under "text" and "name"; an empty
		// list leaves the TabHost with no tabs.
		List list_one=this.get_dirs();
		
		this.create_tab_by_dirs(list_one);
	}
	private void create_tab_by_dirs(List list_one){
		
		
		TabHost tabHost = getTabHost();  // The activity TabHost
		Intent intent;  // Reusable Intent for each tab
		 // Inflate the layout
        LayoutInflater.from(this)
            .inflate(R.layout.menu_type,
            		tabHost.getTabContentView(), true);

		String s_one_title;
		String s_one_name;
		// Tab tags come from the title, so two entries with the same text give tabs that share a
		// tag.
		for (int i = 0; i < list_one.size(); i++)
		{
			Map map_one=(Map)list_one.get(i);
			s_one_title=(String)map_one.get("text");
			s_one_name=(String)map_one.get("name");
			
			
			// Create an Intent to launch an Activity for the tab
			intent = new Intent();
			// A new Intent and Bundle are made on each pass so that each tab carries its own
			// extras instead of the last entry's values.
			intent.setClass(this, menu_list.class);
			//传递参数，数据
			 Bundle bundle = new Bundle();
		     bundle.putString("one_text", s_one_title);
		     bundle.putString("one_name", s_one_name);
		     intent.putExtras(bundle); 
		     
			tabHost.addTab(tabHost.newTabSpec(s_one_title)
							.setIndicator(s_one_title,
							getResources().getDrawable(R.drawable.icon))	
							.setContent(intent));
		}
		
	}
	/**
	 * Builds tabs from maps keyed "folder" and passes each folder as "menu_type"; the value goes
	 * through toString, so a map without "folder" throws NullPointerException.
	 */
	private void create_tab_by_list_type(List list_type){
		
		
		TabHost tabHost = getTabHost();  // The activity TabHost
		Intent intent;  // Reusable Intent for each tab
		 // Inflate the layout
        LayoutInflater.from(this)
            .inflate(R.layout.menu_type,
            		tabHost.getTabContentView(), true);

		String s_type="";
		for (int i = 0; i < list_type.size(); i++)
		{
			
			Map map=(Map)list_type.get(i);
			s_type=map.get("folder").toString();
			
			// Create an Intent to launch an Activity for the tab
			intent = new Intent();
			intent.setClass(this, menu_list.class);
			//传递参数，数据
			 Bundle bundle = new Bundle();   
		     bundle.putString("menu_type", s_type);
		     intent.putExtras(bundle); 
		     
			tabHost.addTab(tabHost.newTabSpec(s_type)
							.setIndicator(s_type,
							getResources().getDrawable(R.drawable.icon))
							.setContent(intent));
		}
		
	}
	/**
	 * Returns the web service response for the distinct cdfl values, sorted.
	 */
	private String query_ws_and_get_xml_menu_types(){
		String sql="select distinct cdfl from imenu_cdxx order by cdfl";
		return webservice_dao_query_sql.query_sql_websevice(this,sql);
	}
	/**
	 * Returns four maps whose "folder" values are "0", "1", "2" and "3", whatever s_xml holds.
	 */
	private List get_list_type(String s_xml){
		List list = new ArrayList();
		for (int i = 0; i <4 ; i++) {
			 Map map = new HashMap();
			 map.put("folder", String.valueOf(i));
			 list.add(map);
		}
		return list;
	}
	private List get_dirs(){
		return file_oper.get_Assets_files_one(this);
	}
	
	@Override 
    protected void onDestroy() { 
	   super.onDestroy(); 
	} 
}
