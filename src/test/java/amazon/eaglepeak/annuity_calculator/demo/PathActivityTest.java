/*
 * Robolectric tests of the file and folder picker on a storage tree that each test builds afresh.
 * They cover the rows and icons shown, the choice of a storage root, picking a folder or file,
 * expanding and collapsing, search, new folders, deleting and import mode. A missing storage root
 * is tested last.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import static amazon.eaglepeak.annuity_calculator.demo.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.eaglepeak.annuity_calculator.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Runs on Robolectric, so the picker reads real files under the EXTERNAL_STORAGE root.
 */
@RunWith(RobolectricTestRunner.class)
public class PathActivityTest {

	private File root, documents;

	/**
	 * Before each test: Documents with a.txt, b.pdf and Old/c.db under a freshly wiped root.
	 */
	@Before
	public void example() throws IOException {
		documents = exampleStorage();
		root = storage();
	}

	@Test
	public void browse() {
		Activity picker = picker("Dir", "Annuity.txt");
		assertEquals("Export DB/Export file", picker.getTitle());
		Spinner spinner = (Spinner) picker.findViewById(R.id.spinner1);
		// With no SECONDARY_STORAGE set, the spinner offers Documents and a secondary storage
		// entry.
		assertEquals(2, spinner.getAdapter().getCount());
		assertEquals("Documents", spinner.getAdapter().getItem(0));
		assertEquals("Secondary storage", spinner.getAdapter().getItem(1));
		assertEquals("Documents", rows(picker).get(0));
		assertEquals(new HashSet<String>(Arrays.asList("Documents", "a.txt", "b.pdf", "Old", "c.db")), new HashSet<String>(rows(picker)));

		// c.db sits under Documents/Old, so its level is 2. It is indented one step more than Old.
		assertEquals("2", ((TextView) row(picker, "c.db").findViewById(R.id.demo_list_item_level)).getText());
		assertTrue(row(picker, "c.db").getPaddingLeft() > row(picker, "Old").getPaddingLeft());
		String aTxt = ((TextView) row(picker, "a.txt").findViewById(R.id.demo_list_item_description)).getText().toString();
		// 2500 bytes are shown as 2.50KB.
		assertTrue(aTxt, aTxt.contains("Size:2.50KB") && aTxt.contains("Modified :"));
		// Each pair is a row name and the drawable its icon must be created from.
		String[][] icons = {{"Old", "rad_folder1"}, {"a.txt", "rad_txt"}, {"b.pdf", "rad_pdf"}, {"c.db", "rad_db"}};
		for (String[] icon : icons) {
			ImageView image = (ImageView) row(picker, icon[0]).findViewById(R.id.demo_list_imageView);
			assertEquals(icon[0], picker.getResources().getIdentifier(icon[1], "drawable", picker.getPackageName()),
					shadowOf(image.getDrawable()).getCreatedFromResId());
		}

		// The checkbox of a folder and that of a file have different backgrounds.
		assertEquals(Color.parseColor("#e8e8e8"), background(row(picker, "Old").findViewById(R.id.demo_list_checkbox)));
		assertEquals(Color.parseColor("#fffaf0"), background(row(picker, "a.txt").findViewById(R.id.demo_list_checkbox)));

		// Choosing the second storage entry leaves a single row.
		spinner.setSelection(1);
		idle();
		assertEquals(1, tree(picker).getChildCount());
	}

	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void secondaryStorageThatIsAFile() throws Exception {
		// SECONDARY_STORAGE points at a file, not a folder. The spinner still shows two entries.
		setenv("SECONDARY_STORAGE", new File(documents, "a.txt").getPath());
		try {
			Activity picker = picker("Dir", "Annuity.txt");
			assertEquals(2, ((Spinner) picker.findViewById(R.id.spinner1)).getAdapter().getCount());
		} finally {
			// Removed in finally, so the variable cannot leak into later tests.
			setenv("SECONDARY_STORAGE", null);
		}
	}

