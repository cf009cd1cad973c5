package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The item groups; a group whose up_id is null is a root of the item-group tree.
 */
public class ItemGrpGet extends ListGet<ItemGrpGet.Data> {

    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("up_id")
        @Expose
        private String up_id;

        /**
         * Ids are strings, so up_id is compared with another group's id as text, not as a number.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Null marks a root group, so callers must test for null before using this as an id.
         */
        public String getUp_id() {
            return up_id;
        }
    }
}
