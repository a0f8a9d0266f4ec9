/*
 * A ListView that routes each row click to the tree adapter first and only then to the listener
 * the app set. The collapsible flag can be set before or after the adapter, and it is passed on to
 * whichever adapter is current.
 */
package amazon.eaglepeak.annuity_calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for an AbstractTreeViewAdapter. A row click goes to the adapter's handleItemClick and
 * then to the OnItemClickListener set on the list.
 */
public class TreeViewList extends ListView {

	private AbstractTreeViewAdapter<?> treeAdapter;
	private boolean collapsible;
	private OnItemClickListener itemClickListener;

	public TreeViewList(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The list keeps this listener for itself. The one that callers set is stored apart and
		// called from here.
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The tree expands or collapses before the caller's listener runs, so that
				// listener already sees the new rows.
				treeAdapter.handleItemClick(view, treeAdapter.getTreeId(position));
				if (itemClickListener != null) itemClickListener.onItemClick(parent, view, position, id);
			}
		});
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// Only an AbstractTreeViewAdapter is accepted; any other adapter fails this cast.
		treeAdapter = (AbstractTreeViewAdapter<?>) adapter;
		treeAdapter.setCollapsible(collapsible);
		super.setAdapter(adapter);
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		// Deliberately not passed to super, which would replace the routing listener.
		itemClickListener = listener;
	}

	public void setCollapsible(final boolean collapsible) {
		this.collapsible = collapsible;
		if (treeAdapter != null) treeAdapter.setCollapsible(collapsible);
	}

}
