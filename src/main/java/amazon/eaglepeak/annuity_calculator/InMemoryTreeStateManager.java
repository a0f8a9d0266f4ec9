/*
 * Keeps the tree as linked nodes under a hidden holder node, with a map from id to node, and
 * rebuilds the list of visible rows only when it is asked for after a change. Every change (add,
 * expand, collapse) goes through changed(), which drops the cached list and tells each registered
 * observer in turn. An observer that calls getVisibleList() from onChanged() therefore gets the
 * rebuilt list.
 */
package amazon.eaglepeak.annuity_calculator;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole tree in memory. New nodes are expanded, so a new tree shows every node.
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {

	/**
	 * One node per id. The holder has level -1, so the nodes added at the top get 0, their
	 * children 1, and so on.
	 */
	private static class Node<T> {
		final T id;
		final int level;
		final List<Node<T>> children = new ArrayList<Node<T>>();
		/**
		 * A new node starts expanded, so its children are visible as soon as they are added.
		 */
		boolean expanded = true;

		Node(final T id, final Node<T> parent) {
			this.id = id;
			this.level = parent == null ? -1 : parent.level + 1;
		}
	}

	/** Holds the nodes at the top (level 0) as its children. */
	private final Node<T> top = new Node<T>(null, null);
	/**
	 * Maps each added id to its node, for lookups and for the duplicate check. The holder is not
	 * in it, since null stands for the holder.
	 */
	private final Map<T, Node<T>> nodes = new HashMap<T, Node<T>>();
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();
	/**
	 * Cached result of getVisibleList(); null means that it must be rebuilt.
	 */
	private List<T> visibleList;

	/**
	 * Null returns the holder, so null as a parent or a target means the whole tree. An unknown id
	 * throws IllegalArgumentException, not TreeConfigurationException.
	 */
	private Node<T> getNode(final T id) {
		if (id == null) return top;
		final Node<T> node = nodes.get(id);
		if (node == null) throw new IllegalArgumentException("Node " + id + " is not in the tree");
		return node;
	}

	@Override
	public TreeNodeInfo<T> getNodeInfo(final T id) {
		final Node<T> node = getNode(id);
		// A new snapshot on each call: it does not follow later changes to the node.
		return new TreeNodeInfo<T>(id, node.level, !node.children.isEmpty(), node.expanded);
	}

	@Override
	public void addNode(final T parent, final T id) {
		// The duplicate check runs before anything is added, so a rejected id leaves the tree and
		// its observers untouched.
		if (nodes.containsKey(id)) throw new TreeConfigurationException("Node " + id + " is already in the tree");
		final Node<T> parentNode = getNode(parent);
		final Node<T> node = new Node<T>(id, parentNode);
		// Children keep their insertion order, which is also their order among the visible rows.
		parentNode.children.add(node);
		nodes.put(id, node);
		changed();
	}

	@Override
	public void expandDirectChildren(final T id) {
		// Only this node's flag changes. A child that was collapsed before stays collapsed and
		// hides its own children.
		getNode(id).expanded = true;
		changed();
	}

	@Override
	public void expandEverythingBelow(final T id) {
		// Recurses over the whole subtree. Null starts at the holder and so expands every node.
		setExpandedBelow(getNode(id), true);
		changed();
	}

	@Override
	public void collapseChildren(final T id) {
		// Clears the flag on the node and on every node below it. Expanding the node later with
		// expandDirectChildren shows only its direct children.
		setExpandedBelow(getNode(id), false);
		// The top holder is no row: its children stay visible.
		top.expanded = true;
		changed();
	}

	/**
	 * Recursion depth equals the depth of the subtree.
	 */
	private void setExpandedBelow(final Node<T> node, final boolean expanded) {
		node.expanded = expanded;
		for (final Node<T> child : node.children) setExpandedBelow(child, expanded);
	}

	@Override
	public List<T> getVisibleList() {
		// Rebuilt at most once between changes.
		if (visibleList == null) {
			final List<T> list = new ArrayList<T>();
			addVisible(top, list);
			// Read-only, so a caller cannot alter the shared cache.
			visibleList = Collections.unmodifiableList(list);
		}
		return visibleList;
	}

	/**
	 * Depth first: each child is added, then its own visible subtree. A collapsed node's children
	 * are skipped, but the node itself is still added by its parent. Example: with 0 (1 (2)) and 1
	 * collapsed, the list is [0, 1].
	 */
	private void addVisible(final Node<T> node, final List<T> list) {
		if (!node.expanded) return;
		for (final Node<T> child : node.children) {
			list.add(child.id);
			addVisible(child, list);
		}
	}

	@Override
	public void registerDataSetObserver(final DataSetObserver observer) {
		observers.add(observer);
	}

	/**
	 * The cache is cleared before any observer runs, so observers never read a stale list.
	 */
	private void changed() {
		visibleList = null;
		for (final DataSetObserver observer : observers) observer.onChanged();
	}

}
