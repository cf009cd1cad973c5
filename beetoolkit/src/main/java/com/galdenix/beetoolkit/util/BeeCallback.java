/*
 * Two no-argument hooks that report whether an operation succeeded or failed.
 */
package com.galdenix.beetoolkit.util;

public interface BeeCallback {
    
    void onSuccess();
    
    void onError();
}
