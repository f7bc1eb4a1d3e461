package com.baoyi.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One cell of a settings grid; its type says which action a tap takes.
 */
public class SettingItem extends TextView {
	private int type;

	public SettingItem(Context context, int type, String text) {
		super(context);
		this.type = type;
		setText(text);
		setGravity(Gravity.CENTER);
		setPadding(8, 24, 8, 24);
	}

	public int getType() {
		return type;
	}
}
