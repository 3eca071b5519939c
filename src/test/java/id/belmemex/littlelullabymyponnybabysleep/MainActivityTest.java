/*
 * Robolectric tests of MainActivity's start, of AppController's trackers and of the banner's
 * effect on the play screen. Hits are checked through the log, since Tracker.send writes each one
 * under the tag GAv4 instead of sending it.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;

import id.belmemex.littlelullabymyponnybabysleep.AppController.TrackerName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsPlayScreenAndSendsItsScreenView() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(activity.getFragmentManager().findFragmentByTag("PlayFrag") instanceof PlayFragment);
		boolean sent = false;
		// Tracker logs "<trackingId> screen <screenName> <params>", and a screen-view hit's params
		// print as {&t=screenview}, so any one matching line is enough.
		for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("GAv4")) {
			sent |= hit.msg.contains("UA-XXXXXXXX-X screen Play2Fragment {&t=screenview}");
		}
		assertTrue(sent);
	}

	@Test
	public void getTrackerKeepsOneTrackerPerName() {
		AppController app = (AppController) RuntimeEnvironment.getApplication();

		// Asking twice for one name must give the same object, while different names give
		// different trackers.
		assertSame(app.getTracker(TrackerName.APP_TRACKER), app.getTracker(TrackerName.APP_TRACKER));
		assertNotSame(app.getTracker(TrackerName.GLOBAL_TRACKER), app.getTracker(TrackerName.ECOMMERCE_TRACKER));
	}

	/**
	 * At mdpi one dp is one pixel, so the 400dp-wide screen is 400 pixels wide.
	 */
	@Test
	@Config(qualifiers = "w400dp-h700dp-mdpi")
	public void loadedBannerMovesTheChooserBesideIt() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The AdView posts its load callback, so idling the looper runs onAdLoaded and the
		// chooser's repositioning.
		shadowOf(getMainLooper()).idle();

		assertNotNull(activity.getFragmentManager().findFragmentByTag("Banner"));
		PlayFragment play = (PlayFragment) activity.getFragmentManager().findFragmentByTag("PlayFrag");
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) play.chooser.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		// 400 wide, banner's right edge at 320, less 16
		assertEquals(64, params.rightMargin);
	}
}
