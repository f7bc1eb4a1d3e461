package com.baoyi.adapter;

import android.content.Context;

import com.baoyi.loaderhandler.MainDataLoaderHandler;

/**
 * The server's theme names; a tap lists that theme's songs on the main screen.
 */
public class GoodsAdapter extends ButtonsAdapter {
	public GoodsAdapter(Context context) {
		super(context, MainDataLoaderHandler.THEME);
	}
}
