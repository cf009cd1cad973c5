/*
 * Holds a name, an id and an up_id, and offers only a no-argument constructor.
 */
package com.galdenix.beetoolkit.bl.model;

public class ItemGrpNode {

    private String name;
    private String id;
    private String up_id;

    public ItemGrpNode() {
    }
}
