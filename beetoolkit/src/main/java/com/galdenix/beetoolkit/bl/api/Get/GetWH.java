/*
 * Loads the unfiltered getWH result on a background thread and reports the result through a
 * BeeCallback. The constructor takes just the callback, and the Bearer header comes from the
 * stored AUTHKEY preference at construction. getWhGet returns null until a request succeeds.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.WHGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetWH {

    private final BeeCallback callback;
    /**
     * Read once when the object is created.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private WHGet whGet;

    public GetWH(BeeCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        // The callbacks run on this worker thread, not on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                // The request takes no parameters, so every call asks for the same data.
                Call<WHGet> call = apiService.getWH();
                try {
                    Response<WHGet> response = call.execute();
                    if (response.isSuccessful()) {
                        // Stored before onSuccess; it may be null even on a successful status.
                        whGet = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (IOException e) {
                    // Covers I/O failures from the blocking execute call.
                    callback.onError();
                }
            }
        }).start();
    }

    public WHGet getWhGet() {
        return whGet;
    }
}
