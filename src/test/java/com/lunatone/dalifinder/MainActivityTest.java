/*
 * Drives MainActivity through Robolectric, starting from the intro: it enters a device count and
 * presses start, moves the clock and calls tick directly, then taps the run screen's bulb, undo,
 * clear and message buttons. The helpers build on each other: startRun reaches the run screen,
 * next moves one address on, and recordTwo records addresses 0 and 1. Assertions read the
 * activity's public fields and the run screen's views.
 */
package com.lunatone.dalifinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import ui.RunFragment;
import ui.SyncIntroFragment;
import ui.SyncProgressFragment;

/** The program as it starts: intro, then sync, then the run screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	RunFragment run;

	@Before
	public void start() {
		// setup runs onCreate, so each test starts on the intro with no timer.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		// Destroying the activity cancels its timer and clears the static instance, so nothing
		// carries over into the next test.
		controller.pause().stop().destroy();
	}

	/** Enters the count and presses start. */
	void startSync(String count) {
		EditText field = activity.findViewById(R.id.txtDeviceCount);
		field.setText(count);
		((ViewGroup) field.getParent()).getChildAt(1).performClick();
	}

	/** Lets the four seconds of the countdown pass and ticks. */
	RunFragment startRun(String count) {
		startSync(count);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		// tick is called directly rather than left to the Timer. At 4 seconds the counter becomes
		// (0 % 65) - 1 = -1, and the progress screen gives way to the run screen.
		activity.tick();
		return (RunFragment) activity.screen;
	}

	/** Lets a second pass and ticks. */
	void next() {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// Each second moves the counter on by one address: 5 seconds gives 0, and 6 gives 1.
		activity.tick();
	}

	/** Taps the bulb at addresses 0 and 1. */
	void recordTwo() {
		for (int i = 0; i < 2; i++) {
			next();
			run.bulbButton.performClick();
		}
	}

	int blue() {
		return activity.getResources().getColor(R.color.blue);
	}

	/** A list row's view, once laid out. */
	TextView row(int index, int id) {
		// Runs pending main-thread work so that the list has laid out its rows.
		shadowOf(Looper.getMainLooper()).idle();
		return run.listView.getChildAt(index).findViewById(id);
	}

	@Test
	public void opensOnIntroWithoutTimer() {
		assertTrue(activity.screen instanceof SyncIntroFragment);
		assertNotNull(activity.findViewById(R.id.txtDeviceCount));
		assertNull(activity.timer);
	}

	@Test
	public void syncCountsDownThenRuns() {
		startSync("5");
		assertTrue(activity.screen instanceof SyncProgressFragment);
		assertEquals(5, activity.deviceCount);
		// No time has passed yet, so the counter shows 3 - 0.
		assertEquals("3", ((TextView) activity.findViewById(R.id.txtCounter)).getText().toString());
		assertNotNull(activity.timer);

		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		activity.tick();
		assertTrue(activity.screen instanceof RunFragment);
		assertEquals(-1, activity.counter);
	}

	@Test
	public void emptyCountStaysOnIntro() {
		startSync("");
		assertTrue(activity.screen instanceof SyncIntroFragment);
		assertNotNull(((EditText) activity.findViewById(R.id.txtDeviceCount)).getError());
	}

	@Test
	public void backFromRunShowsIntroAndStopsTimer() {
		startRun("5");
		activity.onBackPressed();
		assertTrue(activity.screen instanceof SyncIntroFragment);
		// Leaving the run screen is expected to leave no timer running.
		assertNull(activity.timer);
	}

	@Test
	public void showsCounterAndPagination() {
		run = startRun("3");
		assertEquals("ON", run.counterText.getText().toString());
		assertEquals(R.drawable.img_bulb_on, shadowOf(run.bulbButton.getDrawable()).getCreatedFromResId());
		assertEquals("0 / 3", run.paginationText.getText().toString());
		next();
		assertEquals("0", run.counterText.getText().toString());
		assertEquals(Color.BLACK, run.counterText.getCurrentTextColor());
		assertEquals(R.drawable.img_bulb, shadowOf(run.bulbButton.getDrawable()).getCreatedFromResId());
		run.bulbButton.performClick();
		// The clock has not moved, so the counter is still 0; that address is now recorded, so it
		// shows in blue and the count reaches 1 of 3.
		activity.tick();
		assertEquals(blue(), run.counterText.getCurrentTextColor());
		assertEquals("1 / 3", run.paginationText.getText().toString());
	}

	@Test
	public void bulbRecordsNewestFirstAndHighlightsRepeats() {
		run = startRun("3");
		run.bulbButton.performClick();
		// While all lamps are on (counter -1), a tap records nothing.
		assertTrue(run.adapter.addresses.isEmpty());
		assertEquals(View.GONE, run.undoButton.getVisibility());
		recordTwo();
		assertEquals(Arrays.asList(1, 0), run.adapter.addresses);
		assertEquals(View.GONE, run.descriptionText.getVisibility());
		assertEquals(View.VISIBLE, run.undoButton.getVisibility());
		assertEquals(View.VISIBLE, run.clearButton.getVisibility());
		assertEquals(View.VISIBLE, run.messageButton.getVisibility());
		// Rows run newest first, so row 0 holds address 1, numbered #2.
		assertEquals("#2", row(0, R.id.txtPosition).getText().toString());
		assertEquals("1", row(0, R.id.txtAddress).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		activity.counter = 0;
		// Tapping an address that is already listed adds nothing. Its row (row 1, address 0) turns
		// blue and returns to black a second later.
		run.bulbButton.performClick();
		assertEquals(Arrays.asList(1, 0), run.adapter.addresses);
		assertEquals(blue(), row(1, R.id.txtAddress).getCurrentTextColor());
		assertEquals(Color.BLACK, row(0, R.id.txtAddress).getCurrentTextColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Color.BLACK, row(1, R.id.txtAddress).getCurrentTextColor());
	}

	@Test
	public void undoAndClearKeepListAtTop() {
		run = startRun("3");
		recordTwo();
		run.undoButton.performClick();
		// Undo drops the newest address, which is 1.
		assertEquals(Arrays.asList(0), run.adapter.addresses);
		assertEquals("1 / 3", run.paginationText.getText().toString());
		assertEquals(0, run.listView.getFirstVisiblePosition());
		run.clearButton.performClick();
		assertTrue(run.adapter.addresses.isEmpty());
		assertEquals("0 / 3", run.paginationText.getText().toString());
		assertEquals(0, run.listView.getFirstVisiblePosition());
	}

	@Test
	public void messageMailsTableOldestFirst() {
		run = startRun("3");
		recordTwo();
		run.messageButton.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("Program: device mapping", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The mail body lists the addresses oldest first, each with its position.
		assertTrue(body, body.contains("  #1        0\n  #2        1\n"));
	}

	@Test
	public void fullListStopsTimerUntilUndo() {
		run = startRun("2");
		// With a count of 2, recording two addresses fills the list. The timer then stops, the
		// counter shows --, the keep-screen-on flag is cleared, the bulb turns gray and the
		// message button turns blue.
		recordTwo();
		assertNull(activity.timer);
		assertEquals("--", run.counterText.getText().toString());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(activity.getResources().getColor(R.color.gray), ((ColorDrawable) run.bulbButton.getBackground()).getColor());
		assertEquals(blue(), ((ColorDrawable) run.messageButton.getBackground()).getColor());

		run.undoButton.performClick();
		assertNotNull(activity.timer);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The clock now stands 7 seconds after the start, so the counter is (7 - 4) % 65 - 1 = 2.
		next();
		assertEquals("2", run.counterText.getText().toString());
	}
}
