/*
 * Retrofit GET for the all_orders endpoint; ytunnus and apikey go as query parameters, and the
 * body decodes as AllOrdersModelClass.
 */
package com.velroren.nidaordermanagementsystem.api

import com.velroren.nidaordermanagementsystem.data.AllOrdersModelClass
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AllOrdersApi {
    @GET("all_orders")
    fun getAllOrders(
        @Query("ytunnus") ytunnus: String,
        @Query("apikey") apikey: String
    ): Call<AllOrdersModelClass>
}
