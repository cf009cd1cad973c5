package com.galdenix.beetoolkit.bl.api.Get;

import com.galdenix.beetoolkit.bl.api.ApiService;
import com.galdenix.beetoolkit.bl.api.ApiUtils;
import com.galdenix.beetoolkit.bl.model.ItemGrpGet;
import com.galdenix.beetoolkit.util.BeeCallback;
import com.galdenix.beetoolkit.util.PreferencesHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the item-group tree, as a flat list linked by up_id, on a background thread.
 */
public class GetItemGrp {

    private final BeeCallback callback;
    private final String authKey = "Bearer " + (String) PreferencesHelper.getInstance().get("AUTHKEY", "");
    private ItemGrpGet itemGrpGet;

    public GetItemGrp(BeeCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiService apiService = ApiUtils.getService(authKey);
                Call<ItemGrpGet> call = apiService.getItemGrp();
                try {
                    Response<ItemGrpGet> response = call.execute();
                    if (response.isSuccessful()) {
                        itemGrpGet = response.body();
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

    public ItemGrpGet getItemGrpGet() {
        return itemGrpGet;
    }
}
