// Stand-in for Google Play services' analytics Logger: the stand-in has nothing to log.
package com.google.android.gms.analytics;

public class Logger {

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}

	public void setLogLevel(int level) {
	}
}
