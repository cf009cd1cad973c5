/*
 * Builds the item query from a FilterBarcodeItem and runs it through BeeGet on a background
 * thread; getBarcodeItemGet gives the parsed answer once the callback reports success.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the items that match the filter (group, active flag, price level, currency, last
 * update).
 */
public class GetAllItem extends BeeGet<BarcodeItemGet> {

    private final FilterBarcodeItem filter;

    public GetAllItem(FilterBarcodeItem filter, BeeCallback callback) {
        super(callback);
        this.filter = filter;
    }

    @Override
    protected Call<BarcodeItemGet> call(ApiService apiService) {
        // Each filter getter feeds one query parameter, and a null value leaves that parameter out
        // of the URL.
        return apiService.getAllItem(filter.getId(),
                filter.getCrcid(),
                filter.getBrandId(),
                filter.getItemgrp1Id(),
                filter.getPricelvlId(),
                filter.getLastupdate(),
                filter.isActive());
    }

    /**
     * Null until the call succeeds, because the result is set just before onSuccess.
     */
    public BarcodeItemGet getBarcodeItemGet() {
        return getResult();
    }
}
