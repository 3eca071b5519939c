/*
 * Robolectric tests of PlayFragment: choosing a song and a length from dialogs, playing songs in
 * turn, the sleep timer, pause and resume, the extra songs, and the More Apps button. startApp
 * gives each song resource a one-second length in ShadowMediaPlayer, then starts MainActivity and
 * keeps its PlayFragment. Each choice opens a dialog whose list has id music. The first dialog
 * lists songs and the one after it lists lengths, so starting a song takes two picks.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import id.belmemex.littlelullabymyponnybabysleep.GetMoreApps.GetMoreAppsFragment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

	private static final int[] SONGS = {R.raw.song1, R.raw.song2, R.raw.song3, R.raw.song4, R.raw.song5, R.raw.song6};

	private MainActivity activity;
	private PlayFragment play;

	@Before
	public void startApp() {
		for (int song : SONGS) {
			// each song lasts a second
			ShadowMediaPlayer.addMediaInfo(source(song), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		play = (PlayFragment) activity.getFragmentManager().findFragmentByTag("PlayFrag");
	}

	private static DataSource source(int song) {
		// This must equal the source the fragment gives its MediaPlayer, or ShadowMediaPlayer has
		// no media info for it.
		return DataSource.toDataSource("android.resource://id.belmemex.littlelullabymyponnybabysleep/" + song);
	}

	private ListView shownList() {
		// Idles the looper first, so work posted by the last click has run before the latest
		// dialog is read.
		shadowOf(getMainLooper()).idle();
		return ShadowDialog.getLatestDialog().findViewById(R.id.music);
	}

	private void pick(int position) {
		// Calls the list's item-click listener for that position, with no row view and id 0.
		shownList().performItemClick(null, position, 0);
	}

	/**
	 * Opens the chooser, picks the song at position, then picks the first entry of the length
	 * list.
	 */
	private void playSongForTenMinutes(int position) {
		play.chooser.performClick();
		pick(position);
		pick(0);
	}

	private int background() {
		// The resource id the button's background drawable was created from, such as
		// R.drawable.stop or R.drawable.play.
		return shadowOf(play.stop.getBackground()).getCreatedFromResId();
	}

	@Test
	public void chosenSongPlaysThenTheNextOnesInTurn() {
		play.chooser.performClick();
		assertEquals("Song 4", shownList().getItemAtPosition(3));
		pick(3);
		assertEquals("40 Minutes", shownList().getItemAtPosition(3));
		pick(0);

		ShadowMediaPlayer player = shadowOf(play.mp);
		assertEquals(source(R.raw.song4), player.getDataSource());
		assertTrue(play.mp.isPlaying());
		assertEquals(View.VISIBLE, play.stop.getVisibility());
		assertEquals(R.drawable.stop, background());
		// Each step moves the looper clock one second, the full length of a song, so the song
		// completes and the next one is set.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(source(R.raw.song1), player.getDataSource());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(source(R.raw.song2), player.getDataSource());
	}

	@Test
	public void sleepTimerStopsAndReleasesThePlayer() {
		playSongForTenMinutes(0);
		MediaPlayer playing = play.mp;

		// Runs the timer's task at once on the test thread, and idling then runs anything it
		// posted to the main looper.
		play.new SleepTask().run();
		shadowOf(getMainLooper()).idle();

		// END is the player's state after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertEquals(View.INVISIBLE, play.stop.getVisibility());
		assertEquals(View.INVISIBLE, play.stopWord.getVisibility());
	}

	/**
	 * Live threads named "timer". Removing those present before a pick from those present after it
	 * leaves the one that pick started.
	 */
	private static Set<Thread> timerThreads() {
		Set<Thread> timers = new HashSet<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("timer")) timers.add(thread);
		}
		return timers;
	}

	@Test
	public void choosingAgainCancelsTheEarlierSleepTimer() throws InterruptedException {
		Set<Thread> earlier = timerThreads();
		playSongForTenMinutes(0);
		Set<Thread> first = timerThreads();
		first.removeAll(earlier);
		assertEquals(1, first.size());

		playSongForTenMinutes(1);
		Thread firstTimer = first.iterator().next();
		// Waits up to five seconds for the first timer thread to end after the second pick.
		firstTimer.join(5000);
		assertFalse(firstTimer.isAlive());
	}

	@Test
	public void moreSongsAddsSongFiveAndSixAndShowsTheInterstitial() {
		play.chooser.performClick();
		ListView list = shownList();
		// Clicks the view built for position 4 itself, not through the list's item listener.
		list.getAdapter().getView(4, null, list).performClick();

		assertEquals(6, list.getCount());
		// InterstitialAd.show logs its ad unit id under the tag Ads, so the first such line shows
		// the interstitial was shown.
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX shown"));
		pick(5);
		pick(0);
		assertEquals(source(R.raw.song6), shadowOf(play.mp).getDataSource());
	}

	@Test
	public void stopButtonPausesAndResumes() {
		playSongForTenMinutes(0);

		play.stop.performClick();
		assertFalse(play.mp.isPlaying());
		assertEquals(R.drawable.play, background());
		assertEquals("Play", play.stopWord.getText().toString());

		play.stop.performClick();
		assertTrue(play.mp.isPlaying());
		assertEquals(R.drawable.stop, background());
		assertEquals("Pause", play.stopWord.getText().toString());
	}

	private void tapMoreApps() {
		activity.findViewById(R.id.moreAppsButton).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void moreAppsShowsTheStorePageWhenConnected() {
		tapMoreApps();

		GetMoreAppsFragment more = (GetMoreAppsFragment) activity.getFragmentManager().findFragmentById(R.id.container);
		assertEquals(activity.getString(R.string.more_apps_url), shadowOf((WebView) more.getView()).getLastLoadedUrl());
	}

	@Test
	public void moreAppsDoesNothingWithoutNetwork() {
		// With no active network, ConnectionDetector reports not connected.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tapMoreApps();

		assertFalse(activity.getFragmentManager().findFragmentById(R.id.container) instanceof GetMoreAppsFragment);
	}
}
