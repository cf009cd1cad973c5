package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the items that match the filter (group, active flag, price level, currency, last
 * update) on a background thread.
 */
public class GetAllItem {

    private final FilterBarcodeItem filter;
    private final BeeCallback callback;
    private final String authKey = "Bearer " + (String) PreferencesHelper.getInstance().get("AUTHKEY", "");
    private BarcodeItemGet barcodeItemGet;

    public GetAllItem(FilterBarcodeItem filter, BeeCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<BarcodeItemGet> call = apiService.getAllItem(filter.getId(),
                        filter.getCrcid(),
                        filter.getBrandId(),
                        filter.getItemgrp1Id(),
                        filter.getPricelvlId(),
                        filter.getLastupdate(),
                        filter.isActive());
                try {
                    Response<BarcodeItemGet> response = call.execute();
                    if (response.isSuccessful()) {
                        barcodeItemGet = response.body();
                        callback.onSucces();
                        return;
                    }
                    callback.onError();
                } catch (Exception e) {
                    callback.onError();
                }
            }
        }).start();
    }

    public BarcodeItemGet getBarcodeItemGet() {
        return barcodeItemGet;
    }
}
