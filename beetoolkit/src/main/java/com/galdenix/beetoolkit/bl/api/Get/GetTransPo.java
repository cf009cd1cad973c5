/*
 * Runs one filtered getTransPo request on a new background thread and reports the outcome through
 * a BeeCallback. The constructor captures the filter, the callback and a Bearer header built from
 * the stored AUTHKEY preference. execute sends the filter values, stores the body on a successful
 * status, and then calls onSuccess; in every other case it calls onError. getTransPoGet stays null
 * until a call succeeds.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.PoFilter;
import com.galdenix.beetoolkit.bl.model.TransPoGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

public class GetTransPo {

    private final PoFilter poFilter;
    private final BeeCallback callback;
    /**
     * Built once when the object is created, so a key saved to preferences later is not used by
     * this instance.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private TransPoGet transPoGet;

    public GetTransPo(PoFilter poFilter, BeeCallback callback) {
        this.poFilter = poFilter;
        this.callback = callback;
    }

    public void execute() {
        // Each execute call starts its own thread, and both callbacks run on that worker thread
        // rather than on the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<TransPoGet> call = apiService.getTransPo(poFilter.getStartDate(),
                        poFilter.getEndDate(),
                        poFilter.getBpId(),
                        poFilter.getTrxNo(),
                        poFilter.getBranchId(),
                        poFilter.getStatus(),
                        poFilter.isIsDraft(),
                        poFilter.isActive());
                try {
                    // Blocks the worker thread until the server answers or the call fails.
                    Response<TransPoGet> response = call.execute();
                    if (response.isSuccessful()) {
                        // Set before onSuccess so a callback that reads getTransPoGet sees the new
                        // body; the body may still be null.
                        transPoGet = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (Exception e) {
                    // The try also wraps onSuccess, so if the callback throws, onError is called
                    // after it.
                    callback.onError();
                }
            }
        }).start();
    }

    public TransPoGet getTransPoGet() {
        return transPoGet;
    }
}
