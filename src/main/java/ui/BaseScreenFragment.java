package ui;

import android.app.Activity;
import android.view.WindowManager;

import androidx.fragment.app.n;

import com.lunatone.dalifinder.MainActivity;

public abstract class BaseScreenFragment extends n {
	/**
	 * Refresh values and state of the controls in the fragment.
	 */
	public abstract void refreshContent();

	/**
	 * Creating any screen clears keep-screen-on. RunFragment sets it again while its list is not
	 * full.
	 */
	public BaseScreenFragment() {
		Activity activity = MainActivity.getInstance();
		if (activity != null) {
			// Let the display turn off again
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
