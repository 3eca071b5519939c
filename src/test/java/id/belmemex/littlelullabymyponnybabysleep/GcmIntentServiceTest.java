/*
 * Checks under Robolectric that a GCM message broadcast reaches GcmIntentService and becomes a
 * notification. message builds the RECEIVE intent with title, text, store link and icon extras.
 * handle runs the service on an intent and reads back the notification posted with id 970970. The
 * first test follows the whole path through the broadcast, and the others hand intents to the
 * service directly.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=id.belmemex.littlelullabymyponnybabysleep";

	private final Application app = RuntimeEnvironment.getApplication();

	private static Intent message(String icon) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("title", "Sleep well")
				.putExtra("message", "Two new lullabies")
				.putExtra("store", STORE)
				.putExtra("icon", icon);
	}

	private Notification handle(Intent intent) {
		// handleIntent runs the service's intent handling on the test thread, so any notification
		// exists as soon as it returns.
		Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(970970);
	}

	@Test
	public void receivedMessageBecomesNotificationThatOpensTheStore() {
		app.sendBroadcast(message("play"));
		// The broadcast is delivered on the main looper, so the looper must be idled before the
		// started service can be read.
		shadowOf(getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		assertEquals("Sleep well", started.getStringExtra("title"));

		Notification notification = handle(started);
		assertEquals("Sleep well", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Two new lullabies", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.play, notification.icon);
		assertEquals(Uri.parse(STORE), shadowOf(notification.contentIntent).getSavedIntent().getData());
	}

	@Test
	public void iconWithNoDrawableGivesMoon() {
		assertEquals(R.drawable.moon, handle(message("sun")).icon);
	}

	@Test
	public void messageOfAnotherTypePostsNothing() {
		// With message_type set to anything but "gcm", getMessageType returns that value
		// unchanged, so nothing is posted and the lookup gives null.
		assertNull(handle(message("play").putExtra("message_type", "deleted_messages")));
	}
}
