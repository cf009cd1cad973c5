/*
 * Mutable set of string and boolean criteria, all without validation. A field that is never set
 * stays null, and active stays false.
 */
package com.galdenix.beetoolkit.bl.model;

public class FilterBarcodeItem {

    /**
     * Every id-like field here is a plain String; nothing checks its format.
     */
    private String id;
    private String type;
    private String crcid;
    private String brandId;
    private String itemgrp1Id;
    private String pricelvlId;
    /**
     * Stored as a String with no date parsing, so its format is whatever the caller supplies.
     */
    private String lastupdate;
    /**
     * Defaults to false when the flag is never set.
     */
    private boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getItemgrp1Id() {
        return itemgrp1Id;
    }

    public void setItemgrp1Id(String itemgrp1Id) {
        this.itemgrp1Id = itemgrp1Id;
    }

    public String getPricelvlId() {
        return pricelvlId;
    }

    public void setPricelvlId(String pricelvlId) {
        this.pricelvlId = pricelvlId;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The crcid accessors sit at the end of the class, apart from the other getters and setters.
     */
    public String getCrcid() {
        return crcid;
    }

    public void setCrcid(String crcid) {
        this.crcid = crcid;
    }
}
