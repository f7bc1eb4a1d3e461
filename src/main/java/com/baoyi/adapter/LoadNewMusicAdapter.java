/*
 * A paged song list that falls back to a handler for the newest list at index 0 when the caller
 * passes null; a given handler is used as is.
 */
package com.baoyi.adapter;

import android.content.Context;
import android.widget.ListView;

import com.baoyi.loaderhandler.MainDataLoaderHandler;

/**
 * The newest songs, when no other handler is given.
 */
public class LoadNewMusicAdapter extends PageableAdapter {
	public LoadNewMusicAdapter(ListView listView, Context context, int loading, MainDataLoaderHandler handler) {
		super(listView, context, loading, handler != null ? handler : new MainDataLoaderHandler(0, MainDataLoaderHandler.NEW));
	}
}
