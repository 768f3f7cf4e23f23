/*
 * Adapter that shows each map's "text" value twice in a list row: once as it is and once prefixed
 * with "--". Rows are inflated from menu_list_item. On the first inflation the row's two TextViews
 * are stored in a map that is set as the row's tag, and they are read back from that tag when the
 * list passes in a recycled view.
 */
package com.elmenix.iLuoLi2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class menu_list_adapter extends BaseAdapter
{

	private LayoutInflater mInflater;
	private List<Map> mData;
	public menu_list_adapter(Context context, List<Map> data)
	{
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
	}

	public int getCount()
	{
		// The count follows the list handed to the constructor, which is held by reference.
		return this.mData.size();
	}

	public Object getItem(int position)
	{
		return this.mData.get(position);
	}

	public long getItemId(int position)
	{
		// Row ids are the positions themselves.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView TextView_text;
		TextView TextView_text_detail;
		if (convertView == null)
		{
			// The row is inflated without a parent here; the ListView attaches it later.
			convertView = this.mInflater.inflate(R.layout.menu_list_item, null);

			TextView_text = (TextView) convertView.findViewById(R.id.text);
			TextView_text_detail = (TextView) convertView
					.findViewById(R.id.text_detail);
			// 保存组建对象
			Map map = new HashMap();
			map.put("TextView_text", TextView_text);
			map.put("TextView_text_detail", TextView_text_detail);
			// 关联组建对象
			convertView.setTag(map);
		}
		else
		{
			// 取出组建对象
			Map map = (Map) convertView.getTag();
			TextView_text = (TextView) map.get("TextView_text");
			TextView_text_detail = (TextView) map.get("TextView_text_detail");
		}
		
		// 初始化组建数据
		String mItem=(String)mData.get(position).get("text");
		TextView_text.setText(mItem);
		TextView_text_detail.setText("--"+mItem);
		return convertView;
	}

}
