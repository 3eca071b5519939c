package id.belmemex.littlelullabymyponnybabysleep;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

// Receives GCM's messages and hands them on to GcmIntentService
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent keeps its extras, and only its target changes to the service.
		context.startService(intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}
}
