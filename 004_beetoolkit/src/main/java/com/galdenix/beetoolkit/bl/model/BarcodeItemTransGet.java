package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarcodeItemTransGet {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public boolean isStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * An item line of the chosen transactions: the item with its quantity.
     */
    public static class Data extends BarcodeItemGet.Data {

        @SerializedName("qty")
        @Expose
        private String qty;

        public String getQty() {
            return qty;
        }

    }

}
