/*
 * Shows the search results for the keyword in the starting intent's "name" extra as one pageable
 * list built on a search handler. The adapter must also be the item click and scroll listener, or
 * taps won't play songs and later pages won't load.
 */
package com.braletec.imusic.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.baoyi.adapter.PageableAdapter;
import com.baoyi.loaderhandler.MainDataLoaderHandler;
import com.liangao.ringhelper.R;

/**
 * The songs whose name or singer holds the "name" extra.
 */
public class SearchListUI extends AnalyticsUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		setContentView(listView);
		PageableAdapter adapter = new PageableAdapter(listView, this, R.layout.loading_ctl,
				new MainDataLoaderHandler(getIntent().getStringExtra("name")));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnScrollListener(adapter);
	}
}
