/*
 * Keeps the running Application in a static field so code without a Context, such as
 * MainDataLoaderHandler.server(), can read resources; getInstance returns null before onCreate
 * runs. isonline reports connectivity and shows a toast when offline.
 */
package com.braletec.imusic;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class BaoyiApplication extends Application {
	private static BaoyiApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaoyiApplication getInstance() {
		return instance;
	}

	/** True when a network is connected; otherwise says so in a toast. */
	public boolean isonline() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
		return false;
	}
}
