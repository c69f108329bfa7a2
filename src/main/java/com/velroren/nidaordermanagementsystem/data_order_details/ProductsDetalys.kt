/*
 * Holds a product with its ProductAttribute list; quantity is an Int, while prices, tax and id
 * stay strings.
 */
package com.velroren.nidaordermanagementsystem.data_order_details

data class ProductsDetalys(
    val final_price: String,
    val orders_products_id: String,
    val productAttributes: List<ProductAttribute>,
    val products_name: String,
    val products_price: String,
    val products_quantity: Int,
    val products_tax: String
)
