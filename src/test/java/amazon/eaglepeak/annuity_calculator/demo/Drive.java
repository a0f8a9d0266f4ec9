/*
 * Test helpers that act on Robolectric activities as a user would. They type into fields, click,
 * pick menu items, pick a date and pass a screen's result back, and they open the screen that was
 * started last. After each action the main looper is run idle, so posted work finishes before the
 * test asserts. The file-picker helpers prepare a storage tree on disk, start the picker and read
 * its rows, dialogs and result.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.eaglepeak.annuity_calculator.R;
import amazon.eaglepeak.annuity_calculator.TreeViewList;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Drives the screens as a user does: typing, clicks, menu items, and the screens they open. */
final class Drive {

	/**
	 * Static helpers only; no instances.
	 */
	private Drive() {
	}

	/**
	 * setup() takes the activity through create, start and resume. The idle then runs whatever
	 * those steps posted.
	 */
	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the activity started last, with the intent it was started by. */
	static Activity next(Activity from) {
		// Consumes the shadow's next started intent, so each call moves on to the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(classOf(intent), intent);
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			// A missing class becomes an AssertionError, which fails the test.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly, without key events and without idling.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		// Clicks without idling would leave posted results undone when the test asserts.
		activity.findViewById(id).performClick();
		idle();
	}

	static void menu(Activity activity, int itemId) {
		// Acts on the options menu item with this id, as a tap on it would.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Date button, the date screen, the date picked and OK; the result goes back to the calculator. */
	static void pickDate(Activity calculator, int year, int month, int day) {
		click(calculator, R.id.date);
		IntentForResult request = shadowOf(calculator).getNextStartedActivityForResult();
		// The date screen is started with the intent the calculator sent, so it gets the same
		// extras.
		Activity dateScreen = start(classOf(request.intent), request.intent);
		((DatePicker) dateScreen.findViewById(R.id.datePicker)).updateDate(year, month, day);
		click(dateScreen, R.id.btn_OK);
		returnResult(calculator, request, dateScreen);
	}

	static void returnResult(Activity caller, IntentForResult request, Activity called) {
		// Delivers the called screen's result code and data to the caller's onActivityResult.
		shadowOf(caller).receiveResult(request.intent, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
		idle();
	}

	static Activity calculate(String rate, String paymentsAYear, String years, String deposit) {
		// Starts a fresh calculator for each call.
		return calculate(start(AnnuityActivity.class, null), rate, paymentsAYear, years, deposit);
	}

	/** The calculator after a date, the inputs and Calculate. */
	static Activity calculate(Activity calculator, String rate, String paymentsAYear, String years, String deposit) {
		// Always 15 January 2027, because the month is zero-based.
		pickDate(calculator, 2027, 0, 15);
		type(calculator, R.id.annual_rate, rate);
		type(calculator, R.id.numPaymentsIn1Year, paymentsAYear);
		type(calculator, R.id.years, years);
		type(calculator, R.id.loan, deposit);
		click(calculator, R.id.calculate);
		return calculator;
	}

	static File storage() {
		// The storage root comes from the EXTERNAL_STORAGE variable of the test process.
		return new File(System.getenv("EXTERNAL_STORAGE"));
	}

	/** Sets (null: removes) a variable of this process's environment, as a device sets SECONDARY_STORAGE. */
	@SuppressWarnings("unchecked")
	static void setenv(String name, String value) throws ReflectiveOperationException {
		// System.getenv() returns a read-only view. Its field m is the live map behind it, so a
		// change made through m shows in later getenv calls.
		Map<String, String> environment = System.getenv();
		Field field = environment.getClass().getDeclaredField("m");
		field.setAccessible(true);
		Map<String, String> variables = (Map<String, String>) field.get(environment);
		if (value == null) variables.remove(name);
		else variables.put(name, value);
	}

	/**
	 * Depth first, because File.delete fails on a folder that is not empty. listFiles is null for
	 * a file or a missing path.
	 */
	static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) for (File f : files) delete(f);
		file.delete();
	}

	/** The storage root holds Documents with a.txt, b.pdf and Old/c.db; returns Documents. */
	static File exampleStorage() throws IOException {
		// The root is wiped first, so each test starts from the same tree.
		File root = storage();
		delete(root);
		File documents = new File(root, "Documents");
		new File(documents, "Old").mkdirs();
		for (String name : new String[] {"a.txt", "b.pdf", "Old/c.db"}) file(new File(documents, name));
		// On a device the storage directory and EXTERNAL_STORAGE are one folder.
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		return documents;
	}

	static void file(File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 2500 zero bytes, which the picker shows as "Size:2.50KB" (2500 / 1000).
			out.write(new byte[2500]);
		}
	}

	static Activity picker(String fileOrFolder, String file) {
		// fileOrFolder selects the picker's mode ("Dir" or "DB" in the tests) and File gives the
		// default file name.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PathActivity.class)
				.putExtra("fileOrFolder", fileOrFolder).putExtra("File", file);
		return start(PathActivity.class, intent);
	}

	static TreeViewList tree(Activity picker) {
		return (TreeViewList) picker.findViewById(R.id.mainTreeView);
	}

	/** The names of the rows shown, the root as its last path part. */
	static List<String> rows(Activity picker) {
		List<String> rows = new ArrayList<String>();
		TreeViewList tree = tree(picker);
		// Only rows that are laid out count, so after a scroll the list holds just the rows on
		// screen.
		for (int i = 0; i < tree.getChildCount(); i++) {
			String text = ((TextView) tree.getChildAt(i).findViewById(R.id.demo_list_item_description)).getText().toString();
			// The description's first line holds the path. Its last part after '/' is the row's
			// name.
			text = text.split("\n")[0];
			rows.add(text.substring(text.lastIndexOf('/') + 1));
		}
		return rows;
	}

	static View row(Activity picker, String name) {
		// A name that is not shown gives index -1, and so a null view.
		return tree(picker).getChildAt(rows(picker).indexOf(name));
	}

	static void clickRow(Activity picker, String name) {
		int position = rows(picker).indexOf(name);
		assertTrue(name, position >= 0);
		// Goes through the list's item-click path, so TreeViewList's listener and the adapter's
		// click handling run.
		shadowOf(tree(picker)).performItemClick(position);
		idle();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/**
	 * Clicks OK, requires RESULT_OK, and returns the data URI of the result as a string.
	 */
	static String result(Activity picker) {
		click(picker, R.id.ok);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent().getData().toString();
	}

}
