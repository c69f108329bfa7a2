/*
 * Holds an item count read from the JSON field itemCount by property name.
 */
package com.velroren.nidaordermanagementsystem.data_order_count

data class OrderCountModelClass(
    val itemCount: Int
)
