/*
 * The first sync screen. Creating its view stops and drops MainActivity's timer, then inflates a
 * fixed layout; refreshContent does nothing.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lunatone.dalifinder.MainActivity;
import com.lunatone.dalifinder.R;

import java.util.Timer;

/**
 * Implements the sync process first screen.
 */
public class SyncIntroFragment extends BaseScreenFragment {
	@Override
	public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MainActivity mainActivity = MainActivity.getInstance();
		if (mainActivity != null) {
			// Stop the timer
			Timer timer = mainActivity.timer;
			if (timer != null) {
				timer.cancel();
			}
			// Cleared even when no timer was running, so later code sees no timer.
			mainActivity.timer = null;
		}
		return inflater.inflate(R.layout.fragment_sync1, container, false);
	}

	@Override
	public final void refreshContent() {
	}
}
