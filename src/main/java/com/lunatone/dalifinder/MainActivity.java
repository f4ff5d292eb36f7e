package com.lunatone.dalifinder;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.u;

import java.util.Timer;
import java.util.TimerTask;

import ui.BaseScreenFragment;
import ui.RunFragment;
import ui.SyncIntroFragment;
import ui.SyncProgressFragment;

/**
 * Shows one screen at a time: the intro, the sync countdown, then the run screen. The timer ticks
 * the lamps' address counter, which the screens show.
 */
public class MainActivity extends Activity {
	public static MainActivity instance;

	/** The address that the lamps show now; -1 while all of them are lit. */
	public int counter;
	public Timer timer;
	public long syncStartTime;
	/** The part of the countdown passed, 0 to 1. */
	public double progress;
	public int deviceCount;
	public BaseScreenFragment screen;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the first screen is made: its constructor reads it.
		instance = this;
		show(new SyncIntroFragment());
	}

	@Override
	protected void onDestroy() {
		// Stops the timer thread so no tick is posted to a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		instance = null;
		super.onDestroy();
	}

	public void show(BaseScreenFragment fragment) {
		fragment.u_2 = new u(this);
		setContentView(fragment.u(getLayoutInflater(), null, null));
		screen = fragment;
	}

	/** The intro's start button. */
	public void startSync(View view) {
		EditText field = findViewById(R.id.txtDeviceCount);
		String text = field.getText().toString();
		if (text.isEmpty()) {
			field.setError(getString(R.string.device_count_error));
			return;
		}
		deviceCount = Integer.parseInt(text);
		show(new SyncProgressFragment());
	}

	/**
	 * Makes at most one timer; the first tick comes a second after the call.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The timer runs on its own thread and tick updates views, so the tick goes to
					// the UI thread.
					runOnUiThread(MainActivity.this::tick);
				}
			}, 1000L, 1000L);
		}
	}

	/**
	 * Counts 3, 2, 1, 0 over the first four seconds from the sync start, then repeats ON (-1) for
	 * a second and each address 0 to 63 for a second.
	 */
	public void tick() {
		// Elapsed real time is not moved by clock changes, so the countdown keeps its pace.
		long seconds = (SystemClock.elapsedRealtime() - syncStartTime) / 1000L;
		// For example 2 s gives 1, 4 s gives -1, 5 s gives 0, 68 s gives 63 and 69 s gives -1
		// again.
		counter = seconds < 4 ? 3 - (int) seconds : (int) ((seconds - 4) % 65) - 1;
		progress = Math.min(1.0d, seconds / 4.0d);
		// Only the countdown screen is replaced, so later ticks keep the same run screen.
		if (seconds >= 4 && screen instanceof SyncProgressFragment) {
			show(new RunFragment());
		}
		screen.refreshContent();
	}

	@Override
	public void onBackPressed() {
		if (screen instanceof SyncIntroFragment) {
			super.onBackPressed();
		} else {
			// The intro ends the countdown.
			show(new SyncIntroFragment());
		}
	}
}
