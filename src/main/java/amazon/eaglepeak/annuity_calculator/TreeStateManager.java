package amazon.eaglepeak.annuity_calculator;

import android.database.DataSetObserver;

import java.util.List;

/**
 * Holds a tree of node ids, which of its nodes are expanded, and so which rows are visible.
 */
public interface TreeStateManager<T> {

	TreeNodeInfo<T> getNodeInfo(T id);

	/**
	 * Appends id as the last child of parent (null: as a node at the top). An id that is already in
	 * the tree throws TreeConfigurationException.
	 */
	void addNode(T parent, T id);

	/** Shows the direct children of id; their own children keep their state. */
	void expandDirectChildren(T id);

	/** Expands id and every node below it; null expands the whole tree. */
	void expandEverythingBelow(T id);

	/** Collapses id and every node below it; null collapses the whole tree down to its top nodes. */
	void collapseChildren(T id);

	/** The ids of the visible rows, depth first, each parent before its children. */
	List<T> getVisibleList();

	/** The observer is told each time the visible rows may have changed. */
	void registerDataSetObserver(DataSetObserver observer);

}
