/*
 * Warehouse list answer; Gson maps each object of data onto a Data with id, code and name, all
 * three as strings.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WHGet extends ListGet<WHGet.Data> {

    /**
     * Each field stays null when its key is missing from the row.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
