package com.galdenix.beetoolkit.bl.model;

/**
 * Filter used by GetTransPo; each getter feeds one argument of the request. Status, draft and
 * active have no setter, so the request always sends null, false and false for them.
 */
public class PoFilter {

    private String startDate;
    private String endDate;
    private String bpId;
    private String trxNo;
    private String branchId;
    private String status;
    private boolean isDraft = false;
    private boolean active;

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

    public String getStatus() {
        return status;
    }

    public boolean isIsDraft() {
        return isDraft;
    }

    public boolean isActive() {
        return active;
    }
}
