/*
 * Mutable filter whose values GetTransPrcv sends with its request, including a purchase-order
 * transaction number. String fields that are never set stay null and are passed along as null.
 */
package com.galdenix.beetoolkit.bl.model;

public class PrcvFilter {

    private String startDate;
    private String endDate;
    private String bpId;
    private String trxNo;
    /**
     * The other filters shown here have no counterpart to this field.
     */
    private String poTrxNo;
    private String branchId;
    /**
     * Starts false. This class only reads it, so its methods never change that value.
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

    /**
     * GetTransPrcv reads this flag for the last request argument.
     */
    public boolean isIsDraft() {
        return isDraft;
    }
}
