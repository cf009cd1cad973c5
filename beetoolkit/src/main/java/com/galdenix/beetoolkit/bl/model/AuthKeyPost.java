/*
 * Plain request body that the Gson converter writes as a JSON object with the keys username and
 * dbname; a field left null is omitted, because Gson skips nulls by default.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the auth-key request: the user and the company database chosen.
 */
public class AuthKeyPost {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("dbname")
    @Expose
    private String dbname;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }
}
