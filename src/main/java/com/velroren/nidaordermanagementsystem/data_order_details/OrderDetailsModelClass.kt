/*
 * Pairs a list of BodyOrderDetails entries with a separate itemCount integer.
 */
package com.velroren.nidaordermanagementsystem.data_order_details

data class OrderDetailsModelClass(
    val body: List<BodyOrderDetails>,
    val itemCount: Int
)
