/*
 * Supplies nine fixed SettingItem cells whose type is the name's index plus one, so the last name
 * gets type 9. getView returns the same prebuilt view for a position and ignores convertView, so
 * each cell is a single view instance.
 */
package com.baoyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baoyi.widget.SettingItem;

/**
 * The nine settings, types 1 to 9.
 */
public class SettingAdapter extends BaseAdapter {
	private static final String[] names = { "手机铃声", "闹钟铃声", "短信铃声", "应用管理", "下载速度",
			"清除缓存", "意见反馈", "关于我们", "清除搜索记录" };
	private SettingItem[] items = new SettingItem[names.length];

	public SettingAdapter(Context context) {
		for (int i = 0; i < names.length; i++) {
			items[i] = new SettingItem(context, i + 1, names[i]);
		}
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return items[position];
	}
}
