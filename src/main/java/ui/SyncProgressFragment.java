/*
 * The sync progress screen. Creating its view resets MainActivity's counter to 3, replaces any
 * running timer with a fresh one, and records the start time. It then shows the counter, or "ON"
 * when negative, and the progress as a percentage on the bar.
 */
package ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lunatone.dalifinder.MainActivity;
import com.lunatone.dalifinder.R;

import java.util.Timer;

/**
 * Implements the sync process device progress screen.
 */
public class SyncProgressFragment extends BaseScreenFragment {
	public TextView counterText;

	public ProgressBar syncProgressBar;

	@Override
	public final View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sync2, container, false);
		this.counterText = view.findViewById(R.id.txtCounter);
		this.syncProgressBar = view.findViewById(R.id.syncBar);

		MainActivity mainActivity = MainActivity.getInstance();
		if (mainActivity != null) {
			// Set the counter, restart the timer and remember the start time
			mainActivity.counter = 3;
			Timer timer = mainActivity.timer;
			if (timer != null) {
				timer.cancel();
			}
			mainActivity.timer = null;
			// The old timer is cancelled first so that only the new one keeps running.
			mainActivity.startTimer();
			// Uses elapsedRealtime, which counts time since boot and is not affected by changes to
			// the wall clock.
			mainActivity.syncStartTime = SystemClock.elapsedRealtime();
		}

		// Must run after both views are bound, because it writes to them.
		refreshContent();
		return view;
	}

	@Override
	public final void refreshContent() {
		MainActivity activity = MainActivity.getInstance();
		String text;
		if (activity != null) {
			int counter = activity.counter;
			text = counter < 0 ? "ON" : Integer.toString(counter);
		} else {
			text = "";
		}
		counterText.setText(text);
		// The progress fraction is scaled to 0..100 and truncated. For example, 0.427 becomes 42.
		this.syncProgressBar.setProgress(
			(int) ((activity != null ? activity.progress : 0.0d) * 100.0d));
	}
}
