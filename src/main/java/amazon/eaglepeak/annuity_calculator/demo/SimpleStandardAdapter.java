/*
 * Builds the rows of a tree list of file entries: each node id indexes strNames for its label and
 * nodeCheck for its initial checkbox state, and a leaf id minus one indexes strFilePath to choose
 * a thumbnail or type icon. Leaves whose label has a third date line are coloured by comparing
 * that date with today's against thresholds in color. Checkboxes ignore direct touches; a leaf
 * click goes through handleItemClick, which clicks the box, and the listener then adds or removes
 * the id in the shared selected set.
 */
package amazon.eaglepeak.annuity_calculator.demo;

import amazon.eaglepeak.annuity_calculator.AbstractTreeViewAdapter;
import amazon.eaglepeak.annuity_calculator.R;
import amazon.eaglepeak.annuity_calculator.TreeNodeInfo;
import amazon.eaglepeak.annuity_calculator.TreeStateManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Set;

/*
 * Adapter for TreeView: how to display tree entries
 */
class SimpleStandardAdapter extends AbstractTreeViewAdapter<Long> {

	private String[] conDate;
	/**
	 * Set as a side effect of getDescription and read right after it in updateView, so
	 * getDescription must run before setChecked.
	 */
	private boolean nodeIdCheck;
	private String[] strNames;
	private boolean[] nodeCheck;
	private String[] strFilePath;
	private int[] color;
	/**
	 * Pads to at least two digits, so month 3 formats as "03" while a four-digit year stays whole.
	 */
	private DecimalFormat df = new DecimalFormat("##00");

