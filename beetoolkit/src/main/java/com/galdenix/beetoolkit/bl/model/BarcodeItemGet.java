/*
 * Row model of the items endpoint: Gson maps each JSON object in data onto a Data holding the
 * item's identity, its barcode, and up to three price and unit pairs. Prices and units stay as the
 * server's text, unparsed. Data is also the base of BarcodeItemTransGet.Data, which adds a
 * quantity, so a field added here appears in both answers.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BarcodeItemGet extends ListGet<BarcodeItemGet.Data> {

    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name1")
        @Expose
        private String name1;
        @SerializedName("barcode")
        @Expose
        private String barcode;
        /**
         * The pid key may be absent, which leaves null; BarcodeItem.getMapKey treats a null or
         * empty pid as none and keys an item by its code alone.
         */
        @SerializedName("pid")
        @Expose
        private String pid;
        @SerializedName("price1")
        @Expose
        private String price1;
        @SerializedName("price2")
        @Expose
        private String price2;
        @SerializedName("price3")
        @Expose
        private String price3;
        @SerializedName("unit1")
        @Expose
        private String unit1;
        @SerializedName("unit2")
        @Expose
        private String unit2;
        @SerializedName("unit3")
        @Expose
        private String unit3;
        /**
         * A primitive, so a row without the active key reads as false.
         */
        @SerializedName("active")
        @Expose
        private boolean active;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName1() {
            return name1;
        }

        public String getBarcode() {
            return barcode;
        }

        public String getPid() {
            return pid;
        }

        public String getPrice1() {
            return price1;
        }

        public String getPrice2() {
            return price2;
        }

        public String getPrice3() {
            return price3;
        }

        public String getUnit1() {
            return unit1;
        }

        public String getUnit2() {
            return unit2;
        }

        public String getUnit3() {
            return unit3;
        }

        public boolean isActive() {
            return active;
        }
    }
}
