/*
 * Purchase-order list answer: each Data row gives an order's number, date, partner name, branch,
 * currency symbol and total, with the id as a number.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransPoGet extends ListGet<TransPoGet.Data> {

    public static class Data {

        /**
         * A primitive int, so a row without an id reads as 0.
         */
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
        @SerializedName("branch")
        @Expose
        private String branch;
        @SerializedName("symbol")
        @Expose
        private String symbol;
        /**
         * The total is kept as the server's text, apart from the symbol field, so amounts are
         * neither parsed nor rounded here.
         */
        @SerializedName("total")
        @Expose
        private String total;

        public int getId() {
            return id;
        }

        public String getTrxno() {
            return trxno;
        }

        public String getTrxdate() {
            return trxdate;
        }

        public String getBpname() {
            return bpname;
        }

        public String getBranch() {
            return branch;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getTotal() {
            return total;
        }
    }
}
