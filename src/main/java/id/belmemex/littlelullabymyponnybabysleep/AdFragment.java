/*
 * Supplies the banner fragment: it inflates an AdView and requests an ad. Once the ad reports
 * loaded, it records the banner's right edge in MainActivity.bannerRight and has the fragment
 * tagged "PlayFrag" reposition its chooser.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached here, because the fragment manager adds the returned view itself.
		final AdView adView = (AdView) inflater.inflate(R.layout.fragment_ad, container, false);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// move the chooser beside the banner
				MainActivity.bannerRight = adView.getRight();
				((PlayFragment) getFragmentManager().findFragmentByTag("PlayFrag")).repositionChooser();
			}
		});
		// Requested only after the listener is set, so the load callback has a listener to reach.
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}
}
