/*
 * Exercises the settings grids by tapping cells by type: ringtone pickers and the defaults they
 * set, system screens, the feedback chooser, cache and history clearing, the about dialog and tab,
 * the settings tab's second grid, the separate shezhi screen, and pressing back twice to quit.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ada.dao.WordDao;
import com.braletec.imusic.activity.UI_Main;
import com.braletec.imusic.activity.shezhi;
import com.liangao.ringhelper.R;

/** The settings grids, the about tab and the back key. */
public class SettingsTest extends AppTest {
	UI_Main main = Robolectric.setupActivity(UI_Main.class);

	/**
	 * Item type n sits at position n-1; the cell view comes from the adapter so the click listener
	 * gets a real view. Returns the activity that was started, or null.
	 */
	Intent tap(Activity activity, int grid, int type) {
		GridView view = activity.findViewById(grid);
		view.performItemClick(view.getAdapter().getView(type - 1, null, view), type - 1, type - 1);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pickedRingtonesBecomeDefaults() {
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION };
		for (int i = 0; i < 3; i++) {
			Intent pick = tap(main, R.id.moreGridView, i + 1);
			assertEquals(types[i], pick.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
			// Each pick returns a different media URI, so each assertion checks its own default;
			// the notification pick comes last, so its success toast is the latest one.
			Uri sound = Uri.parse("content://media/internal/audio/media/" + (i + 7));
			shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
			assertEquals(sound, RingtoneManager.getActualDefaultRingtoneUri(main, types[i]));
		}
		assertEquals("设置短信铃声成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridOpensSystemScreensAndFeedback() {
		assertEquals(Settings.ACTION_APPLICATION_SETTINGS, tap(main, R.id.moreGridView, 4).getAction());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, tap(main, R.id.moreGridView, 5).getAction());
		// Feedback goes through a chooser, so the send intent is the chooser's wrapped
		// EXTRA_INTENT.
		Intent send = tap(main, R.id.moreGridView, 7).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("意见反馈", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void cacheAndHistoryCleared() throws Exception {
		File file = new File(main.getCacheDir(), "song");
		assertTrue(file.createNewFile());
		tap(main, R.id.moreGridView, 6);
		assertFalse(file.exists());
		((TextView) main.findViewById(R.id.input)).setText("春");
		// Runs main.work on a typed keyword before item 9 clears the history.
		main.work(null);
		tap(main, R.id.moreGridView, 9);
		// allstring returns null, not an empty list, once no rows remain.
		assertNull(new WordDao(main).allstring());
		assertEquals("搜索记录已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutDialogAndTab() {
		tap(main, R.id.moreGridView, 8);
		assertEquals(main.getString(R.string.about), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		main.findViewById(R.id.lianxiwomen).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.listviewi).getVisibility());
	}

	@Test
	public void settingsTabAndScreenActOnFourToEight() {
		main.findViewById(R.id.shezhi).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.search_input_auto_layout).getVisibility());
		// In the settings tab's grid, type 1 starts nothing while type 4 opens a screen, as the
		// test's name says only types four to eight act there.
		assertNull(tap(main, R.id.moreGridView1, 1));
		assertNotNull(tap(main, R.id.moreGridView1, 4));
		// The standalone shezhi screen's grid clears the cache as well.
		tap(Robolectric.setupActivity(shezhi.class), R.id.moreGridView, 6);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceQuits() {
		// The first back press only shows a warning; the second, with no time in between, finishes
		// the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(main.getString(R.string.pressbackagaintoquit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
	}
}
