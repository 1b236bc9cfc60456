/*
 * Robolectric tests that drive the Sk8t activity with touches, sensor events, menu items and
 * clicks, then check its fields, views, saved preferences and dialogs. The static helpers wrap
 * each input: start gives an activity taken through setup, idle and shake move the fake clocks
 * that the rolls and the shake check read, and click searches the settings dialog before the main
 * layout. Selections are 50-character strings with one character per trick, where d marks a
 * selected trick and n an unselected one. The backup file is deleted before each test, so no test
 * sees another's backup.
 */
package com.taldeno.sk8t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class Sk8tTest {
	/**
	 * Deleted before every test, so Load finds no backup unless the same test has just run Save.
	 */
	static final File BACKUP = new File("/sdcard/.sk8tllista");
	/**
	 * The selection Razmena gives for null: the first 37 tricks selected and the last 13 not.
	 */
	static final String DEFAULT = "d".repeat(37) + "n".repeat(13);
	/**
	 * Only index 6, Kickflip, is selected.
	 */
	static final String ONLY_KICKFLIP = "n".repeat(6) + "d" + "n".repeat(43);

	@Before
	public void noBackup() {
		BACKUP.delete();
	}

	/**
	 * setup takes the activity through create, start and resume, so its views, dialog and
	 * listeners exist before the test touches them.
	 */
	static Sk8t start() {
		return Robolectric.buildActivity(Sk8t.class).setup().get();
	}

	/**
	 * The preference file the activity saves to, so a test can seed it before start or check it
	 * afterwards.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.taldeno.sk8tl",
				Context.MODE_PRIVATE);
	}

	/**
	 * A lone ACTION_DOWN on the Trik view, with no ACTION_UP, is enough to start a roll, as the
	 * roll tests show.
	 */
	static void touch(Sk8t a) {
		long now = SystemClock.uptimeMillis();
		a.findViewById(R.id.Trik).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	/**
	 * Runs the main-looper tasks due within ms of fake time; the rolls are posted there, so
	 * without this a started sequence stays where it is.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void shake(SensorManager sensors, Sensor accelerometer, float value) {
		// Advancing 200 ms first puts every reading 200 ms after the one before, the time the
		// shake test divides by.
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { value, value, value }).build());
	}

	/** Gives the selection as Load does: through Razmena, then the model it makes. */
	static void select(Sk8t a, String selection) {
		Razmena.instance().setTrikovi(selection);
		// roll reads a.lista, so the models Razmena builds from the string are put there too.
		a.lista = Razmena.instance().getModel();
	}

	static String shown(Sk8t a) {
		return ((TextView) a.findViewById(R.id.textView1)).getText().toString();
	}

	/** Picks an item of the options menu that the activity inflates. */
	static void menu(Activity a, int id) {
		// A RoboMenu needs no window: onCreateOptionsMenu fills it, so the item can be found by id
		// and handed to onOptionsItemSelected.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(id));
	}

	static void click(Sk8t a, int id) {
		// Settings views such as checkS or Save live in a.dialog and the score buttons in the main
		// layout; an id found in neither ends in a NullPointerException.
		View v = a.dialog.findViewById(id);
		(v != null ? v : a.findViewById(id)).performClick();
	}

	static String message() {
		// Reads the newest AlertDialog, so it must come right after the action that showed it.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * True only when the text is some STAVOVI entry followed directly by some TRIKOVI entry.
	 */
	static boolean isRollable(String text) {
		for (String stance : Triklista.STAVOVI) {
			for (String trick : Triklista.TRIKOVI) {
				if (text.equals(stance + trick)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void startShowsTheScreenAndLoadsTheSavedSelection() {
		// Seeded before start, so onCreate has to read it from the preferences.
		prefs().edit().putString("trikovi", ONLY_KICKFLIP).commit();
		Sk8t a = start();
		// A typeface other than the default shows that a custom font was set.
		assertNotEquals(Typeface.DEFAULT, ((TextView) a.findViewById(R.id.textView1)).getTypeface());
		// Both scoreboards start on column 0: semafor[0] holds spo's pictures and semafor[1] holds
		// spt's.
		assertTrue(((BitmapDrawable) a.spo.getDrawable()).getBitmap().sameAs(a.semafor[0][0]));
		assertTrue(((BitmapDrawable) a.spt.getDrawable()).getBitmap().sameAs(a.semafor[1][0]));
		assertTrue(((ViewGroup) a.mv).getChildAt(0) instanceof AdView);
		assertEquals(ONLY_KICKFLIP, Razmena.instance().getTrikovi());
		// No seek value saved: the threshold is 700.
		assertEquals(700, a.SHAKE_THRESHOLD);
		// Progress 6 is the default; the threshold is (progress + 1) * 100, so 6 gives 700, just
		// as 2 gives 300 and 14 gives 1500 in the other tests.
		assertEquals(6, a.seek.getProgress());
	}

	@Test
	public void touchRollsASequenceAndStops() {
		Sk8t a = start();
		// Seeded so that the sequence is repeatable.
		a.generator = new Random(1);
		touch(a);
		assertTrue(a.rolling);
		// 3000 ms of fake time lets the whole sequence run and stop.
		idle(3000);
		assertFalse(a.rolling);
		assertTrue(shown(a), isRollable(shown(a)));
	}

	@Test
	public void touchRollsNothingWhenTurnedOffOrNoTrickIsSelected() {
		Sk8t a = start();
		// Turns touch rolling off, so the touch leaves the default text; the second click turns it
		// back on.
		click(a, R.id.checkT);
		touch(a);
		assertFalse(a.rolling);
		assertEquals("Touch or shake", shown(a));

		click(a, R.id.checkT);
		// With every model unselected, the touch shows a warning instead of rolling.
		for (Model m : a.lista) {
			m.setSelected(false);
		}
		touch(a);
		assertFalse(a.rolling);
		assertEquals("LOL, select at least one trick", shown(a));
	}

	@Test
	@Config(instrumentedPackages = "com.taldeno.sk8t")
	public void shakeOverTheThresholdRolls() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the activity is built, so it exists when the activity
		// registers its listener.
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<Sk8t> controller = Robolectric.buildActivity(Sk8t.class).setup();
		Sk8t a = controller.get();
		// Each reading comes 200 ms after the one before; 10 more on each axis is a speed of 1500.
		a.seek.setProgress(14);
		shake(sensors, accelerometer, 0);
		shake(sensors, accelerometer, 10);
		assertFalse("1500 is not over the threshold 1500", a.rolling);

		// Progress 13 gives a threshold of 1400.
		a.seek.setProgress(13);
		// With shake off, the 0 sent next is not kept as the last reading, so the following
		// reading is compared with the 10.
		click(a, R.id.checkS);
		shake(sensors, accelerometer, 0);
		assertFalse("shake is turned off", a.rolling);

		click(a, R.id.checkS);
		// 30 less on each axis than the last reading taken, 400 ms ago: a speed of 2250.
		shake(sensors, accelerometer, -20);
		// 2250 is over 1400, so this one reading starts a roll.
		assertTrue(a.rolling);
		idle(3000);
		assertTrue(isRollable(shown(a)));

		// Paused, the shakes don't reach it; resumed, they roll again.
		controller.pause();
		shake(sensors, accelerometer, 0);
		// A change of 30 per axis over 200 ms would be 4500, far over 1400, so no roll here means
		// the paused activity received nothing.
		shake(sensors, accelerometer, -30);
		assertFalse("paused", a.rolling);
		controller.resume();
		// After resume the same 0 and -30 pair gives 4500 again and rolls.
		shake(sensors, accelerometer, 0);
		shake(sensors, accelerometer, -30);
		assertTrue("resumed", a.rolling);
	}

	@Test
	public void aboutExplainsHowToRoll() {
		Sk8t a = start();
		menu(a, R.id.about);
		assertTrue(message().startsWith("Touch screen or shake your phone for a next trick."));
	}

	@Test
	public void settingsAreSavedAndComeBackAtTheNextStart() {
		Sk8t a = start();
		menu(a, R.id.sett);
		// The sett item shows the dialog that click then searches.
		assertTrue(a.dialog.isShowing());
		// Turns shake off.
		click(a, R.id.checkS);
		// Turns the Fakie stance off.
		click(a, R.id.Fakie);
		a.seek.setProgress(2);
		// Progress 2 gives (2 + 1) * 100 = 300, and the threshold changes at once, with no
		// restart.
		assertEquals(300, a.SHAKE_THRESHOLD);
		// Saved inverted: true means turned off.
		assertTrue(prefs().getBoolean("shake", false));
		// fakie follows the same inversion as shake.
		assertTrue(prefs().getBoolean("fakie", false));
		// Nollie was left on, so it is written as false.
		assertFalse(prefs().getBoolean("nollie", true));
		// The seek key stores progress + 1, here 3 for progress 2, and the next start sets the
		// progress back to 2.
		assertEquals(3, prefs().getInt("seek", 0));

		// A second activity reads everything back from the saved preferences.
		Sk8t b = start();
		assertFalse(((CheckBox) b.dialog.findViewById(R.id.checkS)).isChecked());
		assertTrue(((CheckBox) b.dialog.findViewById(R.id.checkT)).isChecked());
		assertFalse(((CheckBox) b.dialog.findViewById(R.id.Fakie)).isChecked());
		// The saved fakie flag also sets stances, which roll consults.
		assertFalse(b.stances[Triklista.FAKIE]);
		assertTrue(b.stances[Triklista.NOLLIE]);
		assertEquals(2, ((SeekBar) b.dialog.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(300, b.SHAKE_THRESHOLD);
	}

	@Test
	public void backupSavesResetsAndLoadsTheSelection() throws Exception {
		Sk8t a = start();
		menu(a, R.id.sett);
		// Trick 0 is unselected, so the backup differs from the default only in its first
		// character.
		a.lista.get(0).setSelected(false);
		click(a, R.id.Save);
		assertEquals("Backup has been written.\n", message());
		// Save writes the selection string exactly as it is.
		assertEquals("n" + DEFAULT.substring(1), Files.readString(BACKUP.toPath()));

		// Reset brings back the default selection in a.lista.
		click(a, R.id.Reset);
		assertEquals("List has been reseted", message());
		assertTrue(a.lista.get(0).isSelected());

		// Load puts the file's selection into both a.lista and Razmena.
		click(a, R.id.Load);
		assertEquals("Backup has been restored.\n", message());
		assertFalse(a.lista.get(0).isSelected());
		assertEquals("n" + DEFAULT.substring(1), Razmena.instance().getTrikovi());
	}

	@Test
	public void loadWithoutABackupKeepsTheSelection() {
		Sk8t a = start();
		a.lista.get(3).setSelected(false);
		click(a, R.id.Load);
		// With no file, Load shows this message and leaves a.lista alone, so trick 3 stays off.
		assertEquals("Can't read backup file.\n", message());
		assertFalse(a.lista.get(3).isSelected());
	}

	@Test
	public void trickListTicksWhatRollsAndBackReturnsOk() {
		Sk8t a = start();
		menu(a, R.id.trik);
		// The menu only asks for Trikovi by intent, and Robolectric starts nothing on its own, so
		// the test builds Trikovi from that intent.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Trikovi.class.getName(), intent.getComponent().getClassName());
		Trikovi t = Robolectric.buildActivity(Trikovi.class, intent).setup().get();
		ListAdapter adapter = t.getListAdapter();
		// One row for each of the 50 tricks, separators included.
		assertEquals(50, adapter.getCount());

		// Row 37 is a separator: it has no check box, only the TRIKOVI name.
		View separator = adapter.getView(37, null, t.getListView());
		assertNull(separator.findViewById(R.id.check));
		assertEquals(Triklista.TRIKOVI[37], ((TextView) separator.findViewById(R.id.separator)).getText());

		View row = adapter.getView(6, null, t.getListView());
		assertEquals("Kickflip", ((TextView) row.findViewById(R.id.label)).getText());
		CheckBox check = row.findViewById(R.id.check);
		// Checked, because the default selects tricks 0 to 36.
		assertTrue(check.isChecked());
		check.performClick();
		// The click reaches a.lista at once, before Trikovi finishes.
		assertFalse(a.lista.get(6).isSelected());

		t.onBackPressed();
		assertTrue(t.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
	}

	@Test
	public void recycledRowsGetTheirOwnTrick() {
		Sk8t a = start();
		// Built with no intent; its rows still read the models that start set up.
		Trikovi t = Robolectric.buildActivity(Trikovi.class).setup().get();
		ListAdapter adapter = t.getListAdapter();
		// A recycled separator is replaced by a row with a check box.
		View separator = adapter.getView(37, null, t.getListView());
		View row = adapter.getView(40, separator, t.getListView());
		assertNotEquals(separator, row);
		// Unchecked, because the default leaves tricks 37 to 49 off.
		assertFalse(((CheckBox) row.findViewById(R.id.check)).isChecked());
		// Reusing the row for trick 0 leaves trick 40 as it was.
		row = adapter.getView(0, row, t.getListView());
		assertTrue(((CheckBox) row.findViewById(R.id.check)).isChecked());
		assertTrue(a.lista.get(0).isSelected());
		// Binding row 0 checks the box; had that reached trick 40's model, trick 40 would now be
		// selected.
		assertFalse(a.lista.get(40).isSelected());
	}

	@Test
	public void scoreboardsStepAndReset() {
		Sk8t a = start();
		click(a, R.id.PaP);
		click(a, R.id.PaP);
		click(a, R.id.PbP);
		click(a, R.id.PaM);
		// Two presses up and one down leave poi at 1, and one press up on the other board gives
		// pti 1.
		assertEquals(1, a.poi);
		assertEquals(1, a.pti);
		// spt shows semafor[1][pti] as the very bitmap from the array, which is why assertSame
		// holds.
		assertSame(a.semafor[1][1], ((BitmapDrawable) a.spt.getDrawable()).getBitmap());

		click(a, R.id.reset);
		assertEquals("Do you really want to reset progress?", message());
		// In this dialog the negative button is the one that resets.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks arrive as handler messages, so idle(0) runs them.
		idle(0);
		assertEquals(0, a.poi);
		assertEquals(0, a.pti);
		assertSame(a.semafor[0][0], ((BitmapDrawable) a.spo.getDrawable()).getBitmap());
	}

	@Test
	public void scoreboardsStayWithinZeroToFiveAndCancelKeepsThem() {
		Sk8t a = start();
		// Pressing down at 0 leaves pti at 0.
		click(a, R.id.PbM);
		assertEquals(0, a.pti);
		// Seven presses stop at 5.
		for (int i = 0; i < 7; i++) {
			click(a, R.id.PaP);
		}
		assertEquals(5, a.poi);
		assertSame(a.semafor[0][5], ((BitmapDrawable) a.spo.getDrawable()).getBitmap());

		click(a, R.id.reset);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button keeps the scores.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(5, a.poi);
	}

	@Test
	public void exitAndBackSaveAndFinish() {
		Sk8t a = start();
		// Exit saves the selection before finishing.
		a.lista.get(0).setSelected(false);
		menu(a, R.id.exit);
		assertTrue(a.isFinishing());
		assertEquals("n" + DEFAULT.substring(1), prefs().getString("trikovi", null));

		// b loads what a saved, with trick 0 already off, so unselecting trick 1 gives nn followed
		// by the default's last 48 characters.
		Sk8t b = start();
		b.lista.get(1).setSelected(false);
		// Back saves the selection in the same way as exit.
		b.onBackPressed();
		assertTrue(b.isFinishing());
		assertEquals("nn" + DEFAULT.substring(2), prefs().getString("trikovi", null));
	}

	@Test
	public void rotationKeepsTheShownTrick() {
		ActivityController<Sk8t> controller = Robolectric.buildActivity(Sk8t.class).setup();
		touch(controller.get());
		idle(3000);
		String trick = shown(controller.get());
		// recreate makes a new activity instance, which must show the same text.
		controller.recreate();
		assertEquals(trick, shown(controller.get()));
	}

	@Test
	public void pauseStopsTheRollsAndResumeCarriesThemOn() {
		ActivityController<Sk8t> controller = Robolectric.buildActivity(Sk8t.class).setup();
		Sk8t a = controller.get();
		touch(a);
		// After 300 ms the sequence is partway through.
		idle(300);
		controller.pause();
		int counter = a.rollingcounter;
		idle(3000);
		// While paused, 3000 ms of idle must not move rollingcounter, and rolling stays true.
		assertEquals(counter, a.rollingcounter);
		assertTrue(a.rolling);

		controller.resume();
		// Once resumed, the sequence carries on, ends and sets rollingcounter back to 0.
		idle(3000);
		assertFalse(a.rolling);
		assertEquals(0, a.rollingcounter);
	}

	@Test
	public void bannerAsksForNonPersonalizedAdsWithoutConsent() {
		Sk8t a = start();
		assertSame(a.adView, ((ViewGroup) a.mv).getChildAt(0));
		boolean npa = false;
		// The consent stub reports UNKNOWN and a location in the EEA or unknown, and under that
		// the activity must log NPA: 1 with this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nse:cons")) {
			npa |= item.msg.equals("NPA: 1");
		}
		assertTrue(npa);
	}

	@Test
	public void rollKeepsToAllowedStancesAndTheTrickRanges() {
		Sk8t a = start();
		// Seed 7 makes the 40 rolls repeatable, so the sets being compared are fixed.
		a.generator = new Random(7);
		Set<String> seen = new HashSet<>();
		select(a, ONLY_KICKFLIP);
		// With Nollie and Switch off, a Kickflip can show only with no prefix or with Fakie.
		a.stances[Triklista.NOLLIE] = false;
		a.stances[Triklista.SWITC] = false;
		for (int i = 0; i < 40; i++) {
			// roll is called directly, with no timer or touch.
			a.roll();
			seen.add(shown(a));
		}
		assertEquals(Set.of("Kickflip", "Fakie Kickflip"), seen);

		// 0..5 change the text only for a Nollie stance, and without its prefix.
		select(a, "d" + "n".repeat(49));
		// x marks the text, to show whether any roll changed it.
		a.nazivtrika.setText("x");
		for (int i = 0; i < 40; i++) {
			a.roll();
		}
		assertEquals("x", shown(a));
		a.stances[Triklista.NOLLIE] = true;
		for (int i = 0; i < 40; i++) {
			a.roll();
		}
		assertEquals("Ollie", shown(a));

		// 37 and up take no prefix.
		select(a, "n".repeat(37) + "dnnd" + "n".repeat(9));
		a.stances[Triklista.SWITC] = true;
		// seen is reused, so it is cleared first.
		seen.clear();
		for (int i = 0; i < 40; i++) {
			a.roll();
			seen.add(shown(a));
		}
		// Tricks 37 and 40 always show bare, even with Switch on.
		assertEquals(Set.of(Triklista.TRIKOVI[37], Triklista.TRIKOVI[40]), seen);
	}

	@Test
	public void razmenaDefaultsToAllButTheLast13AndReadsBackWhatItWasGiven() {
		Razmena r = Razmena.instance();
		// null gives the default selection.
		r.setTrikovi(null);
		assertEquals(DEFAULT, r.getTrikovi());
		String backup = "dn".repeat(25);
		r.setTrikovi(backup);
		assertEquals(backup, r.getTrikovi());
		// In the repeated dn, index 48 is d and index 49 is n.
		assertTrue(r.getModel().get(48).isSelected());
		assertFalse(r.getModel().get(49).isSelected());
	}
}
