package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.BarcodeItemTransGet;
import com.galdenix.beetoolkit.bl.model.FilterBarcodeItem;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the item lines, with quantities, of the transactions whose ids the filter holds
 * (comma separated) and whose kind is its type.
 */
public class GetItemTrans {

    private final FilterBarcodeItem filter;
    private final BeeCallback callback;
    private final String authKey = "Bearer " + (String) PreferencesHelper.getInstance().get("AUTHKEY", "");
    private BarcodeItemTransGet barcodeItemTransGet;

    public GetItemTrans(FilterBarcodeItem filter, BeeCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<BarcodeItemTransGet> call = apiService.getItemTrans(filter.getId(),
                        filter.getType(),
                        filter.getPricelvlId());
                try {
                    Response<BarcodeItemTransGet> response = call.execute();
                    if (response.isSuccessful()) {
                        barcodeItemTransGet = response.body();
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

    public BarcodeItemTransGet getBarcodeItemTransGet() {
        return barcodeItemTransGet;
    }
}
