package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list answer of the server, on the pattern of TransSttrGet: a status and the rows.
 */
public class ListGet<T> {

    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * This stays null when the answer has no data key, so check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<T> data = null;

    public boolean isStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
