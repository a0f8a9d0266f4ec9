package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.InMemoryTreeStateManager;
import amazon.eaglepeak.annuity_calculator.R;
import amazon.eaglepeak.annuity_calculator.TreeBuilder;
import amazon.eaglepeak.annuity_calculator.TreeStateManager;
import amazon.eaglepeak.annuity_calculator.TreeViewList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PathActivity extends Activity {

	// ----------------- buttons and other elements for layouts
	private Button colapseAll;
	private Button expandAll;
	private Button collapsibleMenu;
	private ImageButton search;
	private ImageButton trash;
	private ImageButton newFolder;
	private Button ok;
	private EditText fileName;
	private EditText asFile;

	/***
	 * myDrawable is a round shape used as background for some buttons
	 */
	private Drawable myDrawable;

	// ----------------- Emulator for the tree

	private enum TreeType implements Serializable {
		SIMPLE, FANCY
	}

	private final Set<Long> selected = new HashSet<Long>();


	private int levelNumber = 10;
	private TreeStateManager<Long> manager = null;

	/***
	 * The level of each node in the tree (0 = root), 1, 2 etc ...
	 */
	private int[] nodeLevels;
	private int displayWidth;
	private int displayHeight;
	// INDEXES for checking nodes
	private boolean[] nodeCheck;
	/***
	 * strNames[0] is "0 " followed by the root path; every other entry is its index,
	 * a space, the tree level and the absolute path (files also carry size and date).
	 */
	private String[] strNames;
	private String[] strFilesName;
	String fileOrFolder = "";
	String fileNam = "";
	private final int[] color = new int[3];

	private TreeViewList treeView;
	private SimpleStandardAdapter simpleAdapter;
	private TreeType treeType;
	DBAdapter db;
	private boolean collapsible;
	private int positionID = 0;
	private final SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.FRENCH);

	private ArrayList<String> files = new ArrayList<String>();
	private Spinner spinner1;
	private String pathForTreeView;
	private String[] filePath;
	Context context = this;
	private final Activity hostActivity = this;
	private int spinnerIndex;
	private EditText folderName;
	private RadioGroup radioGroup;
	private RadioButton radioRoot;
	private RadioButton radioRootSD;
	private RadioButton radioFolder;
	private boolean bSpiner = false;
	private int radioGroupButton = 1;
	private DecimalFormat df;
	private EditText fileText;
	private TextView folderDeleteName;
	private int positionItemId;
	private EditText searchText;
	private int itemID;
	private int[] modelItemId;
	private String pathForDel;
	// last highlighted row of the tree
	View viewOld = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unreadable storage ends onCreate here, before setContentView, so no views or listeners
		// exist afterwards.
		if(CheckStoragePermitionssOff())  {
			new CallDialogMessage(context);
			CallDialogMessage.main("The function cannot be performed!\nBeacous WriteExternalStorage Permission is Off\nThe permission can be set:\n1. Reinstall the application and \nAllow accsess to ...files on your device\n2. Settings ->Apps&notificaions-->\n your app--> Permission-->Storage --> ON");
			return;
		}
		setContentView(R.layout.activity_path);
		final LinearLayout layout = (LinearLayout)findViewById(R.id.linear10);
		layout.removeAllViews();


		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(spinner1Listener);

		myDrawable = getResources().getDrawable(R.drawable.rounded_edit_text);

		begin( );
	}
	/**
	 * Returns true when the external storage directory cannot be listed,
	 * i.e. File[] files = folderF.listFiles(); returns null.
	 */
	private boolean CheckStoragePermitionssOff() {
		String envExternalStorage = System.getenv("EXTERNAL_STORAGE");
		File folderF = new File(envExternalStorage);
		File[] files = folderF.listFiles();
		if(files==null)  return true;
		else return false;
	}

	/**
	 * Stores the display's size. The tree height in begin() is scaled from the width.
	 */
	private void getDisplaySize() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		displayWidth = size.x;
		displayHeight = size.y;
	}
	/**
	 * In the first begin() is called
	 *
	 */
	private void begin() {
		getDisplaySize();
		color[0] = 10;
		color[1] = 5;
		color[2] = 3;
		context = this;
		db = new DBAdapter(this);

		asFile = (EditText)findViewById(R.id.asFile);
		fileOrFolder =getIntent().getStringExtra("fileOrFolder");
		fileNam=getIntent().getStringExtra("File");//fileName

		fileName = (EditText)findViewById(R.id.fileName);
		fileName.setText(fileNam);
				fileName.setVisibility(View.VISIBLE);
				asFile.setVisibility(View.VISIBLE);

		// The tree click listener reads this title back to choose between import and export
		// behaviour, so these strings must stay distinct.
		if(fileOrFolder.contains("DB")) setTitle(getString(R.string.importDB));
		else setTitle(getString(R.string.exportDB)+"/"+getString(R.string.exportFile));

		searchText =  (EditText) findViewById(R.id.searchText);
		// ------ set buttons
		expandAll = (Button) findViewById(R.id.expand_all);
		expandAll.setOnClickListener(buttonExpandAll);
			expandAll.setBackgroundDrawable(myDrawable);

		colapseAll = (Button) findViewById(R.id.collapse_all);
		colapseAll.setOnClickListener(buttonColapseAll);
			colapseAll.setBackgroundDrawable(myDrawable);

		collapsibleMenu = (Button) findViewById(R.id.collapsible_menu_item);
		collapsibleMenu.setOnClickListener(buttonCollapsibleMenu);
			collapsibleMenu.setBackgroundDrawable(myDrawable);

		expandAll.setVisibility(View.INVISIBLE);
		colapseAll.setVisibility(View.INVISIBLE);
		collapsibleMenu.setVisibility(View.INVISIBLE);

		treeView = (TreeViewList) findViewById(R.id.mainTreeView);
		final ViewGroup.LayoutParams params = treeView.getLayoutParams();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			params.height = (int) (displayWidth * 1.2);
		}else {
			params.height = (int) (displayWidth * 0.8);
		}
		treeView.setLayoutParams(params);
		df = new DecimalFormat("######0.00");

		setSpinnerList( );
		spinner1.setSelection(0);
		pathForTreeView = filePath[0];
		// filePath[0] is the first external entry, or the secondary-storage label when external
		// storage lists nothing. In the label case, the tree stays empty until a spinner choice is
		// made.
		if(!pathForTreeView.contains(getString(R.string.secStorage))) setFilesList(pathForTreeView);

		expandAll.setVisibility(View.VISIBLE);
		colapseAll.setVisibility(View.VISIBLE);
		collapsibleMenu.setVisibility(View.VISIBLE);
		search = (ImageButton) findViewById(R.id.search);
		search.setOnClickListener(buttonSearch);

		ok =(Button) findViewById(R.id.ok);
		ok.setOnClickListener(buttonOK);
		ok.setVisibility(View.INVISIBLE);
			ok.setBackgroundColor(Color.parseColor("#33FF42"));

		newFolder = (ImageButton) findViewById(R.id.newFolder);
		newFolder.setOnClickListener(buttonNewFolder);
		newFolder.setVisibility(View.INVISIBLE);
			newFolder.setBackgroundColor(Color.parseColor("#F4F6F7"));

		trash = (ImageButton) findViewById(R.id.trash);
		trash.setOnClickListener(buttonTrash);
		trash.setVisibility(View.INVISIBLE);
			trash.setBackgroundColor(Color.MAGENTA);
	}

	/**
	 * Call Dialog for the purpose of ImageButtonCreateFolder
	 */
	private void callDialogNewFolder(){
		View view = LayoutInflater.from(this).inflate(R.layout.newfoldername_entry,null);
		this.folderName = (EditText) view.findViewById(R.id.folderName);
		this.radioGroup = (RadioGroup) view.findViewById(R.id.myRadioGroup);
		this.radioRoot = (RadioButton) view.findViewById(R.id.root);
		this.radioRootSD = (RadioButton) view.findViewById(R.id.rootSD);
		this.radioFolder =  (RadioButton) view.findViewById(R.id.folder);
		// radioGroupButton is set on the base of the radio button which is checked in the moment
		if(radioFolder.isChecked()) radioGroupButton= 1;
		else if (radioRootSD.isChecked()) radioGroupButton= 3;

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			/***
			 * Button Listener as fallows :<br>
			 * 0 is when radio button ROOT is pressed, <br>
			 * 1 is when radio button FOLDER is pressed (new directory inside the selected tree item), <br>
			 * 3 is when radio button ROOT SD is pressed. <br>
			 * @param group
			 * @param checkedId
			 */
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.root:
						radioGroupButton = 0;
						break;
					case R.id.folder:
						radioGroupButton = 1;
						break;
					case R.id.rootSD:
						radioGroupButton = 3;
						break;
				}
			}
		});

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(getString(R.string.lblFolderName)).setView(view)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
//-------------------------------------------------------------------
						if(folderName.getText().toString().trim().isEmpty()){
							Toast toast = Toast.makeText(context,getString(R.string.nameOfFolderIsEmpty), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
							toast.show();
							return;
						} // ends if(folderName.getText().toString().trim().isEmpty())
						// Cases 0 and 3 create a folder at a storage root, refresh the spinner,
						// then select and open its last entry. Case 1 creates the folder inside
						// the tree entry last clicked (positionID) and rebuilds the current tree.
						// Returning early still closes the dialog, so the typed name is lost.
						switch(radioGroupButton) {
							case 0:
								File exportDir0 = Environment.getExternalStorageDirectory();
								String decription0 = exportDir0.getAbsolutePath();
								createFolder(decription0);
								setSpinnerList();
								spinner1.setSelection(spinner1.getAdapter().getCount()-1);
								spinner1.performClick();
								// ------------------
								break;
							case 1:
								if(strNames==null) {
									Toast toast = Toast.makeText(context,getString(R.string.emptyDir), Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
									toast.show();
									return;
								}
								// The root of a tree built from a non-path has no "/" and is
								// skipped without a message.
								if(strNames[positionID].indexOf("/") != -1){
									String selectedPath = strNames[positionID].substring(strNames[positionID].indexOf("/"));
									createFolder(selectedPath);
									setFilesList(pathForTreeView);
								} // ends if(strNames[positionID].indexOf("/") != -1)
								break;
							case 3:
								String envSecondaryStorage = System.getenv("SECONDARY_STORAGE");
								if(envSecondaryStorage==null) {
									Toast toast = Toast.makeText(context,getString(R.string.secStorageProblem), Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
									toast.show();
									return;
								}
								else {
									createFolder(envSecondaryStorage);
									setSpinnerList();
									spinner1.setSelection(spinner1.getAdapter().getCount()-1);
									spinner1.performClick();
								}
								break;
						} // ends switch(radioGroupButton)
//----------------------------------------------------------------------
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialogBuilder.show();
	}
	/**
	 * Create a new folder and Toast the result when is succsifully or failed is created
	 * @param decription
	 */
	private void createFolder(String decription){
		// Spaces become underscores: "my docs" under "/sdcard" gives "/sdcard/my_docs". A folder
		// that already exists counts as success.
		String upDirPath = decription + "/"
				+ folderName.getText().toString().trim().replace(" ", "_");
		if(folderName.getText().toString().trim().isEmpty()) return;
		File upDir = new File(upDirPath);
		boolean successUpDir = false;
		if (!upDir.exists()) {
			successUpDir = upDir.mkdir();
		} else successUpDir = true;
		if (successUpDir) {
			Toast toast = Toast.makeText(context,getString(R.string.dirCreated), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
			toast.show();
		} else {
			Toast toast = Toast.makeText(context,getString(R.string.dirFailed), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
			toast.show();
		}
	}
	/***
	 * if button OK is pressed and there is text in the edit text field(fileName.getText().toString()
	 * filNameExport is set to it.
	 * @return returns the file name for exporting
	 */
	private String fileNameGet(){
		String filNameExport = "";
		String upDirPath = fileName.getText().toString().trim();
		if (!upDirPath.isEmpty() && fileNam.contains(".db")){
			filNameExport = upDirPath.replace(".db", "")+".db";
		}
		else if (!upDirPath.isEmpty() && fileNam.contains(".txt"))
			filNameExport = upDirPath.replace(".txt", "")+".txt";
		else if (!upDirPath.isEmpty() && fileNam.contains(".png"))
			filNameExport = upDirPath.replace(".png", "")+".png";
		else if(upDirPath.isEmpty() && fileNam.contains(".txt"))
			filNameExport = fileNam;
		else if(upDirPath.isEmpty() && fileNam.contains(".png"))
			filNameExport = fileNam;
		else if(upDirPath.isEmpty() && fileNam.contains(".db"))
			filNameExport = fileNam;
		return filNameExport;
	}

	/** ImageButton OK is pressed to start exporting/importing */
	View.OnClickListener buttonOK = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String s = strNames[positionItemId];
			String subStrS = s.substring(s.indexOf("/"));
			// Subtracting 1 from the "Size:" index also drops the "\n" before it.
			if(subStrS.contains("Size:")) s = subStrS.substring(0,subStrS.indexOf("Size:")-1)+
					"/"+ fileNameGet();
			else s = subStrS+"/"+fileNameGet();
			Intent returnIntent = new Intent();
			returnIntent.setData(Uri.parse(s));
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	};


	/**
	 * Marks an entry only when its full entry lies under the selected path and its file name
	 * contains the text. An empty text clears every mark. With "/sdcard/Music" and "mp3", an entry
	 * "4 a.mp3\nSize:..." under that folder is marked.
	 */
	private void searchText(String text, String description){
		for(int i = 0; i< nodeLevels.length; i++) {
			if (strNames[i].contains(description)) {
				if (!text.isEmpty() && strFilesName[i].contains(text))
					nodeCheck[i] = true;
				else
					nodeCheck[i] = false;
			} else
				nodeCheck[i] = false;
		} // ends for(int i = 0; i< nodeLevels.length; i++)
	}//ends search...


	/**
	 * Marks the entries below the selected item whose name contains the search text
	 * and rebuilds the tree.
	 */
	View.OnClickListener buttonSearch = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = strNames[positionItemId].indexOf("/");
			if(index == -1) return;
			String description = strNames[positionItemId].substring(index);
			if(description.contains("Size:")) description = description.substring(0,description.indexOf("Size:")-1);
			String textSearch = searchText.getText().toString().trim();
			searchText(textSearch, description);
			/***
			 * the construction of the tree is done here
			 */
			setTreeView() ;

		}// ends onClick(View v)
	};
	/****
	 * This listener tracks the path which is selected out of the spinner.
	 * This is not the case when the listener is creating in the operative memory automatically first time
	 * when we have no interaction with the drop down spinner list.(the first or one or other path is
	 * selected automatically)
	 */
	AdapterView.OnItemSelectedListener spinner1Listener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
								   int position, long id) {
			// The first callback comes from the initial selection. It is skipped because begin()
			// has already built the tree, and it only sets the flag.
			if(bSpiner) {
				spinnerIndex = adapterView.getSelectedItemPosition();
				pathForTreeView = filePath[spinnerIndex];
				// The secondary-storage label is not a path, so the tree is built from " "
				// instead.
				if(!pathForTreeView.contains(getString(R.string.secStorage))) {
					if(pathForTreeView == null) return;
					setFilesList(pathForTreeView);
				}else setFilesList(" ");

			}
			bSpiner = true;
		}
		@Override public void onNothingSelected(AdapterView<?> arg0) { }
	};
	View.OnClickListener buttonExpandAll = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			manager.expandEverythingBelow(null);
		}
	};
	View.OnClickListener buttonColapseAll = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			manager.collapseChildren(null);
		}
	};

	View.OnClickListener buttonCollapsibleMenu = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setCollapsible(!collapsible);
		}
	};

	/**
	 * This is activated when ImageButton for creating new folder is pressed
	 */
	View.OnClickListener buttonNewFolder = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			callDialogNewFolder();
			Toast toast = Toast.makeText(context,getString(R.string.lblFolderName), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
			toast.show();
		}// ends onClick(View v)
	};
	View.OnClickListener buttonTrash = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			callDialogTrash(pathForDel);
			trash.setVisibility(View.INVISIBLE);
		}// ends onClick(View v)
	};
	private void callDialogTrash(String path){
		View view = LayoutInflater.from(hostActivity).inflate(R.layout.deletefolder,null);
		folderDeleteName = (TextView) view.findViewById(R.id.folderName);
		folderDeleteName.setText(path);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(hostActivity);
		dialogBuilder.setTitle(getString(R.string.lblTrash)).setView(view)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
//-------------------------------------------------------------------
						// empty and delete selected folder
						File fold = new File(path);
						deleteDirectory(fold);
						setSpinnerList();
						pathForTreeView = filePath[filePath.length-1];
						setFilesList(pathForTreeView);
						spinner1.setSelection(filePath.length-1);
//----------------------------------------------------------------------
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialogBuilder.show();
	}


	/**
	 * Switches the tree between collapsible and condensed mode and updates the menu text.
	 * @param collapsible the new mode
	 */
	protected final void setCollapsible(final boolean collapsible) {
		this.collapsible = collapsible;
		treeView.setCollapsible(collapsible);
		if (this.collapsible)
			collapsibleMenu.setText(R.string.collapsible_condensed_disable);
		else
			collapsibleMenu.setText(R.string.collapsible_condensed_enable);
	}

	private boolean chekImport(String decription) {
		if(!decription.contains("Annuity.db")){
			String error = getString(R.string.fileForImport) +"Annuity.db";
			new CallDialogMessage(context);
			CallDialogMessage.main(error);
			return false;
		}else return true;
	}

	private boolean chekExport(File oFile) {

		if(!oFile.isDirectory()){
			String error = getString(R.string.exportToFolder);
			new CallDialogMessage(context);
			CallDialogMessage.main(error);
			return false;
		}else return true;
	}


	AdapterView.OnItemClickListener treeViewOnClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
								int position, long id) {
			ok.setVisibility(View.INVISIBLE);

			newFolder.setVisibility(View.INVISIBLE);

			// The item id is the node id, i.e. the index into strNames and nodeCheck. The position
			// is the visible row, and it differs from the id once branches are collapsed.
			positionID = (int) treeView.getItemIdAtPosition(position);
			positionItemId = positionID;// node id of the clicked row, the index into strNames
			String description = strNames[positionItemId] ;
			if(description.indexOf("/") != -1)
				description = description.substring(description.indexOf("/"));
			if(description.contains("\n")) description = description.substring(0,description.indexOf("\n"));

			// An entry without "/" keeps its "0 " prefix, so a root built from a non-path stops
			// here.
			if(description.startsWith("0 "))  return;

			// The title set in begin() acts as the mode flag. A .txt entry only allows deletion.
			// Import mode offers OK only for Annuity.db, and export mode only for directories. The
			// last branch runs only when the title matches neither mode.
			String titlePath = (String) getTitle();
			File oFile = new File(description) ;

			if(description.contains(".txt")){
				trash.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.BLUE);
				if (viewOld != null)
					viewOld.setBackgroundColor(Color.parseColor("#e8e8e8"));
				viewOld = view;
				nodeCheck[positionID] = true;
				ok.setVisibility(View.INVISIBLE);
				newFolder.setVisibility(View.INVISIBLE);
				pathForDel = pathForDelete(positionID);
			} else if (titlePath.contains(getString(R.string.importDB))) {
				trash.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.BLUE);
				if (viewOld != null)
					viewOld.setBackgroundColor(Color.parseColor("#e8e8e8"));
				viewOld = view;
				nodeCheck[positionID] = true;
				newFolder.setVisibility(View.INVISIBLE);
				pathForDel = pathForDelete(positionID);
				if(!chekImport(description)) return;
				ok.setVisibility(View.VISIBLE);
			}else if(titlePath.contains(getString(R.string.exportDB))||
					titlePath.contains(getString(R.string.exportFile))){
				if(oFile.isDirectory()) newFolder.setVisibility(View.VISIBLE);
				trash.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.BLUE);
				if (viewOld != null)
					viewOld.setBackgroundColor(Color.parseColor("#e8e8e8"));
				viewOld = view;
				nodeCheck[positionID] = true;
				pathForDel = pathForDelete(positionID);
				if(!chekExport(oFile)) {
					return;
				}
				ok.setVisibility(View.VISIBLE);
			}else if(positionID == 0) {
				ok.setVisibility(View.VISIBLE);

				newFolder.setVisibility(View.VISIBLE);

				trash.setVisibility(View.VISIBLE);
				view.setBackgroundColor(Color.BLUE);
				if (viewOld != null)
					viewOld.setBackgroundColor(Color.parseColor("#e8e8e8"));
				viewOld = view;
				nodeCheck[positionID] = true;
				pathForDel = pathForDelete(positionID);
			}
		}
	};

	/**
	 * This is to know from where to start deletion from the view list
	 * @return
	 */
	private String pathForDelete(int positionID){
		String pathForDelete = "";
		int index = strNames[positionID].indexOf("/");
		if(index != -1) pathForDelete = strNames[positionID].substring(index);
		else pathForDelete = strNames[positionID].substring(2);
		int indSize = pathForDelete.indexOf( "\nSize:");
		if(indSize != -1) pathForDelete = pathForDelete.substring(0, indSize);
		return pathForDelete;
	}
