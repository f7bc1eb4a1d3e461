/* Stand-in for the banner ad client: there is no ad service here, so it shows no ad. */
package com.baoyi.ad_client.util;

import android.content.Context;
import android.os.AsyncTask;

public class Utils {
	public static class getBanner extends AsyncTask<Context, Void, Void> {
		@Override
		protected Void doInBackground(Context... contexts) {
			return null;
		}
	}
}
