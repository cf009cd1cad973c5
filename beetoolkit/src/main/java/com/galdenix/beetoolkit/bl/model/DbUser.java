package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A company database the user may work in, as the login returns it.
 */
public class DbUser {

    /**
     * Both values are kept as the login answer's strings, and a missing key leaves that field
     * null.
     */
    @SerializedName("dbname")
    @Expose
    private String dbname;
    @SerializedName("cmpname")
    @Expose
    private String cmpname;

    public String getDbname() {
        return dbname;
    }

    public String getCmpname() {
        return cmpname;
    }
}
