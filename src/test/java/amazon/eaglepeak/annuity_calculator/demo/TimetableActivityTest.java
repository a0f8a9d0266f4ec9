/*
 * Drives the calculator into the Timetable screen with fixed inputs and checks the results. The
 * checks cover the schedule grid, saving to the database, exporting the database and a text
 * printout to a picked folder, the send dialog, and the web pages opened from the menu. Each test
 * builds its own screens through timetable(), which fills the calculator, presses Calculate and
 * then Timetable, and takes the activity started next. Folder picks go through pickOld, which runs
 * the picker's for-result intent by hand and hands its result back to the timetable.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import static amazon.eaglepeak.annuity_calculator.demo.Drive.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimetableActivityTest {

	/**
	 * Export target for the copy, print and send checks: the folder Old under exampleStorage(),
	 * the same name pickOld clicks in the picker.
	 */
	private File old;

	@Before
	public void example() throws IOException {
		old = new File(exampleStorage(), "Old");
	}

	private static Activity timetable() {
		return timetable(start(AnnuityActivity.class, null));
	}

	/** Rate 12, 12 a year, 1 year, deposit 100 for "Car", first payment 1/15/2027, then Timetable. */
	private static Activity timetable(Activity calculator) {
		calculate(calculator, "12", "12", "1", "100");
		type(calculator, R.id.annuity_for, "Car");
		click(calculator, R.id.calculate);
		click(calculator, R.id.timetable);
		return next(calculator);
	}

	private static List<String> gridRow(Activity timetable, int row) {
		// The grid is one flat list of cells, five per row, so row 2 reads items 10 to 14.
		ListAdapter grid = ((GridView) timetable.findViewById(R.id.gridView1)).getAdapter();
		String[] cells = new String[5];
		for (int i = 0; i < 5; i++) cells[i] = (String) grid.getItem(row * 5 + i);
		return Arrays.asList(cells);
	}

	/** The menu item, the picker, the folder Old and OK; the picker's result goes back. */
	private static void pickOld(Activity timetable, int menuItem) {
		menu(timetable, menuItem);
		// The request is taken and cleared from the queue, so a later getNextStartedActivity, as
		// in send, sees only what starts after the pick.
		IntentForResult request = shadowOf(timetable).getNextStartedActivityForResult();
		shadowOf(timetable).clearNextStartedActivities();
		Activity picker = start(classOf(request.intent), request.intent);
		clickRow(picker, "Old");
		click(picker, R.id.ok);
		// Without handing the picker's result back, the timetable never learns the chosen folder
		// and writes nothing there.
		returnResult(timetable, request, picker);
	}

	@Test
	public void schedule() {
		Activity timetable = timetable();
		assertEquals("Timetable", timetable.getTitle());
		assertEquals("Deposit for: Car", text(timetable, R.id.loanFor));
		// 145 cells are 29 rows of 5. The first table has a header, 12 payments, a sum row and a
		// dashed separator; the present-value table then has a header, 12 payments and a sum.
		assertEquals(145, ((GridView) timetable.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertEquals(Arrays.asList("Payday", "Balance-FV", "Interest-FV", "Deposit-FV", "End balance-FV"), gridRow(timetable, 0));
		assertEquals(Arrays.asList("1)01/15/27", "0.00", "0.00", "100.00", "100.00"), gridRow(timetable, 1));
		// Second payment: 1 percent of the 100.00 balance gives 1.00 interest, and with the 100.00
		// deposit the balance ends at 201.00.
		assertEquals(Arrays.asList("2)02/15/27", "100.00", "1.00", "100.00", "201.00"), gridRow(timetable, 2));
		assertEquals("12)12/15/27", gridRow(timetable, 12).get(0));
		assertEquals("1,268.25", gridRow(timetable, 12).get(4));
		// Twelve deposits of 100.00 make 1,200.00 and the interest sums to 68.25; together they
		// give the 1,268.25 final balance of row 12.
		assertEquals(Arrays.asList("", "Sum", "68.25", "1,200.00", ""), gridRow(timetable, 13));
		assertEquals(Arrays.asList("-------", "-------", "-------", "-------", "-------"), gridRow(timetable, 14));
		assertEquals("Principal-PV", gridRow(timetable, 15).get(3));
		assertEquals(Arrays.asList("1)01/15/27", "1,125.51", "11.26", "88.74", "1,036.76"), gridRow(timetable, 16));
		assertEquals("0.00", gridRow(timetable, 27).get(4));
		assertEquals("74.49", gridRow(timetable, 28).get(2));
	}

	@Test
	public void saveToDatabase() {
		Activity timetable = timetable();
		// Menu item 1 exports the database and stays disabled until item 0 has saved once.
		assertFalse(shadowOf(timetable).getOptionsMenu().findItem(1).isEnabled());
		menu(timetable, 0);
		assertEquals("Save  OK", toast());
		assertTrue(shadowOf(timetable).getOptionsMenu().findItem(1).isEnabled());
		DBAdapter db = new DBAdapter(timetable).open();
		Cursor rows = db.getAllLoanServiceRows();
		// 30 is one more than the 29 grid rows; the title row comes first and a header second, so
		// two moveToNext calls land on the first payment.
		assertEquals(30, rows.getCount());
		rows.moveToFirst();
		assertEquals("Deposit for: Car", rows.getString(1));
		rows.moveToNext();
		rows.moveToNext();
		assertEquals(Arrays.asList("1)01/15/27", "0.00", "0.00", "100.00", "100.00"),
				Arrays.asList(rows.getString(1), rows.getString(2), rows.getString(3), rows.getString(4), rows.getString(5)));
		db.close();
	}

	@Test
	public void copyTheDatabase() throws IOException {
		Activity timetable = timetable();
		menu(timetable, 0);
		pickOld(timetable, 1);
		// The negative button must leave no copy, so the save and the pick are repeated before the
		// neutral button exports.
		dialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(new File(old, "Annuity.db").exists());

		menu(timetable, 0);
		pickOld(timetable, 1);
		dialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Export DB OK!", toast());
		// The export must match the app's own database file byte for byte.
		assertArrayEquals(Files.readAllBytes(timetable.getDatabasePath("Annuity.db").toPath()),
				Files.readAllBytes(new File(old, "Annuity.db").toPath()));
	}

	@Test
	public void print() throws IOException {
		Activity timetable = timetable();
		// The send button stays hidden until a printout has been exported.
		assertEquals(View.INVISIBLE, timetable.findViewById(R.id.send).getVisibility());
		pickOld(timetable, 2);
		// The printout lands in the app's files folder as soon as the folder is picked, before any
		// dialog button. It has 29 lines, one per grid row, and each cell is padded to 13
		// characters.
		List<String> lines = Files.readAllLines(new File(timetable.getFilesDir(), "Annuity.txt").toPath());
		assertEquals(29, lines.size());
		assertEquals(String.format("%-13s%-13s%-13s%-13s%-13s", "1)01/15/27", "0.00", "0.00", "100.00", "100.00"), lines.get(1));
		dialogButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Export file OK!", toast());
		assertEquals(lines, Files.readAllLines(new File(old, "Annuity.txt").toPath()));
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.send).getVisibility());
	}

	/** In every language each header cell of the printout but the last ends in a space. */
	@Test
	public void printedHeaderCellsKeepApart() throws IOException {
		// Each pass starts a fresh calculator and picks a language from its menu before building
		// the timetable.
		for (int language : new int[] {4, 5, 6, 3}) {
			Activity calculator = start(AnnuityActivity.class, null);
			menu(calculator, language);
			Activity timetable = timetable(calculator);
			menu(timetable, 2);
			List<String> lines = Files.readAllLines(new File(timetable.getFilesDir(), "Annuity.txt").toPath());
			for (int line : new int[] {0, 13, 15}) {
				for (int cell = 1; cell < 5; cell++) assertEquals(lines.get(line), ' ', lines.get(line).charAt(cell * 13 - 1));
			}
		}
	}

	@Test
	public void send() {
		Activity timetable = timetable();
		pickOld(timetable, 2);
		dialogButton(DialogInterface.BUTTON_NEUTRAL);
		click(timetable, R.id.send);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Annuity Calculator", ((TextView) dialog.findViewById(R.id.Subject)).getText().toString());
		assertEquals(timetable.getString(R.string.bodyText), ((TextView) dialog.findViewById(R.id.BodyText)).getText().toString());
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		// The chooser wraps the send intent, which carries the subject and body with their labels
		// prepended and the exported file in Old as its stream.
		Intent chooser = shadowOf(timetable).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Subject: Annuity Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body Text: " + timetable.getString(R.string.bodyText), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File(old, "Annuity.txt")), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		click(timetable, R.id.send);
		((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.Subject)).setText(" ");
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(timetable.getString(R.string.emptySubBody), toast());
		assertNull(shadowOf(timetable).getNextStartedActivity());
	}

	@Test
	public void helpAndExchangeRates() {
		Activity timetable = timetable();
		// Menu items 3, 4 and 5 each open a screen whose WebView loads the paired address.
		String[][] pages = {{"3", "file:///android_asset/help-en.html"},
				{"4", "http://www.ecb.europa.eu/stats/exchange/eurofxref/html/index.en.html"},
				{"5", "http://finance.yahoo.com/currency-converter/#from=USD;to=EUR;amt=1"}};
		for (String[] page : pages) {
			menu(timetable, Integer.parseInt(page[0]));
			Activity help = next(timetable);
			assertEquals(page[1], shadowOf((WebView) help.findViewById(R.id.webview1)).getLastLoadedUrl());
		}
	}

	@Test
	public void leavingThePickerCancels() {
		Activity timetable = timetable();
		menu(timetable, 2);
		IntentForResult request = shadowOf(timetable).getNextStartedActivityForResult();
		Activity picker = start(classOf(request.intent), request.intent);
		// Backing out of the picker yields a canceled result; the expected toast keeps its
		// trailing space.
		picker.onBackPressed();
		returnResult(timetable, request, picker);
		assertEquals("The operation was canceled ", toast());
	}
}