// -------------    set the item values into Spinner & Filter values to search parameters
	private void setSpinnerList(){
		String[] it = listFilesInDir();
		// Length 1 means only the label is present. The old adapter is kept, though filePath has
		// already been replaced.
		if(it.length == 1) {
			Toast toast = Toast.makeText(context,"Create root dirs", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.LEFT, 100, 100);
			toast.show();
			return;
		}
		ArrayList<String> listSpinner = new ArrayList(Arrays.asList(it));
		// create an array adapter and pass the required parameter
		ArrayAdapter<String> arrayAdapter= new ArrayAdapter<String>(
				context, android.R.layout.simple_list_item_single_choice, listSpinner) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				ViewGroup.LayoutParams params = view.getLayoutParams();
				// Layout params are in pixels, so this row height does not scale with screen
				// density.
				params.height = 45;
				view.setLayoutParams(params);
				TextView textView = (TextView) view;
				textView.setTextSize(12f);
				textView.setBackgroundColor(Color.parseColor("#fffaf0"));
				textView.setTextColor(Color.parseColor("#000000"));
				return view;
			}}; // end of ArrayAdapter<String>
		// bind adapter object with spinner view object
		spinner1.setAdapter(arrayAdapter);
	}
	// -------------    list files in directory/folders of the application
	private String[] listFilesInDir() {
		List<String> nameList = new ArrayList<String>();
		List<String> pathList = new ArrayList<String>();
		File folderF, folderS=null;
		String envExternalStorage = System.getenv("EXTERNAL_STORAGE");
		folderF = new File(envExternalStorage);
		int sizeF = 0;
		File[] filesF = folderF.listFiles();
		if(filesF!=null) sizeF =filesF.length;
		// -------------
		String envSecondaryStorage = System.getenv("SECONDARY_STORAGE");
		int sizeS = 0; File[] filesS = null;
		if(envSecondaryStorage!=null) {
			folderS = new File(envSecondaryStorage);
			if((folderS!=null)&&(folderS.isFile()||folderS.isDirectory())) {
				filesS = folderS.listFiles();
				if(filesS!=null) sizeS =filesS.length;
			}
		}
		// -------------
		for(int i=0;i<sizeF; i++){
			nameList.add(filesF[i].getName());
			pathList.add(filesF[i].getAbsolutePath());
		}

		// -------------
		String[] tempArr =   new String[(nameList.size()+1+sizeS)];
		filePath =  new String[(nameList.size()+1+sizeS)];
		// -------------
		int temp = nameList.size();
		for(int i = 0;i<temp;i++) {
			tempArr[i] = nameList.get(i);
			filePath[i] =  pathList.get(i);
		}
		tempArr[temp]= getString(R.string.secStorage);
		filePath[temp] =  getString(R.string.secStorage);
		int tempF = temp+1;
		for(int i = 0;i<sizeS;i++) {
			tempArr[i+tempF] =  filesS[i].getName();
			filePath[i+tempF] =  filesS[i].getAbsolutePath();
		}
		return tempArr;
	}
	/**
	 * Collects all files below the given path and rebuilds the tree from them.
	 */
	private  void setFilesList(String path){

		files = new ArrayList<String>();
		recursiveFileFind(new File(path).listFiles(),0);
		setTreeList(path);
		// Reset only after the new tree exists, so the OK and search handlers then read the root
		// entry.
		positionItemId = 0;
	} // ends  setFilesList(String path)
	/**
	 * Rebuilds the parallel arrays nodeLevels, strNames, strFilesName and nodeCheck with one slot
	 * per entry, plus slot 0 for the root. Node id and array index are therefore the same number.
	 */
	private void setTreeList(String path){
		nodeLevels = new int[files.size()+1] ;
		strNames = new String[files.size()+1];
		strFilesName = new String[files.size()+1];
		nodeCheck = new boolean[files.size()+1];
		nodeLevels[0] = 0;
		strNames[0] = "0 "+path;
		strFilesName[0] = "0 "+path;
		nodeCheck[0] = false;
		int max_Level_Number = 0;
		for(int i = 1; i <= files.size(); i++){
			String temp = files.get(i-1);
			// Index, space, entry: "5 2/sdcard/Music". Everything from the first "/" on is the
			// path, which is how the click, search, OK and delete code read it back.
			strNames[i] = i + " "+ files.get(i-1);
			// The level is the text before the first "/". This works because absolute paths start
			// with "/": "2/sdcard/Music" gives 2.
			nodeLevels[i] = Integer.parseInt(temp.substring(0,temp.indexOf("/")));
			if(nodeLevels[i] > max_Level_Number) max_Level_Number = nodeLevels[i];
			nodeCheck[i] = false;
			// Keeps only the name after the last "/" plus the file info. The date pattern holds no
			// "/", so the info stays intact.
			strFilesName[i] = i + " "+ temp.substring(temp.lastIndexOf("/")+1);
		}
		// One more than the deepest level, e.g. entries at levels 1 to 3 give 4.
		levelNumber = max_Level_Number+1;
		setTreeView();
	}
	/**
	 * A new state manager is created on every call, so expanded and collapsed state is lost on
	 * each rebuild, including after a search.
	 */
	private void setTreeView(){
		String[]namesForDisplay = new String[files.size()+1];
		namesForDisplay[0] = strFilesName[0].substring(2);//path
		manager = new InMemoryTreeStateManager<Long>();
		final TreeBuilder<Long> treeBuilder = new TreeBuilder<Long>(manager);
		// Nodes are added in list order with their levels, which matches the parent-before-child
		// order that recursiveFileFind produces.
		for(int i = 0; i< nodeLevels.length; i++) {
			treeBuilder.sequentiallyAddNextNode((long) i, nodeLevels[i]);
		}
		for (int j=1; j <= files.size(); j++) {
			int index = files.get(j-1).indexOf("/");
			int indEndFile = files.get(j - 1).indexOf("\n");
			if(indEndFile == -1) namesForDisplay[j-1] = files.get(j - 1).substring(index);
			else namesForDisplay[j-1] = files.get(j - 1).substring(index, indEndFile);
		}
		simpleAdapter = new SimpleStandardAdapter(hostActivity, selected,
				manager, levelNumber, strFilesName, nodeCheck, color, namesForDisplay);
		treeView.setAdapter(simpleAdapter);
		treeView.setOnItemClickListener(treeViewOnClickListener);
		// The previously highlighted row belonged to the replaced adapter.
		viewOld = null;
	}

	/**
	 * Appends every entry below filesDir depth first, each as its level followed directly by the
	 * absolute path, e.g. "2/sdcard/Music/a.mp3". A directory is added before its contents, so
	 * children always follow their parent. Files also get "\nSize:..." and the modified date. A
	 * null array, as listFiles returns for an unreadable path, adds nothing.
	 */
	public void recursiveFileFind(File[] filesDir, int depth){
		// Incremented before use, so direct children of the listed path are level 1 and the root
		// node keeps level 0.
		depth++;
		String sDepth = "" +depth;
		if(filesDir != null) {
			int i = 0;
			while (i!= filesDir.length) {
				String fileInfo = filesDir[i].getAbsolutePath();
				if(filesDir[i].isDirectory()) {
					files.add(sDepth+fileInfo);
					recursiveFileFind(filesDir[i].listFiles(), depth);
				}
				else {
					double length = filesDir[i].length();

					double length_kb;
					double length_mb;
					String modifiedData = null;
					// Decimal units: 2500 bytes gives "Size:2.50KB", and 1500000 bytes gives
					// "Size:1.50MB".
					if(length < 1000000){
						length_kb = length / 1000;
						modifiedData = "Size:" + df.format(length_kb) + "KB " + "\nModified :" +  mDateFormat.format(filesDir[i].lastModified());
					}else {
						length_mb = length / 1000000;
						modifiedData = "Size:" + df.format(length_mb) + "MB" + "Modified :" +  mDateFormat.format(filesDir[i].lastModified());
					}
					// The "\n" before the size is where later code cuts to get a bare path, so
					// every file entry must keep it.
					fileInfo = fileInfo + "\n" + modifiedData;
					files.add(sDepth+fileInfo);
				}
				i++;
			}
		}
	}



	/**
	 * Files are deleted directly. Directories are emptied recursively, and the results of nested
	 * deletions are ignored; one that cannot be listed is not emptied and stays. A directory whose
	 * name contains Download, DCIM or Notifications, at any depth, stays in place and returns
	 * false; a name such as "MyDownloads" is kept as well.
	 */
	public static boolean deleteDirectory(File path) {
		if( path.exists() ) {
			File[] files = path.listFiles();
			if (path.exists() && path.isFile()) {
				boolean deleted = path.delete();
				return deleted;
			} else if (path.exists() && path.isDirectory() && files != null) {
				for (int j = 0; j < files.length; j++) {
					if (files[j].isDirectory()) {
						//recursive
						deleteDirectory(files[j]);
					} else {
						//delete file
						files[j].delete();
					}
				}
			}
			// system folders are emptied but kept
			String pathF = path.getName();
			if(pathF.contains("Download")||pathF.contains("DCIM")||pathF.contains("Notifications")) return false;
			return path.delete();
		}else return false;
	}



}
