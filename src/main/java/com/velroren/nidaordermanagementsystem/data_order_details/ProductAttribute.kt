/*
 * Holds an option name, option value, price and id, all as strings.
 */
package com.velroren.nidaordermanagementsystem.data_order_details

data class ProductAttribute(
    val options_values_price: String,
    val orders_products_attributes_id: String,
    val products_options: String,
    val products_options_values: String
)
