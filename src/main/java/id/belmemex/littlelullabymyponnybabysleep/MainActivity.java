package id.belmemex.littlelullabymyponnybabysleep;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	public int chooserHeight;
	
	// Right edge of the banner, set by AdFragment once it has loaded
	public static int bannerRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the manager restores PlayFrag itself, so adding it again would give two.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new PlayFragment(), "PlayFrag").commit();
		}
	}

	// Turns a size in dp into pixels
	public int dpToPx(int dp) {
		// At density 1.5, 3 dp is 4.5, which rounds to 5.
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}
}
