/*
 * Builds a tree under a root holding the circuit: a circuit node listing its free ports by number,
 * and one group node per circuit at the other end of a connection, holding that connection's node.
 * Nodes stay sorted among siblings and are indexed in three maps: free ports by number, connection
 * nodes by connection, and groups by opposite circuit. addConnection, removeConnection and
 * onPortChanged keep these in step as ports move between the free list and the groups. The table
 * methods expose seven columns whose cells show a connection's circuits and ports and send edits
 * to the ConnectionRegistry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree table model listing a circuit's free ports and its connections, grouped by the circuit at the other end.
 */
public class HI extends DefaultTreeModel implements Qw, PortProvider
{

	/**
	 * Before the selected node goes, the selection moves to its next sibling, else its previous
	 * one, else its parent. Example: removing the selected last of three children selects the
	 * middle one.
	 */
	public void removeNodeFromParent(MutableTreeNode node)
	{
		TreeNode parent;
		TreePath selectionPath;
		selectionPath = treeView.getSelectionPath();
		if(selectionPath != null && node == selectionPath.getLastPathComponent())
		{
			int selectionIndex;
			if((parent = node.getParent()).getChildCount() == 1)
			{
				selectionPath = selectionPath.getParentPath();
			} else
			if((selectionIndex = parent.getIndex(node)) < parent.getChildCount() - 1)
			{
				selectionPath = selectionPath.getParentPath().pathByAddingChild(parent.getChildAt(selectionIndex + 1));
			} else
			{
				selectionPath = selectionPath.getParentPath().pathByAddingChild(parent.getChildAt(selectionIndex - 1));
			}
		}
		super.removeNodeFromParent(node);
		// The path is reapplied after the removal event; when the removed node was not selected it
		// is the old selection.
		treeView.setSelectionPath(selectionPath);
	}

	public HI(ConnectionRegistry connections, Circuit owner)
	{
		super(new DefaultMutableTreeNode(owner));
		portNodes = new HashMap();
		nodeByPort = new HashMap();
		groupNodes = new HashMap();
		moduleNode = null;
		treeView = new TreeSelectionGuard();
		Checks.requireNonNull(connections, owner);
		module = owner;
		connectionSource = connections;
		build();
	}

	public final boolean isRelevant(Connection f)
	{
		return f.getFromPole().equals(module) || f.getToPole().equals(module);
	}

	private void build()
	{
		// clearNodes drops root children without events, so rebuildRoot's structure-change notice
		// is what lets views catch up.
		clearNodes();
		moduleNode = createModuleNode();
		// Free ports are listed only when the registry supports this circuit's descriptor id.
		if(connectionSource.supports(module.getDescriptor().id))
		{
			addPorts(module);
		}
		addConnections();
		rebuildRoot();
	}

	private void rebuildRoot()
	{
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		int childIndices[] = new int[root.getChildCount()];
		Object children[] = new Object[childIndices.length];
		for(int i = 0; i < childIndices.length; i++)
		{
			childIndices[i] = i;
			children[i] = root.getChildAt(i);
		}

		fireTreeStructureChanged(root, getPathToRoot(root), childIndices, children);
	}

	private void clearNodes()
	{
		portNodes.clear();
		nodeByPort.clear();
		groupNodes.clear();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();
		root.removeAllChildren();
	}

	private DefaultMutableTreeNode createModuleNode()
	{
		return new CircuitGroup(module);
	}

	private void addPorts(Circuit module)
	{
		int portCount = module.getPortCount();
		if(portCount > 0)
		{
			// The circuit's node joins the root only when it has ports; ports are numbered from 1
			// to the count.
			insertSorted(moduleNode, (DefaultMutableTreeNode)getRoot());
			for(int i = 1; i <= portCount; i++)
			{
				addPortNode(i);
			}
		}
	}

	private void addConnections()
	{
		Connection connections[] = connectionSource.getConnections(module);
		for(int i = 0; i < connections.length; i++)
		{
			addConnection(connections[i]);
		}

	}

