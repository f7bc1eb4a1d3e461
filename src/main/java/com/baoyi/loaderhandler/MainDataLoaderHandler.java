package com.baoyi.loaderhandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

import com.braletec.imusic.BaoyiApplication;
import com.liangao.ringhelper.R;

/**
 * Loads the songs of one list from the music server, a page at a time. Call it off the main thread.
 */
public class MainDataLoaderHandler {
	public static final int NEW = 0;
	public static final int HOT = 1;
	public static final int CATEGORY = 2;
	public static final int THEME = 3;
	public static final int SEARCH = 4;
	private int index;
	private int type;
	private String key = "";

	public MainDataLoaderHandler(int index, int type) {
		this.index = index;
		this.type = type;
	}

	public MainDataLoaderHandler(String key) {
		this(0, SEARCH);
		this.key = key;
	}

	/** One page of songs: objects with id, name and singer. */
	public JSONArray load(int page) throws Exception {
		return new JSONArray(get("list?type=" + type + "&index=" + index + "&key="
				+ URLEncoder.encode(key, "UTF-8") + "&page=" + page));
	}

	/** The server's address, from the string resource "server". */
	public static String server() {
		return BaoyiApplication.getInstance().getString(R.string.server);
	}

	/** The text that the server answers to the path. */
	public static String get(String path) throws Exception {
		try (InputStream in = new URL(server() + path).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				out.write(b, 0, n);
			}
			return out.toString("UTF-8");
		}
	}
}
