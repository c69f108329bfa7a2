/*
 * Holds a list of order bodies alongside a separately supplied item count.
 */
package com.velroren.nidaordermanagementsystem.data

data class AllOrdersModelClass(
    val body: List<BodyModelClass>,
    val itemCount: Int
)