	public final void refreshNodes()
	{
		// Only connection nodes are refreshed: planned ones are AuxPortNodes, the rest
		// ResourceNodes, and any other value trips the assertion.
		Iterator it = nodeByPort.values().iterator();
		do
		{
			if(!it.hasNext())
			{
				break;
			}
			Object o = it.next();
			if(isPortNode(o) || isGroupNode(o))
			{
				nodeChanged((TreeNode)o);
			} else
			if(!$assertionsDisabled)
			{
				throw new AssertionError((new StringBuilder()).append("Unknown node! ").append(o).toString());
			}
		} while(true);
	}

	private static boolean isGroupNode(Object o)
	{
		return o instanceof AuxPortNode;
	}

	public final void onPortChanged(Connection metric, Circuit owner, int fromPort, int toPort)
	{
		// Example: fromPort 3 and toPort 5 remove free port 5 and list 3 again; the connection's
		// node then redraws, and must already exist.
		if(owner.equals(module))
		{
			removePortNode(toPort);
			addPortNode(fromPort);
		}
		refreshNode(metric);
	}

	public final void refreshNode(Connection metric)
	{
		TreeNode node = (TreeNode)nodeByPort.get(metric);
		if(!$assertionsDisabled && node == null)
		{
			throw new AssertionError();
		} else
		{
			nodeChanged(node);
			return;
		}
	}

	public final void addConnection(Connection metric)
	{
		DefaultMutableTreeNode parent;
		Checks.requireNonNull(metric);
		// The connection's port on this circuit is no longer free; the group for the opposite
		// circuit is created at its first connection.
		removePortNode(metric.getPort(module));
		Circuit opposite = metric.getOppositePole(module);
		if(groupNodes.containsKey(opposite))
		{
			parent = (DefaultMutableTreeNode)groupNodes.get(opposite);
		} else
		{
			parent = new CircuitGroup(module, opposite);
			insertSorted(parent, (DefaultMutableTreeNode)getRoot());
			groupNodes.put(opposite, parent);
		}
		insertConnectionNode(metric, parent);
	}

	private void insertConnectionNode(Connection metric, DefaultMutableTreeNode opposite)
	{
		DefaultMutableTreeNode node;
		// Planned connections get a fixed aux-port label instead of a ResourceNode, so the
		// registry-backed cells stay empty for them.
		if(metric.planned)
		{
			int port = metric.getPort(module);
			node = new AuxPortNode(new PortEntry(port, (new StringBuilder()).append("Aux port ").append(port).append(" carrying ").append(FrameCategory.NMS).append(" data").toString()));
		} else
		{
			node = new ResourceNode(metric, module, connectionSource);
		}
		insertSorted(node, opposite);
		nodeByPort.put(metric, node);
	}

	private void removePortNode(int portNumber)
	{
		// Keys are boxed port numbers, which compare by value in the HashMap.
		Integer key = new Integer(portNumber);
		MutableTreeNode node = (MutableTreeNode)portNodes.get(key);
		if(node != null)
		{
			removeNodeFromParent(node);
			portNodes.remove(key);
		}
	}

	public final void removeConnection(Connection metric)
	{
		Checks.requireNonNull(metric);
		MutableTreeNode node = (MutableTreeNode)nodeByPort.get(metric);
		// A connection never added is ignored.
		if(node == null)
		{
			return;
		}
		TreeNode parent = node.getParent();
		removeNodeFromParent(node);
		nodeByPort.remove(metric);
		// The count is checked after removal; an emptied group is dropped unless persistent, using
		// its own key to clear groupNodes.
		if(parent.getChildCount() == 0)
		{
			if(!$assertionsDisabled && !(parent instanceof CircuitGroup))
			{
				throw new AssertionError((new StringBuilder()).append("Expected tree group node was: ").append(parent.getClass().toString()).toString());
			}
			CircuitGroup group = (CircuitGroup)parent;
			if(!group.isPersistent())
			{
				removeNodeFromParent((MutableTreeNode)parent);
				groupNodes.remove(group.getKey());
			}
		}
		// The freed port returns to the circuit's free list.
		addPortNode(metric.getPort(module));
	}

	/**
	 * Only column 0 has a name; getColumnClass gives String for 1, 3, 4 and 6 and null for 2 and
	 * 5.
	 */
	public final int getColumnCount()
	{
		return 7;
	}

