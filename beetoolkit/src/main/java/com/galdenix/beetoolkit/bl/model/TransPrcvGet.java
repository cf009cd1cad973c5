/*
 * Answer of the trans/prcv query: each Data row holds the trxno, trxdate, bpname, potrxno and
 * cabang texts, with a numeric id.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransPrcvGet extends ListGet<TransPrcvGet.Data> {

    public static class Data {

        /**
         * A primitive int, so a missing id reads as 0.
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
        @SerializedName("potrxno")
        @Expose
        private String potrxno;
        /**
         * The JSON key here is cabang, where TransPoGet reads branch, so the two row types are not
         * interchangeable.
         */
        @SerializedName("cabang")
        @Expose
        private String cabang;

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

        public String getPotrxno() {
            return potrxno;
        }

        public String getCabang() {
            return cabang;
        }
    }
}
