package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.BarcodeItemTransGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the item lines, with quantities, of the transactions whose ids the filter holds
 * (comma separated) and whose kind is its type.
 */
public class GetItemTrans extends BeeGet<BarcodeItemTransGet> {

    private final FilterBarcodeItem filter;

    public GetItemTrans(FilterBarcodeItem filter, BeeCallback callback) {
        super(callback);
        this.filter = filter;
    }

    @Override
    protected Call<BarcodeItemTransGet> call(ApiService apiService) {
        // The filter's id is passed as it is, so it must already hold the ids joined by commas.
        // The order must match ApiService.getItemTrans.
        return apiService.getItemTrans(filter.getId(),
                filter.getType(),
                filter.getPricelvlId());
    }

    /**
     * Null until a successful response has arrived.
     */
    public BarcodeItemTransGet getBarcodeItemTransGet() {
        return getResult();
    }
}
