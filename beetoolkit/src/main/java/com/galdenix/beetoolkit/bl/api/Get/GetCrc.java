/*
 * Requests the currencies through BeeGet on a background thread; getCrcGet holds the parsed answer
 * only after onSuccess has been called, and null before that.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.CrcGet;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the currency list.
 */
public class GetCrc extends BeeGet<CrcGet> {

    public GetCrc(BeeCallback callback) {
        super(callback);
    }

    @Override
    protected Call<CrcGet> call(ApiService apiService) {
        return apiService.getCrc();
    }

    public CrcGet getCrcGet() {
        return getResult();
    }
}
