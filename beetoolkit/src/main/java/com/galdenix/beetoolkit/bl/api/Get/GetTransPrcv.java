/*
 * Sends one filtered getTransPrcv request on a background thread, keeps the body of a successful
 * response, and signals the result through a BeeCallback. The filter and callback come in through
 * the constructor, and the Bearer header is read from preferences when the object is built. Each
 * execute call uses a fresh thread and a fresh service, and getTransPrcvGet returns null until a
 * call succeeds.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.PrcvFilter;
import com.galdenix.beetoolkit.bl.model.TransPrcvGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

public class GetTransPrcv {

    private final PrcvFilter prcvFilter;
    private final BeeCallback callback;
    /**
     * Read only at construction, so a later change to the stored key needs a new GetTransPrcv.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private TransPrcvGet transPrcvGet;

    public GetTransPrcv(PrcvFilter prcvFilter, BeeCallback callback) {
        this.prcvFilter = prcvFilter;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                // The arguments follow getTransPrcv's parameter order. Unlike the purchase lookup,
                // this request also carries the filter's poTrxNo, and any filter field that was
                // never set is passed as null.
                Call<TransPrcvGet> call = apiService.getTransPrcv(prcvFilter.getStartDate(),
                        prcvFilter.getEndDate(),
                        prcvFilter.getBpId(),
                        prcvFilter.getTrxNo(),
                        prcvFilter.getPoTrxNo(),
                        prcvFilter.getBranchId(),
                        prcvFilter.isIsDraft());
                try {
                    Response<TransPrcvGet> response = call.execute();
                    // Status alone decides success; the body is not checked before onSuccess.
                    if (response.isSuccessful()) {
                        // Assigned before the callback so the getter returns this response inside
                        // onSuccess.
                        transPrcvGet = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (Exception e) {
                    // Reached on network or conversion failures, and also when onSuccess throws
                    // inside the try.
                    callback.onError();
                }
            }
        }).start();
    }

    public TransPrcvGet getTransPrcvGet() {
        return transPrcvGet;
    }
}
