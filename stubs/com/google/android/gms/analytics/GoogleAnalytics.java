// Stand-in for Google Play services' GoogleAnalytics: Google Analytics can't be had here, and nothing is sent over the network.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context context;
	private final Logger logger = new Logger();

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	// Nothing is dispatched, so a dry run and the dispatch period change nothing
	public void setDryRun(boolean dryRun) {
	}

	public void setLocalDispatchPeriod(int seconds) {
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * This does nothing here, unlike the real one, which reports activity starts.
	 */
	public void enableAutoActivityReports(Application application) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	// Reads the tracking id (ga_trackingId) from a tracker's xml settings
	public Tracker newTracker(int configResId) {
		XmlResourceParser parser = context.getResources().getXml(configResId);
		try {
			while (parser.next() != XmlResourceParser.END_DOCUMENT) {
				if ("ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new Tracker(parser.nextText());
				}
			}
			return new Tracker(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("Unreadable tracker settings " + configResId, e);
		} finally {
			parser.close();
		}
	}
}
