/*
 * Fills the fragment with a WebView made in code, which loads the address in the more_apps_url
 * string resource.
 */
package id.belmemex.littlelullabymyponnybabysleep.GetMoreApps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import id.belmemex.littlelullabymyponnybabysleep.R;

// Shows the maker's other apps from the store
public class GetMoreAppsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Made from getActivity(), so the fragment must be attached when its view is created.
		WebView web = new WebView(getActivity());
		web.loadUrl(getString(R.string.more_apps_url));
		return web;
	}
}
