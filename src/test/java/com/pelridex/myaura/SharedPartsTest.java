/*
 * Checks the shared helpers under Robolectric: the time-ago and date formatters, the photo decode
 * options and scaling, the channel tree adapter over an in-memory tree, and XListView's load-more
 * paging. Each test builds its own inputs and drives the code directly, reading results back
 * through public getters and views. The tree test adds nodes depth-first and collapses them before
 * reading rows. The paging test measures and lays out the list before sending scroll states, so
 * that its rows and footer exist as children.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.pelridex.myaura.adapter.ChannelTreeAdapter;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.treeview.InMemoryTreeStateManager;
import com.pelridex.myaura.treeview.TreeNodeBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.DateUtils;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the shared parts: dates, photo sampling and scaling, the channel tree, list paging. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

	@Test
	public void timeAgoCountsWholeMinutesHoursAndDays() {
		Context app = RuntimeEnvironment.getApplication();
		AppHelper helper = new AppHelper(app);
		// A fixed "now" keeps every expected result independent of the real clock.
		long now = 1_000_000_000_000L;
		long minute = 60_000L;
		String minutes = app.getString(R.string.share_minutes);
		// A null past date gives the empty string rather than a count.
		assertEquals("", helper.formatTimeAgo(new Date(now), null));
		assertEquals(app.getString(R.string.share_justnow), helper.formatTimeAgo(new Date(now), new Date(now - 30_000)));
		// A time five minutes in the future also reads as just now, so it is never shown as a
		// negative count.
		assertEquals(app.getString(R.string.share_justnow), helper.formatTimeAgo(new Date(now), new Date(now + minute * 5)));
		// 59 minutes 59 seconds gives 59, so part minutes are dropped, not rounded up.
		assertEquals("59 " + minutes, helper.formatTimeAgo(new Date(now), new Date(now - minute * 59 - 59_000)));
		// 90 minutes gives 1 hour, again cut down to whole units.
		assertEquals("1 " + app.getString(R.string.share_hours), helper.formatTimeAgo(new Date(now), new Date(now - minute * 90)));
		// 1500 minutes is 25 hours, which shows as 1 day.
		assertEquals("1 " + app.getString(R.string.share_days), helper.formatTimeAgo(new Date(now), new Date(now - minute * 1500)));
	}

	@Test
	public void birthdayShowsInDeviceZoneAndInServerZone() {
		TimeZone device = TimeZone.getDefault();
		try {
			// Pinning the default zone makes the device-zone result fixed, and the finally block
			// puts the real zone back for other tests.
			TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
			Date lateEvening = new Date(946_756_800_000L); // 2000-01-01 20:00 UTC
			assertEquals("2000-01-01", DateUtils.formatDate(lateEvening));
			// The server-zone formatter moves the same 20:00 UTC instant onto the following day.
			assertEquals("2000-01-02", DateUtils.formatDateGmt8(lateEvening));
		} finally {
			TimeZone.setDefault(device);
		}
	}

	@Test
	public void photoIsSampledOnDecodeThenScaledAndTurned() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared_photo.png");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 2000x1000 PNG is written to the cache dir so that the path-based readers can read its
		// bounds.
		Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		FileOutputStream out = new FileOutputStream(photo);
		out.write(png.toByteArray());
		out.close();
		String path = photo.getPath();
		// Sampling for scaleBitmap keeps both sides at least the bound; the scaled read brings them within it.
		Bitmap kept = BitmapFactory.decodeFile(path, ImageUtils.readFileOptions(path, 400, 400));
		// With bound 400, halving gives 1000x500, and both sides stay at least 400; quartering
		// would give 500x250, whose short side is below the bound.
		assertEquals(1000, kept.getWidth());
		Bitmap within = BitmapFactory.decodeFile(path, ImageUtils.readFileOptionsScaled(path, 800, 800));
		// Halving would leave 1000, above 800, so the scaled read goes on down to 500 wide.
		assertEquals(500, within.getWidth());
		// Reading the same bytes with no bound given settles on a sample size of 2 for this image.
		assertEquals(2, ImageUtils.decodeBoundsOptions(png.toByteArray()).inSampleSize);
		// The longer side comes down to the level's size, then the exif rotation turns it.
		Bitmap turned = ImageUtils.scaleBitmap(kept, 400, 90);
		assertEquals(200, turned.getWidth());
		// The 1000x500 bitmap is scaled to 400x200 so its longer side matches 400, then the
		// 90-degree turn swaps it to 200x400.
		assertEquals(400, turned.getHeight());
		// A bitmap already within the size, with no rotation, comes back as the same instance.
		assertSame(within, ImageUtils.scaleBitmap(within, 800, 0));
	}

	@Test
	public void channelTreeOpensOneLevelAndClosesTheWholeBranch() throws Exception {
		List<Channel> channels = JsonMapper.fromJsonArray(Channel.class, new JSONArray("[{\"id\":\"sp_a\",\"name\":\"A\","
				+ "\"img\":{\"big\":\"\"},\"channels\":[{\"id\":\"sp_a1\",\"name\":\"A1\",\"channels\":[{\"id\":\"sp_a11\","
				+ "\"name\":\"A11\"}]},{\"id\":\"sp_a2\",\"name\":\"A2\"}]},{\"id\":\"sp_b\",\"name\":\"B\",\"img\":{\"big\":\"\"}}]"));
		InMemoryTreeStateManager<Channel> tree = new InMemoryTreeStateManager<Channel>();
		TreeNodeBuilder<Channel> builder = new TreeNodeBuilder<Channel>(tree);
		// Depth-first, as the channel dialog adds them.
		builder.addNode(channels.get(0), 0);
		builder.addNode(channels.get(0).getChannels().get(0), 1);
		builder.addNode(channels.get(0).getChannels().get(0).getChannels().get(0), 2);
		builder.addNode(channels.get(0).getChannels().get(1), 1);
		builder.addNode(channels.get(1), 0);
		final List<Channel> picked = new ArrayList<Channel>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ChannelTreeAdapter adapter = new ChannelTreeAdapter(activity, tree, 3, picked::add);
		// Collapsing from the null root closes every node, so only the top-level rows show.
		tree.collapseChildren(null);
		assertEquals("[A, B]", shown(adapter));
		clickIndicator(adapter, 0);
		assertEquals("[A, A1, A2, B]", shown(adapter));
		clickIndicator(adapter, 1);
		assertEquals("[A, A1, A11, A2, B]", shown(adapter));
		// Closing A hides A1 and A11 together, not just its direct children.
		clickIndicator(adapter, 0);
		assertEquals("[A, B]", shown(adapter));
		// On reopening, A1 shows closed again, so its open state did not outlast its parent's
		// closing.
		clickIndicator(adapter, 0);
		assertEquals("[A, A1, A2, B]", shown(adapter));
		// Row 2 is A2. Its view tag is what onNodeClick takes, and the listener is handed that
		// channel.
		adapter.onNodeClick(adapter.getView(2, null, null).getTag());
		assertEquals("A2", picked.get(0).getName());
	}

	private static void clickIndicator(ChannelTreeAdapter adapter, int row) {
		// A fresh row view from getView is enough, because its indicator's click changes the
		// shared tree state.
		adapter.getView(row, null, null).findViewById(R.id.indicatorImage).performClick();
	}

	private static String shown(ChannelTreeAdapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Reading nodes instead of views tells which rows are visible without any layout.
			names.add(adapter.getNodeAt(i).getName());
		}
		return names.toString();
	}

	@Test
	public void listAsksForTheNextPageAtItsEndOnlyWhileOneIsWanted() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity);
		// A one-slot array lets the anonymous listener change the count.
		final int[] loads = {0};
		list.setRefreshListener(new RefreshListener() {
			public void onLoadMore() {
				loads[0]++;
			}

			public void onRefresh() {
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("1", "2", "3")));
		activity.setContentView(list);
		list.setPullLoadEnable(true);
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		String loading = activity.getString(R.string.xlistview_footer_hint_loading);

		// An idle state at the end asks for one page and swaps the footer to the loading hint.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads[0]);
		assertTrue(TestApp.text(list).contains(loading));
		// While the page loads, reaching the end again asks for nothing.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, loads[0]);
		// stopLoadMore clears the loading state and hint, so the next idle state may ask again.
		list.stopLoadMore();
		assertFalse(TestApp.text(list).contains(loading));
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads[0]);
		// The caller says there is no more: neither the end nor a tap on the footer asks again.
		list.stopLoadMore();
		list.setPullLoadEnable(false);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The last child is the footer. With loading turned off, tapping it asks for nothing
		// either.
		list.getChildAt(list.getChildCount() - 1).performClick();
		assertEquals(2, loads[0]);
	}
}
