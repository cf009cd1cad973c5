package com.galdenix.beetoolkit.bl.model;

/**
 * Filter used by GetTransPo: the purchase filter's fields, and the order status and active flag.
 * Neither has a setter, so the request always sends null and false for them.
 */
public class PoFilter extends PurcFilter {

    private String status;
    /**
     * A primitive boolean, so it can never be sent as null, only as true or false.
     */
    private boolean active;

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }
}
