// Stand-in for Google Play services' banner AdView: a blank View, as there is no ad server here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// A blank banner is the same for every ad unit
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	// The blank banner has loaded once the view has been laid out
	public void loadAd(AdRequest request) {
		// This never fails, unlike a real banner load.
		post(new Runnable() {

			@Override
			public void run() {
				adListener.onAdLoaded();
			}
		});
	}
}
