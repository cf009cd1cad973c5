/*
 * Contract for any class able to hand out a FilterBarcodeItem.
 */
package com.galdenix.beetoolkit.util;

import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;

public interface FilterTrans {

	public FilterBarcodeItem getItemFilter();
}
