/*
 * Shows the settings grid as a standalone screen: a SettingAdapter fills the grid, and a click on
 * a SettingItem dispatches on its type to the handlers for types 4 through 8. Any other type, or a
 * view that is not a SettingItem, does nothing.
 */
package com.braletec.imusic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baoyi.adapter.SettingAdapter;
import com.baoyi.widget.SettingItem;
import com.liangao.ringhelper.R;

public class shezhi extends AnalyticsUI  {
	private GridView moreGridView;         


public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi);			
        moreGridView = (GridView) findViewById(R.id.moreGridView);
		SettingAdapter adapter = new SettingAdapter(shezhi.this);
		moreGridView.setAdapter(adapter);
		moreGridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view instanceof SettingItem) {
					SettingItem bt = (SettingItem) view;
					int type = bt.getType();
					// Uses the same type numbers as the settings grids in UI_Main.
					switch (type) {
					case 4:                     //应用管理
						showcontrol();
						break;
					case 5:              //下载速度
						showsetting();
						break;
					case 6:                      //清除缓存
						clearcache();
						break;
					case 7:                         //意见反馈
						openMsg();
						break;
					case 8:                             //关于我们
						showabout();
						break;
				}
				}
			}
		});
}
}