	@Test
	public void pickAFolder() throws IOException {
		Activity picker = picker("Dir", "Annuity.txt");
		// A click on a folder paints it blue and shows OK and New folder. The result is the folder
		// joined with the default file name.
		clickRow(picker, "Old");
		assertEquals(Color.BLUE, background(row(picker, "Old")));
		assertEquals(View.VISIBLE, picker.findViewById(R.id.ok).getVisibility());
		assertEquals(View.VISIBLE, picker.findViewById(R.id.newFolder).getVisibility());
		assertEquals(new File(documents, "Old/Annuity.txt").getPath(), result(picker));

		picker = picker("Dir", "Annuity.txt");
		clickRow(picker, "Old");
		// A typed name without an extension gets the default name's ".txt".
		type(picker, R.id.fileName, "report");
		assertEquals(new File(documents, "Old/report.txt").getPath(), result(picker));

		picker = picker("Dir", "Annuity.txt");
		// A file cannot be picked as an export target: a dialog says so and OK stays hidden.
		clickRow(picker, "b.pdf");
		assertEquals(picker.getString(R.string.exportToFolder), dialogMessage());
		assertEquals(View.INVISIBLE, picker.findViewById(R.id.ok).getVisibility());

		// Spaces and digits in a folder name still allow it to be picked.
		new File(documents, "Q 2030 B").mkdir();
		picker = picker("Dir", "Annuity.txt");
		clickRow(picker, "Q 2030 B");
		assertEquals(View.VISIBLE, picker.findViewById(R.id.ok).getVisibility());

		// Scrolled a page on, the rows that show other entries than the clicked one are not blue.
		for (int i = 0; i < 30; i++) file(new File(documents, "Old/f" + i + ".pdf"));
		// Thirty more files make the list longer than one page, so scrolling reuses row views for
		// other entries.
		picker = picker("Dir", "Annuity.txt");
		clickRow(picker, "Old");
		// After a page of scrolling, reused rows must have dropped the blue that the click
		// painted.
		tree(picker).scrollListBy(tree(picker).getHeight());
		idle();
		for (String name : rows(picker)) {
			if (!name.equals("Old")) assertEquals(name, Color.parseColor("#e8e8e8"), background(row(picker, name)));
		}
	}

	@Test
	public void expandAndCollapse() {
		Activity picker = picker("Dir", "Annuity.txt");
		// Collapse all leaves only the root row. Expand all brings back all five.
		click(picker, R.id.collapse_all);
		assertEquals(Arrays.asList("Documents"), rows(picker));
		click(picker, R.id.expand_all);
		assertEquals(5, rows(picker).size());

		// The menu item toggles collapsible and switches its own label.
		click(picker, R.id.collapsible_menu_item);
		assertEquals(picker.getString(R.string.collapsible_condensed_disable), text(picker, R.id.collapsible_menu_item));
		// While collapsible, a click on Old hides c.db and a second click shows it again.
		clickRow(picker, "Old");
		assertFalse(rows(picker).contains("c.db"));
		clickRow(picker, "Old");
		assertTrue(rows(picker).contains("c.db"));
		click(picker, R.id.collapsible_menu_item);
		assertEquals(picker.getString(R.string.collapsible_condensed_enable), text(picker, R.id.collapsible_menu_item));
		// Once collapsible is off, a click on Old no longer hides anything.
		clickRow(picker, "Old");
		assertTrue(rows(picker).contains("c.db"));
	}

