/*
 * Declares the back-office server's REST endpoints for Retrofit; each method only builds a Call,
 * and nothing is sent until that Call is executed. ApiUtils turns the interface into a client with
 * a Gson converter, so each JSON answer is mapped onto the model class named in the Call's type,
 * most of them ListGet subclasses of a status and data rows. Login yields a user's company
 * databases, postAuthKey trades a user and database name for a key, and Get classes such as
 * GetAllItem each wrap one further call and run it through BeeGet on a background thread.
 */
package com.galdenix.beetoolkit.bl.api;

import com.galdenix.beetoolkit.bl.model.AuthKeyPost;
import com.galdenix.beetoolkit.bl.model.AuthKeyReturn;
import com.galdenix.beetoolkit.bl.model.BarcodeItemGet;
import com.galdenix.beetoolkit.bl.model.BarcodeItemTransGet;
import com.galdenix.beetoolkit.bl.model.BranchGet;
import com.galdenix.beetoolkit.bl.model.CrcGet;
import com.galdenix.beetoolkit.bl.model.DbUser;
import com.galdenix.beetoolkit.bl.model.ItemGrpGet;
import com.galdenix.beetoolkit.bl.model.PrcLvlGet;
import com.galdenix.beetoolkit.bl.model.SuplierGet;
import com.galdenix.beetoolkit.bl.model.TransPoGet;
import com.galdenix.beetoolkit.bl.model.TransPrcvGet;
import com.galdenix.beetoolkit.bl.model.TransPurcGet;
import com.galdenix.beetoolkit.bl.model.TransSttrGet;
import com.galdenix.beetoolkit.bl.model.WHGet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back-office server's API. Login and auth key need no key; every other call is sent through
 * ApiUtils.getService(authKey), which adds the Authorization header.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<List<DbUser>> login(@Field("username") String username, @Field("password") String password);

    /**
     * The Gson converter writes the AuthKeyPost as a JSON body; BeeGet later sends the key it
     * reads from the AUTHKEY preference, prefixed with "Bearer ".
     */
    @POST("authkey")
    Call<AuthKeyReturn> postAuthKey(@Body AuthKeyPost authKeyPost);

    /**
     * Retrofit leaves out a query parameter whose value is null, so only the filter fields that
     * are set narrow the list; active is a primitive and is always sent, as true or false.
     */
    @GET("items")
    Call<BarcodeItemGet> getAllItem(@Query("id") String id,
            @Query("crcid") String crcId,
            @Query("brand_id") String brandId,
            @Query("itemgrp1_id") String itemGrp1Id,
            @Query("pricelvl_id") String priceLvlId,
            @Query("lastupdate") String lastUpdate,
            @Query("active") boolean active);

    /**
     * GetItemTrans passes its filter's id here as the transaction ids, together with the filter's
     * type and price level.
     */
    @GET("items/trans")
    Call<BarcodeItemTransGet> getItemTrans(@Query("id") String transIds,
            @Query("type") String type,
            @Query("pricelvl_id") String priceLvlId);

    @GET("branches")
    Call<BranchGet> getBranch();

    @GET("currencies")
    Call<CrcGet> getCrc();

    @GET("pricelevels")
    Call<PrcLvlGet> getPrcLvl();

    @GET("itemgroups")
    Call<ItemGrpGet> getItemGrp();

    @GET("suppliers")
    Call<SuplierGet> getSuplier();

    @GET("warehouses")
    Call<WHGet> getWH();

    /**
     * The two booleans are always sent, while null strings are dropped as in getAllItem;
     * trans/prcv adds po_trxno, and trans/sttr takes wh_from and wh_to in place of bp_id.
     */
    @GET("trans/po")
    Call<TransPoGet> getTransPo(@Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("bp_id") String bpId,
            @Query("trxno") String trxNo,
            @Query("branch_id") String branchId,
            @Query("status") String status,
            @Query("draft") boolean isDraft,
            @Query("active") boolean active);

    @GET("trans/prcv")
    Call<TransPrcvGet> getTransPrcv(@Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("bp_id") String bpId,
            @Query("trxno") String trxNo,
            @Query("po_trxno") String poTrxNo,
            @Query("branch_id") String branchId,
            @Query("draft") boolean isDraft);

    @GET("trans/purc")
    Call<TransPurcGet> getTransPurc(@Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("bp_id") String bpId,
            @Query("trxno") String trxNo,
            @Query("branch_id") String branchId,
            @Query("draft") boolean isDraft);

    @GET("trans/sttr")
    Call<TransSttrGet> getTransSttr(@Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("wh_from") String whFrom,
            @Query("wh_to") String whTo,
            @Query("trxno") String trxNo,
            @Query("branch_id") String branchId,
            @Query("draft") boolean isDraft);
}
