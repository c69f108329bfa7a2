/*
 * Retrofit GET for the login endpoint, with ytunnus and apikey as query parameters, decoded as
 * LoginModelClass.
 */
package com.velroren.nidaordermanagementsystem.api

import com.velroren.nidaordermanagementsystem.data_login.LoginModelClass
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LoginApi {
    @GET("login")
    fun getLogin(
        @Query("ytunnus") ytunnus: String,
        @Query("apikey") apikey: String
    ): Call<LoginModelClass>
}
