/*
 * Carries a set of transaction filter values through plain getters and setters, with no validation
 * and no shared state. The dates are kept as Strings, so nothing here checks their format or that
 * startDate comes before endDate; any field left unset stays null.
 */
package com.galdenix.beetoolkit.bl.model;

public class TransFilter {
    private String startDate;
    private String endDate;
    private String bpId;
    private String trxNo;
    private String poTrxNo;
    private String branchId;
    /**
     * Defaults to false when never set, since a primitive boolean cannot be null, so unlike the
     * String fields it has no "not given" state.
     */
    private boolean isDraft;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBpId() {
        return bpId;
    }

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    public String getTrxNo() {
        return trxNo;
    }

    public void setTrxNo(String trxNo) {
        this.trxNo = trxNo;
    }

    public String getPoTrxNo() {
        return poTrxNo;
    }

    public void setPoTrxNo(String poTrxNo) {
        this.poTrxNo = poTrxNo;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public boolean isIsDraft() {
        return isDraft;
    }

    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }
    
}
