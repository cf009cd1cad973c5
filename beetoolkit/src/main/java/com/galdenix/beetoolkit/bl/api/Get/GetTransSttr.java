/*
 * Fetches filtered getTransSttr data on a new background thread, keeping the response body when
 * the status is successful and then calling onSuccess; a failed status or an IOException calls
 * onError. Unlike the purchase and receiving lookups, the filter sends source and destination
 * warehouses instead of a business partner. The Bearer header is fixed when the object is
 * constructed.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.SttrFilter;
import com.galdenix.beetoolkit.bl.model.TransSttrGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetTransSttr {

    private final SttrFilter sttrFilter;
    private final BeeCallback callback;
    /**
     * Evaluated once per instance at construction time.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private TransSttrGet transSttrGet;

    public GetTransSttr(SttrFilter sttrFilter, BeeCallback callback) {
        this.sttrFilter = sttrFilter;
        this.callback = callback;
    }

    public void execute() {
        // Every execute call starts a separate thread, and a later success overwrites the body
        // stored by an earlier one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                // whFrom and whTo go out in this position, ahead of the transaction number, to
                // match getTransSttr's parameter order.
                Call<TransSttrGet> call = apiService.getTransSttr(sttrFilter.getStartDate(),
                        sttrFilter.getEndDate(),
                        sttrFilter.getWhFrom(),
                        sttrFilter.getWhTo(),
                        sttrFilter.getTrxNo(),
                        sttrFilter.getBranchId(),
                        sttrFilter.isIsDraft());
                try {
                    Response<TransSttrGet> response = call.execute();
                    if (response.isSuccessful()) {
                        // Assigned before onSuccess so the getter returns this response inside the
                        // callback.
                        transSttrGet = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (IOException e) {
                    // This branch handles only IOException.
                    callback.onError();
                }
            }
        }).start();
    }

    public TransSttrGet getTransSttrGet() {
        return transSttrGet;
    }
}
