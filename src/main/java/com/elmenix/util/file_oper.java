/*
 * Turns the assets folder tree into the row maps the menus show: first-level folders for tabs, and
 * second-level folders for albums. Each row is a map with the keys name and text. Both levels go
 * through get_dirs, which keeps only entries that list children of their own.
 */
package com.elmenix.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//读取assets下的目录
public class file_oper
{
	//assets根目录下的每个目录一项："text"为目录名，"name"为其路径；系统自带的目录不算
	public static List<Map> get_Assets_files_one(Context context)
	{
		List<Map> list = new ArrayList<Map>();
		// Any root folder name that the platform's own AssetManager also lists is dropped, so only
		// folders the app adds become rows.
		List<String> list_system = get_dirs(Resources.getSystem().getAssets(), "");
		for (String s_dir : get_dirs(context.getAssets(), ""))
		{
			if (!list_system.contains(s_dir))
				list.add(new_map(s_dir, s_dir));
		}
		return list;
	}
	//目录下的每个相册一项："name"为"目录/相册"，"text"为相册名；最后一项为应用推荐
	public static List<Map> get_Assets_files_two(Context context, String s_folder)
	{
		List<Map> list = new ArrayList<Map>();
		for (String s_dir : get_dirs(context.getAssets(), s_folder))
			list.add(new_map(s_folder + "/" + s_dir, s_dir));
		// The offers row always comes last, with an empty name; for landscape it follows lake and
		// mountain.
		list.add(new_map("", "应用推荐"));
		return list;
	}
	private static Map new_map(String s_name, String s_text)
	{
		Map map = new HashMap();
		map.put("name", s_name);
		map.put("text", s_text);
		return map;
	}
	//s_path下的目录，按list()的顺序；手机上list()给出名字，Robolectric给出其下文件的路径，如"b/pic.jpg"
	private static List<String> get_dirs(AssetManager assets, String s_path)
	{
		List<String> list = new ArrayList<String>();
		// The root is listed as "", and children as "dir/name"; without this prefix rule the
		// root's children would be asked for as "/name".
		String s_prefix = s_path.length() == 0 ? "" : s_path + "/";
		try {
			for (String fn : assets.list(s_path))
			{
				// Only the first path segment is kept, and the contains check stops several files
				// under one folder from adding that folder more than once.
				String s_dir = fn.split("/")[0];
				// An entry whose own listing is empty counts as a file and is skipped, so an empty
				// folder is skipped too.
				if (!list.contains(s_dir) && assets.list(s_prefix + s_dir).length > 0)
					list.add(s_dir);
			}
		} catch (IOException e) {
			// On an error, the folders found so far are returned.
			e.printStackTrace();
		}
		return list;
	}
}
