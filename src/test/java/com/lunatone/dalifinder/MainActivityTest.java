package com.lunatone.dalifinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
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

import ui.RunFragment;
import ui.SyncIntroFragment;
import ui.SyncProgressFragment;

/** The program as it starts: intro, then sync, then run. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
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
		activity.tick();
		return (RunFragment) activity.screen;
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
		assertNull(activity.timer);
	}
}
