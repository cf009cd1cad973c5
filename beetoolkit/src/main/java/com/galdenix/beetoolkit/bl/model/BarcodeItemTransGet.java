package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The item lines of the chosen transactions: each item with its quantity.
 */
public class BarcodeItemTransGet extends ListGet<BarcodeItemTransGet.Data> {

    /**
     * Extends BarcodeItemGet.Data, so each line carries that class's fields with qty added on top.
     */
    public static class Data extends BarcodeItemGet.Data {

        /**
         * The quantity stays the string the server sends; nothing here parses it as a number.
         */
        @SerializedName("qty")
        @Expose
        private String qty;

        public String getQty() {
            return qty;
        }
    }
}
