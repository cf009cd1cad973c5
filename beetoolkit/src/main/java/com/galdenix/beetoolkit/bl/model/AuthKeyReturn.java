/*
 * Gson fills the status text and the message list from the server's JSON; a missing message key
 * leaves the list null, and an empty list has no first entry to take the key from.
 */
package com.galdenix.beetoolkit.bl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the auth-key request: status "success" with the key in the first message.
 */
public class AuthKeyReturn {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private List<Message> message = null;

    public String getStatus() {
        return status;
    }

    public List<Message> getMessage() {
        return message;
    }

    public static class Message {

        @SerializedName("auth_key")
        @Expose
        private String auth_key;

        public String getAuth_key() {
            return auth_key;
        }
    }
}
