/*
 * Mutable filter whose values GetTransPurc sends with its request: a date range, partner and
 * transaction ids, a branch, and a draft flag. String fields that are never set stay null.
 */
package com.galdenix.beetoolkit.bl.model;

public class PurcFilter {

    private String startDate;
    private String endDate;
    private String bpId;
    private String trxNo;
    /**
     * Passed as the fifth request argument, ahead of the draft flag.
     */
    private String branchId;
    /**
     * Starts false. This class gives it a reader but no setter.
     */
    private boolean isDraft = false;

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

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * GetTransPurc sends this value as the last request argument.
     */
    public boolean isIsDraft() {
        return isDraft;
    }
}
