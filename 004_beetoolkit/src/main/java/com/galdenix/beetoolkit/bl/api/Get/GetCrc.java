package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.CrcGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the currency list on a background thread.
 */
public class GetCrc {

    private final BeeCallback callback;
    private final String authKey = "Bearer " + (String) PreferencesHelper.getInstance().get("AUTHKEY", "");
    private CrcGet crcGet;

    public GetCrc(BeeCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<CrcGet> call = apiService.getCrc();
                try {
                    Response<CrcGet> response = call.execute();
                    if (response.isSuccessful()) {
                        crcGet = response.body();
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

    public CrcGet getCrcGet() {
        return crcGet;
    }
}
