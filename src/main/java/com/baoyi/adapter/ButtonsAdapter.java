/*
 * Fetches a list of names from the server's names endpoint for one type, category by default, on a
 * background task, then adds them to the adapter once the task finishes. A tap hands the tapped
 * position and the type to the main screen's showList, so the adapter's context must be a UI_Main
 * or the cast in onItemClick fails.
 */
package com.baoyi.adapter;

import org.json.JSONArray;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baoyi.loaderhandler.MainDataLoaderHandler;
import com.braletec.imusic.activity.UI_Main;
import com.liangao.ringhelper.R;

/**
 * The server's category names; a tap lists that category's songs on the main screen.
 */
public class ButtonsAdapter extends ArrayAdapter<String> implements OnItemClickListener {
	private int type;

	public ButtonsAdapter(Context context) {
		// Subclasses pass another type through the protected constructor; GoodsAdapter passes
		// THEME.
		this(context, MainDataLoaderHandler.CATEGORY);
	}

	protected ButtonsAdapter(final Context context, int type) {
		super(context, R.layout.list_item);
		this.type = type;
		new AsyncTask<Void, Void, JSONArray>() {
			@Override
			protected JSONArray doInBackground(Void... params) {
				// Any failure, whether network or a body that is not a JSON array, becomes null,
				// which onPostExecute reports with a toast and leaves the adapter empty.
				try {
					return new JSONArray(MainDataLoaderHandler.get("names?type=" + type));
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONArray result) {
				if (result == null) {
					Toast.makeText(context, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
					return;
				}
				for (int i = 0; i < result.length(); i++) {
					add(result.optString(i));
				}
			}
		}.execute();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((UI_Main) getContext()).showList(position, type);
	}
}
