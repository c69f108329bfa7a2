/*
 * Holds one order as read-only properties covering customer contact, delivery address, payment,
 * shipping, tax, totals and status. Amounts, ids and the purchase date are kept as strings.
 */
package com.velroren.nidaordermanagementsystem.data

/**
 * Being a data class, equals, hashCode, toString and copy use every constructor property. No
 * parameter is nullable or has a default, so each must be supplied. productsDetalys is typed Any,
 * so readers must check its runtime type before use.
 */
data class BodyModelClass(
    val comments: String,
    val coupon_code: String,
    val currency: String,
    val currency_value: String,
    val customers_city: String,
    val customers_company: String,
    val customers_country: String,
    val customers_email_address: String,
    val customers_id: String,
    val customers_name: String,
    val customers_postcode: String,
    val customers_state: String,
    val customers_street_address: String,
    val customers_suburb: String,
    val customers_telephone: String,
    val date_purchased: String,
    val delivery_city: String,
    val delivery_company: String,
    val delivery_country: String,
    val delivery_name: String,
    val delivery_postcode: String,
    val delivery_state: String,
    val delivery_street_address: String,
    val delivery_suburb: String,
    val language_code: String,
    val order_print_status: Boolean,
    val order_tax: String,
    val order_total: String,
    val orders_id: String,
    val orders_status: String,
    val payment_method: String,
    val payment_module_code: String,
    val productsDetalys: Any,
    val shipping_method: String,
    val shipping_module_code: String
)
