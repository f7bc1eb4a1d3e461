/*
 * Checks the main screen's search box. An empty keyword starts nothing; a keyword opens
 * SearchListUI and is still in the box on the next launch. The history suggestions list each
 * keyword once, newest first. Voice input uses the platform recognizer when one resolves, and the
 * speech dialog in the test where none is registered.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braletec.imusic.activity.SearchListUI;
import com.braletec.imusic.activity.UI_Main;
import com.liangao.ringhelper.R;

/** Search, its history and voice input. */
public class SearchTest extends AppTest {
	UI_Main main = Robolectric.setupActivity(UI_Main.class);

	AutoCompleteTextView input() {
		return main.findViewById(R.id.input);
	}

	/**
	 * Types the keyword, presses search and returns the activity the tap started, or null when
	 * none was started.
	 */
	Intent search(String key) {
		input().setText(key);
		main.findViewById(R.id.search).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void searchListsMatchesAndKeepsKeyword() throws Exception {
		assertNull(search(""));
		Intent intent = search("童");
		assertEquals(SearchListUI.class.getName(), intent.getComponent().getClassName());
		SearchListUI found = Robolectric.buildActivity(SearchListUI.class, intent).setup().get();
		// SearchListUI sets a bare ListView as its content, so the list is the content frame's
		// first child.
		ListAdapter songs = ((ListView) ((ViewGroup) found.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
		await(() -> songs.getCount() == 3);
		assertEquals("快乐宝贝", ((JSONObject) songs.getItem(0)).optString("name"));
		// A fresh main activity shows that the last keyword carries over to the next launch.
		main = Robolectric.setupActivity(UI_Main.class);
		assertEquals("童", input().getText().toString());
	}

	@Test
	public void historySuggestsNewestFirstWithoutDuplicates() {
		// With no history yet, the box has no suggestions adapter.
		assertNull(input().getAdapter());
		search("春");
		search("夏");
		// Searching a keyword again replaces its row in WordDao because name is the primary key,
		// so three searches leave two rows, with the repeated keyword newest.
		search("春");
		main = Robolectric.setupActivity(UI_Main.class);
		ListAdapter words = input().getAdapter();
		assertEquals(2, words.getCount());
		assertEquals("春", words.getItem(0));
	}

	@Test
	public void platformVoiceFillsTheBox() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "voice";
		info.activityInfo.name = "voice.Recognizer";
		// Registers a resolver for the speech intent so the main screen takes the platform path;
		// this must happen before the activity is set up, hence the new main.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), info);
		main = Robolectric.setupActivity(UI_Main.class);
		main.findViewById(R.id.img_clear_input).performClick();
		Intent asked = shadowOf(main).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		// Of the two heard results, only the first ends up in the box.
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("新年好", "新年")));
		shadowOf(main).receiveResult(asked, Activity.RESULT_OK, heard);
		assertEquals("新年好", input().getText().toString());
	}

	@Test
	public void iflytekDialogAppendsWhatItHears() {
		main.findViewById(R.id.img_clear_input).performClick();
		assertEquals("", input().getText().toString());
		// The dialog's content is a row holding the text field first and the OK button second.
		ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((android.widget.EditText) dialog.getChildAt(0)).setText("小星星");
		dialog.getChildAt(1).performClick();
		assertEquals("小星星", input().getText().toString());
		// OK dismisses the dialog after handing over the text.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
