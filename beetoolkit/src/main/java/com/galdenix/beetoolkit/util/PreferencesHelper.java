/*
 * Stores and reads typed settings in the per-user java.util.prefs node named beetoolkit, through
 * one shared instance created on first use. save picks the Preferences put method by the runtime
 * type of the value, and get picks the matching getter by the type of the default. A value is read
 * back as a given type only when the default passed to get has that type. The public constants are
 * the key names that callers pass as field.
 */
package com.galdenix.beetoolkit.util;

import java.util.prefs.Preferences;

public class PreferencesHelper {

    public static final String USERNAME = "USERNAME";
    public static final String CMPNAME = "CMPNAME";
    public static final String AUTHKEY = "AUTHKEY";
    public static final String PRESET = "PRESET";
    public static final String ISFIRSTRUN = "ISFIRSTRUN";
    public static final String LASTUPDATE = "LASTUPDATE";

    private static PreferencesHelper preferencesHelper;
    private Preferences preferences;

    /**
     * Returns the single shared helper, creating it on the first call.
     */
    public static PreferencesHelper getInstance() {
        if (null == preferencesHelper) {
            preferencesHelper = new PreferencesHelper();
        }

        return preferencesHelper;
    }

    /**
     * Each call reopens the beetoolkit node. A null value, or one of a type other than the seven
     * handled here, is ignored without error and nothing is stored.
     */
    public void save(String field, Object data) {
        preferences = Preferences.userRoot().node("beetoolkit");
        if (data instanceof String) {
            preferences.put(field, (String) data);
        } else if (data instanceof Integer) {
            preferences.putInt(field, (Integer) data);
        } else if (data instanceof Double) {
            preferences.putDouble(field, (Double) data);
        } else if (data instanceof Boolean) {
            preferences.putBoolean(field, (Boolean) data);
        } else if (data instanceof Long) {
            preferences.putLong(field, (Long) data);
        } else if (data instanceof Float) {
            preferences.putFloat(field, (Float) data);
        } else if (data instanceof byte[]) {
            preferences.putByteArray(field, (byte[]) data);
        }
    }

    /**
     * Returns the stored value, or def when the key is absent. It returns null when def is null or
     * of an unhandled type, even if a value is stored under field.
     */
    public Object get(String field, Object def) {
        preferences = Preferences.userRoot().node("beetoolkit");

        if (def instanceof String) {
            return preferences.get(field, (String) def);
        } else if (def instanceof Integer) {
            return preferences.getInt(field, (Integer) def);
        } else if (def instanceof Double) {
            return preferences.getDouble(field, (Double) def);
        } else if (def instanceof Boolean) {
            return preferences.getBoolean(field, (Boolean) def);
        } else if (def instanceof Long) {
            return preferences.getLong(field, (Long) def);
        } else if (def instanceof Float) {
            return preferences.getFloat(field, (Float) def);
        } else if (def instanceof byte[]) {
            return preferences.getByteArray(field, (byte[]) def);
        }
        return null;
    }

    /**
     * Removes field from the same node, so a later get returns the caller's default.
     */
    private void delete(String field) {
        preferences = Preferences.userRoot().node("beetoolkit");
        preferences.remove(field);
    }

}
