/*
 * Shows songs from a MainDataLoaderHandler as "name - singer" rows, fetching one page per
 * background task and appending it to songs. The adapter must also be registered as the list's
 * click and scroll listener: reaching the end of the list calls next() for the following page, and
 * a tap sends a view intent for the song's audio URL. The fields busy, full and page carry the
 * paging state between the task and the scroll check.
 */
package com.baoyi.adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyi.loaderhandler.MainDataLoaderHandler;
import com.liangao.ringhelper.R;

/**
 * A list of songs that loads page after page from its handler: the loading row stands last while a
 * page loads, the next page loads when the list is scrolled to its end, and a tap plays the song.
 */
public class PageableAdapter extends BaseAdapter implements OnItemClickListener, OnScrollListener {
	/**
	 * A page of exactly this many songs means more may follow; a shorter page ends paging. For
	 * example, 13 songs load as 10 and then 3, after which full is false and scrolling loads
	 * nothing more.
	 */
	static final int PAGE = 10;
	private Context context;
	private int loading;
	private MainDataLoaderHandler handler;
	private List<JSONObject> songs = new ArrayList<JSONObject>();
	private int page = 0;
	private boolean busy;
	/**
	 * Starts true so the first end-of-list check is not blocked before any page arrives; a failed
	 * load sets it false, and paging then stays off for this adapter.
	 */
	private boolean full = true;

	public PageableAdapter(ListView listView, Context context, int loading, MainDataLoaderHandler handler) {
		this.context = context;
		this.loading = loading;
		this.handler = handler;
		next();
	}

	/**
	 * Only one load runs at a time because onScroll checks busy. The page is read in the
	 * background and only incremented after a success, so a failed page is neither skipped nor
	 * retried.
	 */
	private void next() {
		busy = true;
		new AsyncTask<Void, Void, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Void... params) {
				try {
					return handler.load(page);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONArray result) {
				busy = false;
				if (result == null) {
					full = false;
					Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					for (int i = 0; i < result.length(); i++) {
						songs.add(result.optJSONObject(i));
					}
					full = result.length() == PAGE;
					page++;
				}
				// Needed on failure too, since busy turning false removes the loading row from
				// getCount.
				notifyDataSetChanged();
			}
		}.execute();
	}

	public int getCount() {
		// The extra row while busy is the loading view; getItem returns null for it, which getView
		// and onItemClick use to tell it apart.
		return songs.size() + (busy ? 1 : 0);
	}

	public JSONObject getItem(int position) {
		return position < songs.size() ? songs.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject song = getItem(position);
		if (song == null) {
			return LayoutInflater.from(context).inflate(loading, parent, false);
		}
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		view.setText(song.optString("name") + " - " + song.optString("singer"));
		return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject song = getItem(position);
		if (song != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(MainDataLoaderHandler.server() + "song?id=" + song.optInt("id")), "audio/*");
			context.startActivity(intent);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 keeps an empty list from firing; with 0 first visible, 10 visible and
		// 10 in total, the check passes and page 1 loads.
		if (!busy && full && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			next();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
