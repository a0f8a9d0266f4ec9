/*
 * Unit tests of the in-memory tree and the builder on one fixed eight-node tree. They cover
 * depth-first order, node info, rejected input and the rows shown after each expand or collapse
 * call.
 */
package amazon.eaglepeak.annuity_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.DataSetObserver;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class TreeTest {

	private InMemoryTreeStateManager<Long> manager;
	private int changes;

	/** 0 (1 (2, 3), 4 (5 (6))), 7 */
	@Before
	public void tree() {
		manager = new InMemoryTreeStateManager<Long>();
		TreeBuilder<Long> builder = new TreeBuilder<Long>(manager);
		// Node i gets level levels[i], which gives the tree shown above: 1 and 4 go under 0, 2 and
		// 3 under 1, 5 under 4, 6 under 5, and 7 is back at the top.
		int[] levels = {0, 1, 2, 2, 1, 2, 3, 0};
		for (int i = 0; i < levels.length; i++) builder.sequentiallyAddNextNode((long) i, levels[i]);
		// Registered after building, so the eight addNode calls are not counted in changes.
		manager.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes++;
			}
		});
	}

	private void assertVisible(long... ids) {
		Long[] expected = new Long[ids.length];
		for (int i = 0; i < ids.length; i++) expected[i] = ids[i];
		assertEquals(Arrays.asList(expected), manager.getVisibleList());
	}

	@Test
	public void builderAddsNodesDepthFirstUnderTheLastNodeALevelUp() {
		assertVisible(0, 1, 2, 3, 4, 5, 6, 7);
		TreeNodeInfo<Long> info = manager.getNodeInfo(5L);
		assertEquals(2, info.getLevel());
		assertTrue(info.isWithChildren());
		assertTrue(info.isExpanded());
		assertFalse(manager.getNodeInfo(3L).isWithChildren());
		assertEquals(0, manager.getNodeInfo(7L).getLevel());
	}

	@Test
	public void builderRejectsOrdersThatFormNoTree() {
		// {0, 2} jumps two levels below the node before it, and {-1} is below the top. Each is
		// built on a fresh manager.
		int[][] orders = {{0, 2}, {-1}};
		for (int[] levels : orders) {
			TreeBuilder<Long> builder = new TreeBuilder<Long>(new InMemoryTreeStateManager<Long>());
			try {
				for (int i = 0; i < levels.length; i++) builder.sequentiallyAddNextNode((long) i, levels[i]);
				fail(Arrays.toString(levels));
			} catch (TreeConfigurationException expected) {
			}
		}
		try {
			// A fresh builder on the full tree. Id 3 is already present, and the check at 452
			// shows that nothing was added.
			new TreeBuilder<Long>(manager).sequentiallyAddNextNode(3L, 0);
			fail("added twice");
		} catch (TreeConfigurationException expected) {
		}
		assertVisible(0, 1, 2, 3, 4, 5, 6, 7);
	}

	@Test
	public void expandAndCollapseChangeTheVisibleRows() {
		// Null collapses everything down to the top nodes 0 and 7.
		manager.collapseChildren(null);
		assertVisible(0, 7);
		manager.expandDirectChildren(0L);
		// 1 and 4 show, but their children do not, since the collapse above also cleared their own
		// flags.
		assertVisible(0, 1, 4, 7);
		assertFalse(manager.getNodeInfo(4L).isExpanded());
		manager.expandEverythingBelow(4L);
		assertVisible(0, 1, 4, 5, 6, 7);
		manager.collapseChildren(0L);
		assertVisible(0, 7);
		manager.expandEverythingBelow(null);
		assertVisible(0, 1, 2, 3, 4, 5, 6, 7);
		manager.collapseChildren(5L);
		assertVisible(0, 1, 2, 3, 4, 5, 7);
		// One notification for each of the six expand or collapse calls above.
		assertEquals(6, changes);
	}
}
