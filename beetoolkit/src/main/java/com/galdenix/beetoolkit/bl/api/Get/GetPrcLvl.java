/*
 * Requests the price levels through BeeGet on a background thread; getPrcLvlGet is null until
 * onSuccess runs, because the result is set just before that call.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.PrcLvlGet;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the price levels.
 */
public class GetPrcLvl extends BeeGet<PrcLvlGet> {

    public GetPrcLvl(BeeCallback callback) {
        super(callback);
    }

    @Override
    protected Call<PrcLvlGet> call(ApiService apiService) {
        return apiService.getPrcLvl();
    }

    public PrcLvlGet getPrcLvlGet() {
        return getResult();
    }
}
