/*
 * Issues one filtered getTransPurc request on a new background thread, keeps the body of a
 * successful response, and then calls onSuccess; any other outcome calls onError. The Bearer
 * header is built from the stored AUTHKEY preference when the object is constructed, and the
 * filter values are read only when execute runs.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.PurcFilter;
import com.galdenix.beetoolkit.bl.model.TransPurcGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

public class GetTransPurc {

    private final PurcFilter purcFilter;
    private final BeeCallback callback;
    /**
     * Fixed at construction; changing the stored key later does not affect this instance.
     */
    private final String authKey = "Bearer " + PreferencesHelper.getInstance().get("AUTHKEY", "");
    private TransPurcGet transPurcGet;

    public GetTransPurc(PurcFilter purcFilter, BeeCallback callback) {
        this.purcFilter = purcFilter;
        this.callback = callback;
    }

    public void execute() {
        // The callbacks run on this new thread, not on the thread that called execute.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                // Filter fields are read at this moment, so changes made to the filter after
                // execute returns may or may not be included.
                Call<TransPurcGet> call = apiService.getTransPurc(purcFilter.getStartDate(),
                        purcFilter.getEndDate(),
                        purcFilter.getBpId(),
                        purcFilter.getTrxNo(),
                        purcFilter.getBranchId(),
                        purcFilter.isIsDraft());
                try {
                    Response<TransPurcGet> response = call.execute();
                    if (response.isSuccessful()) {
                        // Stored before onSuccess so the callback can read it through the getter.
                        transPurcGet = response.body();
                        callback.onSuccess();
                        return;
                    }
                    callback.onError();
                } catch (Exception e) {
                    // An exception thrown by onSuccess is also caught here, so onError then
                    // follows it.
                    callback.onError();
                }
            }
        }).start();
    }

    public TransPurcGet getTransPurcGet() {
        return transPurcGet;
    }
}
