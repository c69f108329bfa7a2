package com.velroren.nidaordermanagementsystem.data_login

/**
 * Fields are non-null Strings, so any value absent from the parsed data breaks Kotlin's non-null
 * assumption.
 */
data class Body(
    val AccountName: String,
    val ApiKey: String,
    val DomainName: String,
    val LoginStatus: String
)
