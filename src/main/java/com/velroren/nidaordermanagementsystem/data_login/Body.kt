/*
 * Holds one account's login details as parsed from a JSON response.
 */
package com.velroren.nidaordermanagementsystem.data_login

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the capitalized JSON key given in its SerializedName annotation.
 */
data class Body(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("ApiKey") val apiKey: String,
    @SerializedName("DomainName") val domainName: String,
    @SerializedName("LoginStatus") val loginStatus: String
)