	public final String getColumnName(int column)
	{
		switch(column)
		{
		case 0: // '\0'
			return "Name";
		}
		return null;
	}

	public final Class getColumnClass(int column)
	{
		switch(column)
		{
		case 0: // '\0'
			return treeTableModelClass != null ? treeTableModelClass : (treeTableModelClass = loadClass("unnamed.TreeTableModel"));

		case 1: // '\001'
		case 3: // '\003'
		case 4: // '\004'
		case 6: // '\006'
			return stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"));
		}
		return null;
	}

	/**
	 * For a ResourceNode the row reads: node, first circuit and its port, " to ", second circuit
	 * and its port, then empty; other nodes fill only columns 0 and 6.
	 */
	public final Object getValueAt(Object node, int column)
	{
		switch(column)
		{
		default:
			break;

		case 0: // '\0'
			return node;

		case 1: // '\001'
			if(isPortNode(node))
			{
				ResourceNode resourceNode = (ResourceNode)node;
				return resourceNode.getKey().getName();
			}
			break;

		case 2: // '\002'
			if(isPortNode(node))
			{
				ResourceNode resourceNode = (ResourceNode)node;
				return new PortEntry(resourceNode.rank(), resourceNode.getKey().getPortName(resourceNode.rank()));
			}
			break;

		case 3: // '\003'
			if(isPortNode(node))
			{
				return " to ";
			}
			break;

		case 4: // '\004'
			if(isPortNode(node))
			{
				ResourceNode resourceNode = (ResourceNode)node;
				return resourceNode.getSecondaryKey().getName();
			}
			break;

		case 5: // '\005'
			if(isPortNode(node))
			{
				ResourceNode resourceNode = (ResourceNode)node;
				return new PortEntry(resourceNode.getSecondaryPriority(), resourceNode.getSecondaryKey().getPortName(resourceNode.getSecondaryPriority()));
			}
			break;

		case 6: // '\006'
			return "";
		}
		return null;
	}

	public final boolean isCellEditable(Object node, int column)
	{
		// A ResourceNode that is not ready is never editable; when ready, its name always is, and
		// its ports only if the registry supports this circuit's descriptor. Other nodes allow
		// name edits unless they are TreeItemNodes.
		if(isPortNode(node))
		{
			ResourceNode tree = (ResourceNode)node;
			if(!tree.isReady())
			{
				return false;
			}
			switch(column)
			{
			default:
				return false;

			case 0: // '\0'
				return true;

			case 2: // '\002'
			case 5: // '\005'
				return connectionSource.supports(module.getDescriptor().id);
			}
		}
		return column == 0 && !(node instanceof TreeItemNode);
	}

	/**
	 * Each edit resends every current value to updatePort with just one replaced: column 0 the
	 * name, 2 the first port index, 5 the second port index.
	 */
	public final void setValueAt(Object value, Object node, int column)
	{
		switch(column)
		{
		case 0: // '\0'
			if(node instanceof ResourceNode)
			{
				ResourceNode tree = (ResourceNode)node;
				connectionSource.updatePort(module, tree.rank(), (String)value, tree.getKey(), tree.rank(), tree.getSecondaryKey(), tree.getSecondaryPriority(), true);
			} else
			if(!$assertionsDisabled)
			{
				throw new AssertionError();
			}
			break;

		case 2: // '\002'
			if(node instanceof ResourceNode)
			{
				ResourceNode tree = (ResourceNode)node;
				connectionSource.updatePort(module, tree.rank(), tree.getName(), tree.getKey(), ((PortEntry)value).index, tree.getSecondaryKey(), tree.getSecondaryPriority(), true);
			} else
			if(!$assertionsDisabled)
			{
				throw new AssertionError();
			}
			break;

		case 5: // '\005'
			if(node instanceof ResourceNode)
			{
				ResourceNode tree = (ResourceNode)node;
				connectionSource.updatePort(module, tree.rank(), tree.getName(), tree.getKey(), tree.rank(), tree.getSecondaryKey(), ((PortEntry)value).index, true);
			} else
			if(!$assertionsDisabled)
			{
				throw new AssertionError();
			}
			break;
		}
	}

