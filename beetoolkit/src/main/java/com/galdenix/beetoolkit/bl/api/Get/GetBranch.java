/*
 * Requests the branch list through BeeGet on a background thread; getBranchGet returns the parsed
 * answer, which stays null until the callback's onSuccess runs.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the branch list.
 */
public class GetBranch extends BeeGet<BranchGet> {

    public GetBranch(BeeCallback callback) {
        super(callback);
    }

    @Override
    protected Call<BranchGet> call(ApiService apiService) {
        return apiService.getBranch();
    }

    public BranchGet getBranchGet() {
        return getResult();
    }
}
