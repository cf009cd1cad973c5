/*
 * Requests the item groups through BeeGet on a background thread; getItemGrpGet gives the parsed
 * rows once onSuccess has run, and null until then.
 */
package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.model.ItemGrpGet;
import com.galdenix.beetoolkit.util.BeeCallback;

import retrofit2.Call;

/**
 * Fetches the item-group tree, as a flat list linked by up_id.
 */
public class GetItemGrp extends BeeGet<ItemGrpGet> {

    public GetItemGrp(BeeCallback callback) {
        super(callback);
    }

    @Override
    protected Call<ItemGrpGet> call(ApiService apiService) {
        return apiService.getItemGrp();
    }

    public ItemGrpGet getItemGrpGet() {
        return getResult();
    }
}
