/*
 * Currency list answer; each Data carries the code, name and display symbol of one currency, along
 * with its default and active flags.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrcGet extends ListGet<CrcGet.Data> {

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
        @SerializedName("symbol")
        @Expose
        private String symbol;
        /**
         * Both flags are primitives, so a key missing from the JSON reads as false; the getter
         * name isIsdefault follows from the field name.
         */
        @SerializedName("isdefault")
        @Expose
        private boolean isdefault;
        @SerializedName("active")
        @Expose
        private boolean active;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSymbol() {
            return symbol;
        }

        public boolean isIsdefault() {
            return isdefault;
        }

        public boolean isActive() {
            return active;
        }
    }
}
