/*
 * Retrofit GET for order_details with ytunnus, apikey and order_id as query parameters; nothing is
 * sent until the caller executes or enqueues the Call.
 */
package com.velroren.nidaordermanagementsystem.api

import com.velroren.nidaordermanagementsystem.data_order_details.OrderDetailsModelClass
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderDetailsApi {
    @GET("order_details")
    fun getOrderDetails(
        @Query("ytunnus") ytunnus: String,
        @Query("apikey") apikey: String,
        @Query("order_id") orderId: String
    ): Call<OrderDetailsModelClass>
}
