/*
 * Declares three hooks a label designer implements: component sizing, field setup and design
 * preparation.
 */
package com.galdenix.beetoolkit.printer;

public interface DesignerInterface {

    void initComponentSize();

    void initFieldSetting();

    void prepareDesign();

}
