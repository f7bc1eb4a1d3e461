/*
 * Starts the app as from its launcher. The full-screen splash must wait about three seconds before
 * opening UI_Main and then finish, and the main screen's newest list must show ten songs with the
 * expected first three. A second test checks that rebuilding the splash, as on rotation, still
 * opens the main screen only once.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braletec.imusic.activity.UI_Main;
import com.braletec.imusic.activity.tiao;
import com.liangao.ringhelper.R;

/** The README's start command: splash, then the main screen with the newest songs. */
public class StartTest extends AppTest {
	@Test
	public void splashOpensMainWithNewestSongs() throws Exception {
		long start = System.currentTimeMillis();
		tiao splash = Robolectric.setupActivity(tiao.class);
		assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Sleeps until three seconds after the start, checks that nothing has started yet, then
		// lets the looper run so the delayed start can fire.
		Thread.sleep(Math.max(0, start + 3000 - System.currentTimeMillis()));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(UI_Main.class.getName(), next.getComponent().getClassName());
		await(splash::isFinishing);
		assertTrue(splash.isFinishing());

		UI_Main main = Robolectric.buildActivity(UI_Main.class, next).setup().get();
		ListAdapter list = ((ListView) main.findViewById(R.id.listviewi)).getAdapter();
		await(() -> list.getCount() == 10);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			JSONObject song = (JSONObject) list.getItem(i);
			shown.append(song.optString("name")).append(" - ").append(song.optString("singer")).append('\n');
		}
		// Prints the loaded list so the test run shows what the main screen received.
		System.out.print("最新:\n" + shown);
		assertTrue(shown.toString().startsWith("快乐宝贝 - 童童\n春风十里 - 林小雨\n夏夜晚风 - 陈一凡\n"));
	}

	@Test
	public void splashRecreatedOnRotationOpensMainOnce() throws Exception {
		tiao splash = Robolectric.buildActivity(tiao.class).setup().recreate().get();
		Thread.sleep(4000);
		// After waiting past the delay, only one start is recorded even though the splash was
		// created twice.
		assertNotNull(shadowOf(splash).getNextStartedActivity());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
