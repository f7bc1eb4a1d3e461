package com.baoyi.adapter;

import android.content.Context;
import android.widget.ListView;

import com.baoyi.loaderhandler.MainDataLoaderHandler;

/**
 * The most played songs, when no other handler is given.
 */
public class LoadHotMusicAdapter extends PageableAdapter {
	public LoadHotMusicAdapter(ListView listView, Context context, int loading, MainDataLoaderHandler handler) {
		super(listView, context, loading, handler != null ? handler : new MainDataLoaderHandler(0, MainDataLoaderHandler.HOT));
	}
}