	@Test
	public void clickedRowIsWhatOkAndTrashUse() throws IOException {
		// Replaced by two folders, A and B, each with one file. Which comes first depends on the
		// listing order, so the test reads the names from the rows.
		delete(documents);
		for (String folder : new String[] {"A", "B"}) {
			new File(documents, folder).mkdirs();
			file(new File(documents, folder + "/" + folder.toLowerCase() + ".txt"));
		}
		Activity picker = picker("Dir", "Annuity.txt");
		click(picker, R.id.collapsible_menu_item);
		String first = rows(picker).get(1);
		clickRow(picker, first);
		String second = rows(picker).get(2);
		// After the click on the first folder, the row below it is the other folder, not the first
		// folder's file.
		assertEquals(first.equals("A") ? "B" : "A", second);
		clickRow(picker, second);
		// Trash and OK both act on the row clicked last.
		click(picker, R.id.trash);
		assertEquals(new File(documents, second).getPath(), shown(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.folderName)));
		assertEquals(new File(documents, second + "/Annuity.txt").getPath(), result(picker));
	}

	private static String shown(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void searchMarksEntriesBelowTheSelectedFolder() {
		Activity picker = picker("Dir", "Annuity.txt");
		clickRow(picker, "Old");
		// With Old selected, searching "c" checks only c.db. An empty search clears every
		// checkbox.
		type(picker, R.id.searchText, "c");
		click(picker, R.id.search);
		for (String name : rows(picker)) {
			assertEquals(name, name.equals("c.db"), ((CheckBox) row(picker, name).findViewById(R.id.demo_list_checkbox)).isChecked());
		}
		clickRow(picker, "Old");
		type(picker, R.id.searchText, "");
		click(picker, R.id.search);
		for (String name : rows(picker)) {
			assertFalse(name, ((CheckBox) row(picker, name).findViewById(R.id.demo_list_checkbox)).isChecked());
		}
	}

	/**
	 * The radio button decides where the folder goes: under the clicked folder, at the storage
	 * root, or on secondary storage.
	 */
	private static void newFolder(Activity picker, String name, int radio) {
		click(picker, R.id.newFolder);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.folderName)).setText(name);
		((RadioButton) dialog.findViewById(radio)).setChecked(true);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void newFolder() {
		Activity picker = picker("Dir", "Annuity.txt");
		clickRow(picker, "Documents");
		// Spaces in the name become underscores on disk and in the row.
		newFolder(picker, "my docs", R.id.folder);
		assertTrue(new File(documents, "my_docs").isDirectory());
		assertEquals(picker.getString(R.string.dirCreated), toast());
		assertTrue(rows(picker).contains("my_docs"));

		// A folder at the root becomes a new storage entry, so the spinner grows from 2 to 3.
		newFolder(picker, "top", R.id.root);
		assertTrue(new File(root, "top").isDirectory());
		Spinner spinner = (Spinner) picker.findViewById(R.id.spinner1);
		assertEquals(3, spinner.getAdapter().getCount());

		// A name of only a space is refused as empty.
		newFolder(picker, " ", R.id.folder);
		assertEquals(picker.getString(R.string.nameOfFolderIsEmpty), toast());
		// The rootSD choice here gives the secondary-storage message.
		newFolder(picker, "sd", R.id.rootSD);
		assertEquals(picker.getString(R.string.secStorageProblem), toast());
	}

	@Test
	public void deleteAFileOrAFolder() {
		Activity picker = picker("Dir", "Annuity.txt");
		// The trash dialog shows the full path. Its positive button deletes the file.
		clickRow(picker, "a.txt");
		click(picker, R.id.trash);
		assertEquals(new File(documents, "a.txt").getPath(), shown(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.folderName)));
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(documents, "a.txt").exists());

		picker = picker("Dir", "Annuity.txt");
		// A folder is deleted with its contents, while its sibling b.pdf stays.
		clickRow(picker, "Old");
		click(picker, R.id.trash);
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(documents, "Old").exists());
		assertTrue(new File(documents, "b.pdf").exists());
	}

	@Test
	public void importMode() throws IOException {
		file(new File(documents, "Annuity.db"));
		// "DB" mode imports the file given as File. A click on another file shows a dialog naming
		// the expected file, and OK stays hidden.
		Activity picker = picker("DB", "Annuity.db");
		assertEquals("Import DB", picker.getTitle());
		clickRow(picker, "b.pdf");
		assertEquals(picker.getString(R.string.fileForImport) + "Annuity.db", dialogMessage());
		assertEquals(View.INVISIBLE, picker.findViewById(R.id.ok).getVisibility());
		clickRow(picker, "Annuity.db");
		assertEquals(View.VISIBLE, picker.findViewById(R.id.ok).getVisibility());
		// The result is the clicked file's path joined with the file name.
		assertEquals(new File(documents, "Annuity.db/Annuity.db").getPath(), result(picker));
	}

	@Test
	public void storageNotReadable() {
		// With no storage root, the picker shows a permission dialog and builds no tree view.
		delete(root);
		Activity picker = picker("Dir", "Annuity.txt");
		assertTrue(dialogMessage().contains("WriteExternalStorage Permission is Off"));
		assertNull(picker.findViewById(R.id.mainTreeView));
	}
}
