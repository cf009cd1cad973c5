/*
 * Mutable filter whose values GetTransSttr sends with its request: a date range, a transaction
 * number, a branch, and source and destination warehouses. Unset strings stay null. Among the
 * filters shown, only this one lets callers change the draft flag.
 */
package com.galdenix.beetoolkit.bl.model;

public class SttrFilter {

    private String startDate;
    private String endDate;
    private String trxNo;
    private String branchId;
    /**
     * whFrom and whTo are independent strings; nothing here checks that they differ.
     */
    private String whFrom;
    private String whTo;
    /**
     * Starts false until setIsDraft is called.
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

    public String getWhFrom() {
        return whFrom;
    }

    public void setWhFrom(String whFrom) {
        this.whFrom = whFrom;
    }

    public String getWhTo() {
        return whTo;
    }

    public void setWhTo(String whTo) {
        this.whTo = whTo;
    }

    public boolean isIsDraft() {
        return isDraft;
    }

    /**
     * Overwrites the default, and the new value is read by GetTransSttr when its request is built.
     */
    public void setIsDraft(boolean isDraft) {
        this.isDraft = isDraft;
    }
}
