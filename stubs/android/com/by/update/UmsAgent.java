/* Stand-in for the update service's agent: there is no update service here, so it does nothing. */
package com.by.update;

import android.content.Context;

public class UmsAgent {
	public static void update(Context context) {
	}
}
