/*
 * Shows a list of four song titles. Picking a row reports its position to the fragment tagged
 * "PlayFrag" and closes the dialog. A footer button appends two more titles, removes itself, tells
 * the host to add the matching tracks, and shows an interstitial ad if one has finished loading.
 * The title order must match PlayFragment's list of track URIs so that a position picks the same
 * track in both.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MusicDialog extends DialogFragment{

	ListView music;
	NoticeDialogListener mListener;
	MoreSongsClicked moreSongsClicked;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        try {
            // Instantiate the listeners so we can send events to the host fragment
        	mListener = (NoticeDialogListener) getActivity().getFragmentManager().findFragmentByTag("PlayFrag");
        	moreSongsClicked = (MoreSongsClicked) getActivity().getFragmentManager().findFragmentByTag("PlayFrag");
        } catch (ClassCastException e) {
            // The host fragment doesn't implement the interfaces, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The ad starts loading when the dialog is created, so it may be ready by the time the
		// footer is tapped.
		final InterstitialAd interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		final ArrayList<String> songs = new ArrayList<String>();
		songs.add("Song 1");
		songs.add("Song 2");
		songs.add("Song 3");
		songs.add("Song 4");
		AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Load ads into Interstitial Ads
	    interstitial.loadAd(adRequest);
	    
		View v = getActivity().getLayoutInflater().inflate(R.layout.musicview, null);
		final View footer = getActivity().getLayoutInflater().inflate(R.layout.more_button, null);
		music = v.findViewById(R.id.music);
		// The footer is added before setAdapter, which older ListView versions require in order to
		// show a footer.
		music.addFooterView(footer);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, songs);
		music.setAdapter(adapter);
		music.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is 0 to 3, or 0 to 5 after the footer was used. Footer taps go to
				// the footer's own listener, not here.
				mListener.onItemSelected(position);
				dismiss();
			}
		});
		
		
		footer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// These additions go into the list the adapter holds, so notifyDataSetChanged
				// shows them. Removing the footer stops the titles from being added twice in the
				// same dialog.
				songs.add("Song 5");
				songs.add("Song 6");
				music.removeFooterView(footer);
				adapter.notifyDataSetChanged();
				// The host appends the song5 and song6 URIs, so positions 4 and 5 resolve to real
				// tracks.
				moreSongsClicked.onMoreClicked();
				if (interstitial != null) {
				      if (interstitial.isLoaded()) {
				        interstitial.show();
				      }
				    }
				
			}
		});
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder
			.setTitle("Choose Music:")
			.setView(v);
		
		return builder.create();
	}
	
	public interface NoticeDialogListener{
		public void onItemSelected(int position);
	}
	
	public interface MoreSongsClicked{
		public void onMoreClicked();
	}

}
