package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A recursive tree structure that describe the BoardModule structure.
 * A board module node will contains its contexts in its attributes.
 */
final public class ModuleNode {

    // Variables
    final public ProtectionContext type;  // Type of the module
    final public String label; // Human readable label of this module	
    /**
     * getChildren returns a new array, so callers cannot alter this list through it.
     */
    final private List children = new ArrayList();
    // Constructor
    public ModuleNode(ProtectionContext t, String l) {
        type  = t;
        label = l;	
    }

    final public ModuleNode[] getChildren(){
        return (ModuleNode[])children.toArray(new ModuleNode[ children.size() ]);
    }
    final public void addChild(ModuleNode n) {
        children.add(n);
    }

    /**
     * Children follow in braces with no separator. For example, A with children B and C prints
     * "A:t{B:tC:t}", and a leaf prints only "label:type".
     */
    final public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(label);buf.append(":");
        buf.append(type );
        ModuleNode[] nodes = this.getChildren();
        if(nodes.length>0){
            buf.append("{");
            for(int i=0;i<nodes.length;i++)
                buf.append(nodes[i].toString());
            buf.append("}");
        }
        return buf.toString();
    }
}
