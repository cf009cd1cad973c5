/*
 * Builds a tree of item groups: each node wraps one ItemGrpGet.Data and keeps its children in a
 * map keyed by each child's id.
 */
package com.galdenix.beetoolkit.bl.model;

import java.util.HashMap;
import java.util.Map;

public class TreeItmGrp {
    private final String id;
    private final ItemGrpGet.Data root;
    private Map<String, TreeItmGrp> child;
    
    public TreeItmGrp(ItemGrpGet.Data root){
        this.root = root;
        id = root.getId();
        child = new HashMap<>();
    }

    /**
     * Creates a top node with no data, which toString shows as "All Item".
     */
    public TreeItmGrp() {
        id = null;
        root = null;
        child = new HashMap<>();
    }
    
    
    /**
     * A child whose id is already present replaces the earlier one; a child with a null root makes
     * this throw NullPointerException.
     */
    public void add(TreeItmGrp child){
        this.child.put(child.getRoot().getId(), child);
    }

    public ItemGrpGet.Data getRoot() {
        return root;
    }

    public Map<String, TreeItmGrp> getChild() {
        return child;
    }   
    
    @Override
    public String toString(){
        if(null == root)
            return "All Item";        
        return root.getName();
    }
    
}
