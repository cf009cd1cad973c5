/*
 * Saves and loads PrinterSetting arrays as JSON files with Jackson, turning each failure into a
 * false or null return instead of an exception.
 */
package com.galdenix.beetoolkit.util;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonUtil {

    /**
     * Converts the list to an array so the file holds a JSON array; any existing file at path is
     * overwritten.
     */
    public static boolean writeObjectToJsonFile(
            List<PrinterSetting> objectList, String path) {
        try {
            PrinterSetting[] objectArray = objectList.toArray(new PrinterSetting[0]);
            ObjectMapper mapper = new ObjectMapper();
            mapper.writeValue(new File(path), objectArray);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Jackson writes a String as a JSON string value, so the file gets the text quoted and
     * escaped, not parsed as JSON.
     */
    public static boolean writeObjectToJsonFile(String jsonString, String path) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.writeValue(new File(path), jsonString);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Decodes the file with the platform default charset. Returns a modifiable ArrayList, empty
     * for an empty JSON array, or null on any read or parse error, so callers must check for null.
     */
    public static List<PrinterSetting> readObjectFromJsonFile(
            PrinterSetting[] objectArray, String path) {
        try {
            byte[] byteValue = Files.readAllBytes(Paths.get(path));
            String value = new String(byteValue, Charset.defaultCharset());
            ObjectMapper mapper = new ObjectMapper();
            objectArray = mapper.readValue(value, PrinterSetting[].class);
            return new ArrayList<>(Arrays.asList(objectArray));
        } catch (IOException ex) {
            return null;
        }
    }

}
