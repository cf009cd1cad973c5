/*
 * Requests the suppliers through BeeGet on a background thread; DlgBpClient runs it and reads
 * getSuplierGet from onSuccess, the first point at which the answer is set.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.SuplierGet;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the supplier list.
 */
public class GetSuplier extends BeeGet<SuplierGet> {

    public GetSuplier(BeeCallback callback) {
        super(callback);
    }

    @Override
    protected Call<SuplierGet> call(ApiService apiService) {
        return apiService.getSuplier();
    }

    public SuplierGet getSuplierGet() {
        return getResult();
    }
}
