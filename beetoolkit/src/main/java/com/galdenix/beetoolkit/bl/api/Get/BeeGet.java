package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One fetch on a new background thread, on the pattern of GetTransPo: the answer is kept before
 * onSuccess, a non-2xx answer or a failure reaches onError. The key is read when the object is
 * built.
 */
abstract class BeeGet<T> {

    private final BeeCallback callback;
    /**
     * An empty stored key yields "Bearer " alone, which is still sent.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private T result;

    protected BeeGet(BeeCallback callback) {
        this.callback = callback;
    }

    protected abstract Call<T> call(ApiService apiService);

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A service already built for the same key is reused. The callbacks run on
                    // this worker thread.
                    Response<T> response = call(ApiUtils.getService(authKey)).execute();
                    if (response.isSuccessful()) {
                        result = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (Exception e) {
                    callback.onError();
                }
            }
        }).start();
    }

    /**
     * Null until a successful response has arrived.
     */
    protected T getResult() {
        // A failed call leaves the previous result in place.
        return result;
    }
}
