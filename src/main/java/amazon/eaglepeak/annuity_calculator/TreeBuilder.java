package amazon.eaglepeak.annuity_calculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a TreeStateManager from nodes given depth first, each with its level: a node follows its
 * parent, level 0 is the top.
 */
public class TreeBuilder<T> {

	private final TreeStateManager<T> manager;
	/** The node added last and its ancestors, by level. */
	private final List<T> lastPath = new ArrayList<T>();

	public TreeBuilder(final TreeStateManager<T> manager) {
		this.manager = manager;
	}

	/**
	 * Adds id under the last node added one level up. A level more than one deeper than the node
	 * before, or below 0, or an id added twice throws TreeConfigurationException.
	 */
	public void sequentiallyAddNextNode(final T id, final int level) {
		if (level < 0 || level > lastPath.size()) {
			throw new TreeConfigurationException("Node " + id + " at level " + level
					+ " cannot follow a node at level " + (lastPath.size() - 1));
		}
		manager.addNode(level == 0 ? null : lastPath.get(level - 1), id);
		while (lastPath.size() > level) lastPath.remove(lastPath.size() - 1);
		lastPath.add(id);
	}

}
