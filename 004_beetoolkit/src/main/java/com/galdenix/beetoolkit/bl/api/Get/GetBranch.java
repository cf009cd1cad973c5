package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the branch list on a background thread.
 */
public class GetBranch {

    private final BeeCallback callback;
    private final String authKey = "Bearer " + (String) PreferencesHelper.getInstance().get("AUTHKEY", "");
    private BranchGet branchGet;

    public GetBranch(BeeCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<BranchGet> call = apiService.getBranch();
                try {
                    Response<BranchGet> response = call.execute();
                    if (response.isSuccessful()) {
                        branchGet = response.body();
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

    public BranchGet getBranchGet() {
        return branchGet;
    }
}
