/*
 * Drives the main screen's tabs against the local music server, waiting on the main looper for the
 * background loads. The tests check the hottest list and its playback intent, category and theme
 * lists with paging, and the offline and server-down toasts.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.braletec.imusic.activity.UI_Main;
import com.liangao.ringhelper.R;

/** Hottest, play, categories and themes with paging, offline notice, unreachable server. */
public class MusicListTest extends AppTest {
	UI_Main main = Robolectric.setupActivity(UI_Main.class);

	/**
	 * Clicks a tab, waits until the list's adapter holds count rows, then asserts it, so a timeout
	 * fails here and not in a later check.
	 */
	ListView tab(int id, int list, int count) throws Exception {
		main.findViewById(id).performClick();
		ListView view = main.findViewById(list);
		await(() -> view.getAdapter().getCount() == count);
		assertEquals(count, view.getAdapter().getCount());
		return view;
	}

	String name(ListView list, int i) {
		Object item = list.getAdapter().getItem(i);
		// Song lists hold JSONObject items, while category and theme name lists hold strings.
		return item instanceof JSONObject ? ((JSONObject) item).optString("name") : (String) item;
	}

	@Test
	public void hottestPlaysATappedSong() throws Exception {
		ListView hot = tab(R.id.zuihuo, R.id.list_view, 10);
		assertEquals(View.GONE, main.findViewById(R.id.listviewi).getVisibility());
		assertEquals("新年好 故乡的云 城市灯火", name(hot, 0) + " " + name(hot, 1) + " " + name(hot, 2));
		hot.performItemClick(null, 2, 2);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("audio/*", play.getType());
		assertEquals("http://localhost:8090/song?id=2", play.getDataString());
		// Also fetches the song URL to check that the server answers with a WAV body; this counts
		// one play on the server.
		assertEquals("audio/wav", new URL(play.getDataString()).openConnection().getContentType());
	}

	@Test
	public void categoryPagesOnScroll() throws Exception {
		ListView list = tab(R.id.fenlei, R.id.listviewi, 3);
		assertEquals("流行", name(list, 0));
		list.performItemClick(null, 0, 0);
		await(() -> list.getAdapter().getCount() == 10);
		assertEquals("春风十里", name(list, 0));
		// Simulates reaching the end of ten rows: the first page was full, so page 1 loads and
		// brings the count to 13.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 10, 10);
		await(() -> list.getAdapter().getCount() == 13);
		// The end is reached again, but the three-song page cleared full, so no load starts and
		// the count stays 13.
		shadowOf(list).getOnScrollListener().onScroll(list, 3, 10, 13);
		assertEquals(13, list.getAdapter().getCount());
	}

	@Test
	public void themeListsItsSongs() throws Exception {
		ListView list = tab(R.id.zhuti, R.id.listviewi, 3);
		list.performItemClick(null, 1, 1);
		await(() -> list.getAdapter().getCount() == 7);
		assertEquals("夏夜晚风", name(list, 0));
	}

	@Test
	public void offlineAndUnreachable() throws Exception {
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		main.findViewById(R.id.fenlei).performClick();
		assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
		// Stops the server so the next load fails; finally restarts it because later tests share
		// the static server.
		MusicServer.http.stop(0);
		try {
			main = Robolectric.setupActivity(UI_Main.class);
			// After the failure the list holds zero rows, since the loading row goes away once
			// busy clears.
			tab(R.id.zuixin, R.id.listviewi, 0);
			assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		} finally {
			MusicServer.main(new String[0]);
		}
	}
}
