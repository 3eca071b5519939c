/*
 * Handles incoming GCM intents on the IntentService worker thread and turns regular messages into
 * a system notification. The "store", "icon", "title" and "message" extras are read, and
 * showNotification builds a notification that opens the store link with a VIEW intent when tapped.
 * getImageFromRes resolves the icon name to a drawable resource, falling back to the moon
 * drawable. Intents with empty extras, or of any other message type, post nothing.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GcmIntentService extends IntentService {
	public GcmIntentService() {
		super("GcmIntentService");

	}

	 @Override
	    protected void onHandleIntent(Intent intent) {
	        Log.i("GcmIntentService", "notification received");
	        Bundle extras = intent.getExtras();
	        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	        // The getMessageType() intent parameter must be the intent you received
	        // in your BroadcastReceiver.
	        String messageType = gcm.getMessageType(intent);

	        // Calling isEmpty forces the Bundle to unparcel before any values are read. An intent
	        // without extras is skipped entirely.
	        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
	            // Only regular GCM messages are handled; other message types are ignored.
	            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
	                // Post notification of received message.
	            	Logger logger = Logger.getLogger("GCM_RECEIVED");
	            	logger.log(Level.INFO, extras.toString());
	            	// Any key absent from the message yields null here. These values are passed
	            	// straight into showNotification.
	            	final String URL =  extras.getString("store");
	            	final String imageLink = extras.getString("icon");
	            	String title = extras.getString("title");
	            	String desc = extras.getString("message");

	            	showNotification(desc, URL, imageLink, title);
	        }
	    }
	}
	 
	 
	    // Put the message into a notification and post it.
	 protected void showNotification(String msg, String URL, String icon, String title) {
		 	// The VIEW action on the store URI means tapping the notification opens whatever app
		 	// handles that link.
		 	Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
	         PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
	         NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	         
	         Resources res = getApplicationContext().getResources();
	         NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
	         
	         // The same resolved resource id serves as both the small icon and, decoded to a
	         // bitmap, the large icon.
	         int img = getImageFromRes(icon);
	         
	         builder.setContentIntent(contentIntent)
	                        .setSmallIcon(img)
	                        .setLargeIcon(BitmapFactory.decodeResource(res, img))
	                        .setWhen(System.currentTimeMillis())
	                        .setAutoCancel(true)
	                        .setContentTitle(title)
	                        .setContentText(msg);
	         Notification n = builder.build();

	         // Because the notification id is fixed, each new message replaces the previous
	         // notification instead of stacking a new one.
	         nm.notify(970970, n);
	 }

	/**
	 * Looks the name up among this package's drawable resources. For example, "moon" resolves to
	 * R.drawable.moon, while an unknown name makes getIdentifier return 0, which is then replaced
	 * by the moon fallback.
	 */
	public int getImageFromRes(String res){
		
		int id;
		
		try{
			
			id = getResources().getIdentifier(res, "drawable", getPackageName() );
			
		}catch(Exception e){
			
			e.printStackTrace();
			
			id = R.drawable.moon;
			
		}
		
		// getIdentifier returns 0 when no such drawable exists
		if (id == 0) {
			id = R.drawable.moon;
		}
		
		return id;
		
	}
}
