/*
 * Holds the actions behind the settings grid's types for every screen that extends it: ringtone
 * pickers for phone, alarm and notification, the system app and wireless settings, cache clearing,
 * a feedback share chooser, the about dialog, and clearing the search history. The three pickers
 * return through onActivityResult with request codes 0, 1 and 2, which tell the kinds apart.
 */
package com.braletec.imusic.activity;

import java.io.File;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.widget.Toast;

import com.ada.dao.WordDao;
import com.liangao.ringhelper.R;

/**
 * Base of the screens: the actions of the settings grid.
 */
public class AnalyticsUI extends Activity {

	/** The system's ringtone picker; the result comes back under the request code. */
	private void pick(int type, int requestCode) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
		startActivityForResult(intent, requestCode);
	}

	public void showphone() {
		pick(RingtoneManager.TYPE_RINGTONE, 0);
	}

	public void showalert() {
		pick(RingtoneManager.TYPE_ALARM, 1);
	}

	public void shownotice() {
		pick(RingtoneManager.TYPE_NOTIFICATION, 2);
	}

	public void showcontrol() {
		startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
	}

	public void showsetting() {
		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	public void clearcache() {
		// Deletes only the files directly in the cache directory; deleting a non-empty
		// subdirectory fails, and the toast shows either way.
		for (File file : getCacheDir().listFiles()) {
			file.delete();
		}
		Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
	}

	public void openMsg() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
		startActivity(Intent.createChooser(intent, "意见反馈"));
	}

	public void showabout() {
		new AlertDialog.Builder(this).setTitle("关于我们").setMessage(R.string.about)
				.setPositiveButton("确定", null).show();
	}

	public void clearwords() {
		// WordDao.clear closes the helper itself, so a throwaway instance is enough.
		new WordDao(this).clear();
		Toast.makeText(this, "搜索记录已清除", Toast.LENGTH_SHORT).show();
	}
}
