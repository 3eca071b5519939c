/*
 * Offers four sleep durations in a list. Tapping a row passes its position to onTimeSelected on
 * the "PlayFrag" fragment, then closes the dialog, and PlayFragment turns that position into a
 * playback length. The dialog reuses the musicview layout and its list view.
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

import java.util.ArrayList;

public class TimerDialog extends DialogFragment {
	ListView times;
	TimerDialogListener mListener;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
        try {
            // Instantiate the TimerDialogListener so we can send events to the host fragment
        	mListener = (TimerDialogListener) getActivity().getFragmentManager().findFragmentByTag("PlayFrag");
        } catch (ClassCastException e) {
            // The host fragment doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Row p becomes (p+1)*10 minutes in PlayFragment, so these labels must stay in ten-minute
		// steps in this order.
		final ArrayList<String> minutes = new ArrayList<String>();
		minutes.add("10 Minutes");
		minutes.add("20 Minutes");
		minutes.add("30 Minutes");
		minutes.add("40 Minutes");
		
		View v = getActivity().getLayoutInflater().inflate(R.layout.musicview, null);
		
		times = v.findViewById(R.id.music);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, minutes);
		times.setAdapter(adapter);
		times.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position is 0 to 3, matching the four rows above.
				mListener.onTimeSelected(position);
				dismiss();
			}
		});
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder
			.setTitle("Choose Music:")
			.setView(v);
		
		return builder.create();
	}
	
	public interface TimerDialogListener{
		public void onTimeSelected(int position);
	}
}
