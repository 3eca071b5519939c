/*
 * Main player screen. The chooser button opens MusicDialog, and the picked position is stored in
 * songid before TimerDialog is shown. The chosen duration then starts playback on the shared
 * MediaPlayer along with a daemon Timer. When the timer fires, SleepTask messages the handler,
 * which stops the player and swaps in a fresh one on the main thread. Finished tracks advance to
 * the next one, wrapping back to the first. The screen also sends an analytics screen view and
 * adds an ad fragment once its view exists.
 */
package id.belmemex.littlelullabymyponnybabysleep;

import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import id.belmemex.littlelullabymyponnybabysleep.GetMoreApps.GetMoreAppsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayFragment extends Fragment implements MusicDialog.NoticeDialogListener, TimerDialog.TimerDialogListener, MusicDialog.MoreSongsClicked{

	public ImageButton chooser;
	ImageButton stop;
	TextView stopWord;
	
	MediaPlayer mp;
	
	private ArrayList<String> songs;
	
	/**
	 * The handler is created along with the fragment on the main thread, so this code touches mp
	 * and the views there. Releasing the player and creating a new one leaves mp ready for the
	 * next playSong, and the pause controls are hidden until new playback begins.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(mp != null){
				stop.setVisibility(View.INVISIBLE);
				stopWord.setVisibility(View.INVISIBLE);
				mp.stop();
				mp.release();
				mp = new MediaPlayer();
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_main, container,
				false);
		
		// Instantiate Views
		stop = rootView.findViewById(R.id.img_stop);
		stopWord = rootView.findViewById(R.id.stop_word);
		addSongs();
		
		// A single MediaPlayer is shared by every method in this class, and the handler and
		// onDestroyView replace it.
		mp = new MediaPlayer();
		
		ImageView more = rootView.findViewById(R.id.moreAppsButton);
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The more-apps fragment is only added when a connection is available; otherwise
				// the tap does nothing.
				boolean isInternetOn = new ConnectionDetector(getActivity()).isConnectingToInternet();
				if(isInternetOn)
					getActivity().getFragmentManager().beginTransaction().add(R.id.container, new GetMoreAppsFragment()).commit();
			}
		});
		
		chooser = rootView.findViewById(R.id.btn_chooser);
		chooser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DialogFragment musicDialog = new MusicDialog();
				musicDialog.show(getActivity().getFragmentManager(), "music");
			}
		});
		
		stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Acts as a toggle. Pausing saves the position in length and switches to the play
				// icon, while resuming continues from the paused point and switches back to the
				// pause icon.
				if(mp.isPlaying()){
					length = mp.getCurrentPosition();
					mp.pause();
					stop.setBackgroundResource(R.drawable.play);					
					stopWord.setText(R.string.play);
				}else{
					mp.start();
					stop.setBackgroundResource(R.drawable.stop);
					stopWord.setText(R.string.pause);
				}
			}
		});
		//Analytics - Start
		Tracker t = ((AppController) getActivity().getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		// Set screenname.
		t.setScreenName("Play2Fragment");

		// Send a screenview.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		//Analytics - End
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The player is stopped and replaced, so no playback continues after the view is gone.
		mp.stop();
		mp = new MediaPlayer();
	}
	
	@Override
	public void onItemSelected(int i) {
		// The picked song is held until a duration is chosen in TimerDialog.
		songid = i;
		DialogFragment timerDialog = new TimerDialog();
		timerDialog.show(getActivity().getFragmentManager(), "music");
	}
	
	int length;
	
	int songid;
	
	Timer timer;

	@Override
	public void onTimeSelected(int pos) {
		// pos is the 0-based TimerDialog row. For example, pos 0 gives 1*10*60*1000 = 600000 ms
		// (10 minutes), and pos 3 gives 2400000 ms (40 minutes).
		int milis = (pos+1) * 10 * 60 * 1000;
		startPlayback(songid, milis);
		stop.setVisibility(View.VISIBLE);
		stopWord.setVisibility(View.VISIBLE);
		stop.setBackgroundResource(R.drawable.stop);		
		stopWord.setText(R.string.pause);
	}

	private void addSongs() {
		String baseUrl = "android.resource://" + getActivity().getPackageName() + "/";
		songs = new ArrayList<String>();
		songs.add(baseUrl+R.raw.song1);
		songs.add(baseUrl+R.raw.song2);
		songs.add(baseUrl+R.raw.song3);
		songs.add(baseUrl+R.raw.song4);
	}
	
	/**
	 * reset is needed before setDataSource on a player that was already used, and prepare runs
	 * synchronously. Any of the caught exceptions is only printed, so playback simply does not
	 * start.
	 */
	public void playSong(int songIndex){
		try {
			mp.reset();
			mp.setDataSource(getActivity(), Uri.parse(songs.get(songIndex)));
			mp.prepare();
			mp.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void showAd(){
		((MainActivity)getActivity()).chooserHeight = chooser.getHeight();
		getActivity().getFragmentManager().beginTransaction().addToBackStack(null).add(R.id.container, new AdFragment(), "Banner").commit();
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		showAd();
	}

	private void startPlayback(int song, int time) {
		// Any earlier timer is cancelled, so only the most recently chosen duration ends playback.
		// The true argument makes the timer thread a daemon.
		if(timer != null)
			timer.cancel();
		timer = new Timer("timer",true);
		timer.schedule(new SleepTask(), time);
		songid = song;
		playSong(song);
		// The listener is attached to the player playSong just prepared. With four songs,
		// finishing songid 3 wraps to 0, and any other id moves on to the next one.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				if(songid != songs.size()-1){
					songid++;
					playSong(songid);					
				}
				else{
					songid = 0;
					playSong(songid);
				}
			}
		});
		
		
		mp.start();
	}

	/**
	 * run executes on the Timer's own thread, which is why it sends a message instead of touching
	 * mp directly.
	 */
	class SleepTask extends TimerTask {
	    @Override
	    public void run() {
	      // stop the music player on the main thread
	      handler.sendEmptyMessage(0);
	    }
	  }


	public void repositionChooser() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooser.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.topMargin = ((MainActivity)getActivity()).dpToPx(10);
		// The margin is the screen width minus bannerRight minus 16 dp. For example, a width of
		// 1080, bannerRight of 900 and 16 dp at 48 px give 1080 - 900 - 48 = 132.
		params.rightMargin = (int) getWidth() - MainActivity.bannerRight - (((MainActivity)getActivity()).dpToPx(16));
		chooser.setLayoutParams(params);	
	}

	@Override
	public void onMoreClicked() {
		String baseUrl = "android.resource://" + getActivity().getPackageName() + "/";
		// Appending these tracks makes positions 4 and 5 from MusicDialog resolve in playSong and
		// in the wrap check.
		songs.add(baseUrl + R.raw.song5);
		songs.add(baseUrl + R.raw.song6);
		
	}
	
	
	/**
	 * Returns the default display's width in pixels, used for the right-margin calculation.
	 */
	private float getWidth() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

}
