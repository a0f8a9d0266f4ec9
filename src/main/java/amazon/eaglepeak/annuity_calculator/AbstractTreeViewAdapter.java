package amazon.eaglepeak.annuity_calculator;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * List adapter over the visible rows of a tree. Each row wraps the child view that the subclass
 * makes, indented by the node's level, with an expanded/collapsed indicator for a node with
 * children while the list is collapsible.
 */
public abstract class AbstractTreeViewAdapter<T> extends BaseAdapter {

	private final Activity activity;
	private final TreeStateManager<T> treeStateManager;
	private final int indentWidth;
	private boolean collapsible;

	/**
	 * numberOfLevels is how deep the tree goes; rows are indented by their own level, so it sets
	 * no limit here.
	 */
	public AbstractTreeViewAdapter(final Activity activity, final TreeStateManager<T> treeStateManager,
			final int numberOfLevels) {
		this.activity = activity;
		this.treeStateManager = treeStateManager;
		this.indentWidth = (int) (20 * activity.getResources().getDisplayMetrics().density);
		treeStateManager.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	public Activity getActivity() {
		return activity;
	}

	public TreeStateManager<T> getManager() {
		return treeStateManager;
	}

	public T getTreeId(final int position) {
		return treeStateManager.getVisibleList().get(position);
	}

	@Override
	public int getCount() {
		return treeStateManager.getVisibleList().size();
	}

	@Override
	public Object getItem(final int position) {
		return getTreeId(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

	public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final TreeNodeInfo<T> nodeInfo = treeStateManager.getNodeInfo(getTreeId(position));
		final LinearLayout row = convertView != null ? (LinearLayout) convertView
				: (LinearLayout) activity.getLayoutInflater().inflate(R.layout.tree_list_item_wrapper, parent, false);
		final FrameLayout frame = (FrameLayout) row.findViewById(R.id.treeview_list_item_frame);
		if (convertView == null) frame.addView(getNewChildView(nodeInfo));
		else updateView(frame.getChildAt(0), nodeInfo);
		// A row taken over by another node drops the highlight that a click painted on it.
		if (!nodeInfo.getId().equals(row.getTag())) row.setBackgroundColor(Color.parseColor("#e8e8e8"));
		row.setTag(nodeInfo.getId());
		row.setPadding(indentWidth * nodeInfo.getLevel(), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
		final ImageView indicator = (ImageView) row.findViewById(R.id.treeview_list_item_image);
		if (collapsible && nodeInfo.isWithChildren()) {
			indicator.setImageResource(nodeInfo.isExpanded() ? R.drawable.expanded : R.drawable.collapsed);
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.INVISIBLE);
		}
		return row;
	}

	/**
	 * While collapsible, a click on a node with children collapses it if it is expanded and shows
	 * its children otherwise.
	 */
	public void handleItemClick(final View view, final Object id) {
		@SuppressWarnings("unchecked")
		final T treeId = (T) id;
		final TreeNodeInfo<T> info = treeStateManager.getNodeInfo(treeId);
		if (!collapsible || !info.isWithChildren()) return;
		if (info.isExpanded()) treeStateManager.collapseChildren(treeId);
		else treeStateManager.expandDirectChildren(treeId);
	}

	public void setCollapsible(final boolean collapsible) {
		this.collapsible = collapsible;
		notifyDataSetChanged();
	}

}
