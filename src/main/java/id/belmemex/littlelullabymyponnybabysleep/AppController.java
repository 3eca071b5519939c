/*
 * Sets up Google Analytics when the application process starts, and hands out Tracker objects that
 * are created lazily and then cached per TrackerName. onCreate calls initGoogleAnalytics once.
 * getTracker builds a tracker the first time a given name is requested and returns the cached one
 * after that. PlayFragment asks it for APP_TRACKER to report its screen view.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AppController extends Application {
    private static final String PROPERTY_ID  = "UA-XXXXXXXX-X";

    public static int GENERAL_TRACKER = 0;

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public static final String TAG = AppController.class.getSimpleName();

    private void initGoogleAnalytics() {
        // Initialize the GoogleAnalytics app instance.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // With dry run off, hits are actually sent. The local dispatch period of 1 second flushes
        // queued hits almost immediately.
        analytics.setDryRun(false);
        analytics.setLocalDispatchPeriod(1);

        analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        analytics.enableAutoActivityReports(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initGoogleAnalytics();
    }

    /**
     * Synchronized so that two threads asking for the same name cannot both create a tracker and
     * overwrite each other's map entry. Only APP_TRACKER uses the property id string.
     * GLOBAL_TRACKER and any other name are built from XML configurations.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId == TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(PROPERTY_ID);
            }else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }
            else {
                tracker= analytics.newTracker(R.xml.ecommerce_tracker);
            }

            mTrackers.put(trackerId, tracker);
        }
        return mTrackers.get(trackerId);
    }

}
