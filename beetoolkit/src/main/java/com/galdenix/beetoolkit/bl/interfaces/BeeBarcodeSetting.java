/*
 * Declares three operations on a PrinterSetting: load one, return the current one, and clear it.
 */
package com.galdenix.beetoolkit.bl.interfaces;

import com.galdenix.beetoolkit.bl.model.PrinterSetting;

public interface BeeBarcodeSetting {

    public void loadSetting(final PrinterSetting setting);

    public PrinterSetting getPrinterSetting();

    public void clearSetting();
}
