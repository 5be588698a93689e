/*
 * Holds a named node with a level, an extras list and child nodes, and turns lists of them into
 * TreeNode instances bound to one NodeTree. The conversion keeps the order and recurses through
 * every level of children.
 */
package app.tree;

import nodes.NodeTree;
import nodes.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeData {
    public final String name;
    public final int level;
    public final ArrayList extras;
    public final ArrayList children;


    public NodeData(String name, int level, ArrayList extras, ArrayList children) {
        this.name = name;
        this.level = level;
        this.extras = extras;
        this.children = children;
    }


    // Converts the nodes, and their children recursively, into tree nodes
    public static ArrayList convertNodes(NodeTree fileExplorer, ArrayList nodes) {
        // A null list gives null, so a node with null children gets null TreeNode children; an
        // empty list gives an empty list.
        if (nodes == null) {
            return null;
        } else {
            int num = nodes.size();
            ArrayList nodeList = new ArrayList(num);

            Iterator iterator = nodes.iterator();

            while (iterator.hasNext()) {
                NodeData node = (NodeData) iterator.next();
                String name = node.name;
                // Children are converted before their parent's TreeNode is built. The extras list
                // is passed on as the same reference.
                ArrayList children = convertNodes(fileExplorer, node.children);
                ArrayList extras = node.extras;
                int level = node.level;
                nodeList.add(new TreeNode(fileExplorer, name, level, extras, children));
            }

            return nodeList;
        }
    }
}
