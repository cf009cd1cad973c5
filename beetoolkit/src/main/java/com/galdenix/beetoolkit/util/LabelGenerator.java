/*
 * Declares an empty class with no fields or methods.
 */
package com.galdenix.beetoolkit.util;

public class LabelGenerator {

}
