/*
 * Maps a JSON reply made of a status flag and a list of transaction rows onto Java objects, using
 * the Gson @SerializedName keys. Each element of the list becomes an inner Data object whose
 * fields follow the snake_case JSON names, for example wh_from to whFrom.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransSttrGet {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing TransSttrGet; a
     * missing id in the JSON leaves the int at 0, while missing String fields stay null.
     */
    public class Data {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("trxno")
        @Expose
        private String trxno;
        @SerializedName("trxdate")
        @Expose
        private String trxdate;
        @SerializedName("bpname")
        @Expose
        private String bpname;
        @SerializedName("branchname")
        @Expose
        private String branchname;
        /**
         * The JSON key read is the one in the annotation string, not the field name, so renaming
         * whFrom or whTo does not change what is parsed.
         */
        @SerializedName("wh_from")
        @Expose
        private String whFrom;
        @SerializedName("wh_to")
        @Expose
        private String whTo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTrxno() {
            return trxno;
        }

        public void setTrxno(String trxno) {
            this.trxno = trxno;
        }

        public String getTrxdate() {
            return trxdate;
        }

        public void setTrxdate(String trxdate) {
            this.trxdate = trxdate;
        }

        public String getBpname() {
            return bpname;
        }

        public void setBpname(String bpname) {
            this.bpname = bpname;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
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

    }

}