	/**
	 * Gives false for 0, 3 and 6 and true for every other value.
	 */
	public final boolean isPortEnabled(int row)
	{
		switch(row)
		{
		default:
			return true;

		case 0: // '\0'
		case 3: // '\003'
		case 6: // '\006'
			return false;

		case 1: // '\001'
		case 4: // '\004'
			return true;
		}
	}

	/**
	 * Columns 2 and 5 start with a one-entry list; the per-row lists come from getPortItems.
	 */
	public final CellInfo getPort(int column)
	{
		switch(column)
		{
		default:
			return null;

		case 2: // '\002'
			return new ObjectArrayValue(new Object[] {
				new PortEntry(0, "Port 0")
			}, true, true);

		case 1: // '\001'
		case 4: // '\004'
			return new IntKey(32);

		case 5: // '\005'
			return new ObjectArrayValue(new Object[] {
				new PortEntry(0, "Port 0")
			}, true, true);
		}
	}

	public final Object getPortItems(Object item, int column)
	{
		switch(column)
		{
		default:
			return null;

		case 2: // '\002'
			return getPortsFor(item, false);

		case 5: // '\005'
			return getPortsFor(item, true);
		}
	}

	/**
	 * isLeft picks the second end for column 5, otherwise the first end for column 2. Ports are
	 * 1-based, so slot 3 clears the name of entry 2; slot must be at least 1.
	 */
	private Object[] getPortsFor(Object item, boolean isLeft)
	{
		if(isPortNode(item))
		{
			ResourceNode node = (ResourceNode)item;
			Circuit set;
			int slot;
			PortEntry portNames[];
			if(isLeft)
			{
				set = node.getSecondaryKey();
				slot = node.getSecondaryPriority();
			} else
			{
				set = node.getKey();
				slot = node.rank();
			}
			portNames = connectionSource.getPortEntries(set);
			int ordinal = slot;
			portNames[ordinal - 1].name = null;
			return portNames;
		} else
		{
			return null;
		}
	}

	private static boolean isPortNode(Object item)
	{
		return item instanceof ResourceNode;
	}

	/**
	 * Already listed ports are left alone, so a port never appears twice.
	 */
	private void addPortNode(int optList)
	{
		Integer key = new Integer(optList);
		if(!portNodes.containsKey(key))
		{
			UnallocatedPort node = new UnallocatedPort(new PortEntry(optList, module.getPortName(optList)));
			module.getPortName(optList);
			insertSorted(node, moduleNode);
			portNodes.put(key, node);
		}
	}

	/**
	 * Linear scan to the first sibling that compares greater, so equal keys follow existing ones.
	 * Example: siblings 1, 3, 5 and a new 4 stop at index 2. Non-Comparable nodes go last;
	 * insertNodeInto fires the insertion event.
	 */
	private void insertSorted(MutableTreeNode keyRef, MutableTreeNode parent)
	{
		if(keyRef instanceof Comparable)
		{
			int insertionPoint;
			for(insertionPoint = 0; insertionPoint < getChildCount(parent); insertionPoint++)
			{
				MutableTreeNode sibling = (MutableTreeNode)getChild(parent, insertionPoint);
				if(!$assertionsDisabled && !(sibling instanceof Comparable))
				{
					throw new AssertionError();
				}
				if(((Comparable)keyRef).compareTo(sibling) < 0)
				{
					break;
				}
			}

			insertNodeInto(keyRef, parent, insertionPoint);
		} else
		{
			insertNodeInto(keyRef, parent, getChildCount(parent));
		}
	}

	public static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

	private final Circuit module;
	private final ConnectionRegistry connectionSource;
	private final Map portNodes;
	private final Map nodeByPort;
	private final Map groupNodes;
	private DefaultMutableTreeNode moduleNode;
	/**
	 * Its selection is what removeNodeFromParent preserves across removals.
	 */
	public final TreeSelectionGuard treeView;
	public static Class classRef;
	public static final boolean $assertionsDisabled = !(classRef == null ? classRef = loadClass("unnamed.HI") : classRef).desiredAssertionStatus();
	/**
	 * Filled on first use by getColumnClass.
	 */
	public static Class treeTableModelClass;
	public static Class stringClass;

}