	/**
	 * Shared with the caller, which sees ids added and removed as boxes change.
	 */
	private final Set<Long> selected;
	private final CompoundButton.OnCheckedChangeListener onCheckedChange = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
			final Long id = (Long) buttonView.getTag();
			changeSelected(isChecked, id);
		}
	};

	private void changeSelected(final boolean isChecked, final Long id) {
		if (isChecked) {
			selected.add(id);
		} else {
			selected.remove(id);
		}
	}

	public SimpleStandardAdapter(final Activity activity, final Set<Long> selected, 
			final TreeStateManager<Long> treeStateManager, final int numberOfLevels,String[] strNames,boolean[] nodeCheck,
			int[] color, String[] strFilePath) {
		super(activity, treeStateManager, numberOfLevels);
		this.selected = selected;
		this.strNames = strNames;
		this.nodeCheck = nodeCheck;
		this.color = color;
		this.strFilePath = strFilePath;
	}

	private String getDescription(final long id) {
		// Entry format: "<number> <body name>"
		String strNum = strNames[(int)id];
		Integer.parseInt(strNum.substring(0,strNum.indexOf(" ")));
		// The label is everything after the first space, so "3 notes.txt" gives "notes.txt".
		String bodyName = strNum.substring(strNum.indexOf(" ")+1);

		nodeIdCheck = nodeCheck[(int)id];

		return bodyName;
	}


	@Override
	public View getNewChildView(final TreeNodeInfo<Long> treeNodeInfo) {
		final LinearLayout viewLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.demo_list_item, null);
		return updateView(viewLayout, treeNodeInfo);
	}

	@Override
	public LinearLayout updateView(final View view, final TreeNodeInfo<Long> treeNodeInfo) {

		final LinearLayout viewLayout = (LinearLayout) view;

		final TextView description = (TextView) viewLayout.findViewById(R.id.demo_list_item_description);
		description.setTextSize(14);
		final TextView level = (TextView) viewLayout.findViewById(R.id.demo_list_item_level);
		level.setTextSize(14);

		final ImageView image = (ImageView)viewLayout.findViewById(R.id.demo_list_imageView);

		description.setText(getDescription(treeNodeInfo.getId()));
		level.setText(Integer.toString(treeNodeInfo.getLevel()));
		final CheckBox cb1 = (CheckBox) viewLayout.findViewById(R.id.demo_list_checkbox);
		cb1.setTag(treeNodeInfo.getId());
		cb1.setChecked(nodeIdCheck);

		int nodeId = treeNodeInfo.getId().intValue();
		if (treeNodeInfo.isWithChildren()) {

			cb1.setBackgroundColor(Color.parseColor("#e8e8e8"));
			image.setImageResource(R.drawable.rad_folder1);
		} else {
			// Node 0 has no file path and keeps the layout's default image; leaf n uses
			// strFilePath[n-1].
			if (nodeId>0){
				// The last four characters serve as the extension: "b.jpeg" gives "jpeg", which
				// matches none and gets rad_nothing, while "x.db" gives "x.db", which contains
				// ".db".
				String getEx = strFilePath[nodeId-1].substring(strFilePath[nodeId-1].length()-4);

				if(getEx.contains(".png") || getEx.contains(".jpg")){
					Bitmap used = BitmapFactory.decodeFile(strFilePath[nodeId-1]);
					image.setImageBitmap(used);

				} else if (getEx.contains(".pdf")){

					image.setImageResource(R.drawable.rad_pdf);
				} else if (getEx.contains(".txt")){

					image.setImageResource(R.drawable.rad_txt);
				} else if (getEx.contains(".apk")){

					image.setImageResource(R.drawable.rad_apk);
				} else if (getEx.contains(".aab")){

					image.setImageResource(R.drawable.rad_aab);
				} else if (getEx.contains(".db")){

					image.setImageResource(R.drawable.rad_db);
				} else{

					image.setImageResource(R.drawable.rad_nothing);
				}
			}
			cb1.setVisibility(View.VISIBLE);

			cb1.setBackgroundColor(Color.parseColor("#fffaf0"));
			if (getDescription(treeNodeInfo.getId()).contains("\n")){

				conDate = getDescription(treeNodeInfo.getId()).split("\n");

				// Only the third line is used, and only when it lacks "Modified :" with a space
				// before the colon; labels with two or fewer lines keep the default colour.
				if (conDate.length > 2 && !conDate[2].contains("Modified :")){


					Calendar cal = Calendar.getInstance();

					// Today as a yyyymmdd integer: year Y, month index 0 and day 7 give Y followed
					// by 0107.
					int result_end = Integer.parseInt(df.format(cal.get(Calendar.YEAR))+df.format(cal.get(Calendar.MONTH)+1)+df.format(cal.get(Calendar.DAY_OF_MONTH)));

					String end_ = conDate[2];
					// Dashes and the "Date Modified:" prefix are removed so a yyyy-mm-dd entry
					// becomes a yyyymmdd number that can be subtracted from today's.
					end_ = end_.replaceAll("-","");
					end_ = end_.replace("Date Modified:","");

					int residue;
					if (!end_.isEmpty()){

						residue = Integer.parseInt(end_)-result_end;
						// Thresholds are tested from color[2] upward, so they are meant to
						// descend: with color {30,14,7}, a residue of 5 is red, 10 orange, 20
						// yellow and 40 the default.
						if (residue<color[2]){

							cb1.setBackgroundColor(Color.RED);
						} else if (residue<color[1]){

							cb1.setBackgroundColor(Color.parseColor("#ffa500"));
						} else if (residue<color[0]){

							cb1.setBackgroundColor(Color.parseColor("#ffff00"));
						} else{

							cb1.setBackgroundColor(Color.parseColor("#fffaf0"));
						}
					}
				}
			}
		}
		cb1.setOnCheckedChangeListener(onCheckedChange);

		// Disabled so the box ignores direct touches; handleItemClick calls performClick on it for
		// leaf rows.
		cb1.setEnabled(false);

		// A checked box is red; otherwise the folder or date colour set above stays.
		if (cb1.isChecked()){

			cb1.setBackgroundColor(Color.RED);
		}
		return viewLayout;
	}

	@Override
	public void handleItemClick(final View view, final Object id) {
		final Long idl = (Long) id;
		final TreeNodeInfo<Long> info = getManager().getNodeInfo(idl);

		if (!info.isWithChildren()) {
			// react on Leafs' click only
			final ViewGroup vg = (ViewGroup) view;
			final CheckBox cb = (CheckBox) vg.findViewById(R.id.demo_list_checkbox);
			cb.performClick();
		} else
		{
			super.handleItemClick(view, id);
		}
	}

	@Override
	public long getItemId(final int position) {
		// Item ids are the tree node ids at each position, not the list positions.
		return getTreeId(position);
	}

}
