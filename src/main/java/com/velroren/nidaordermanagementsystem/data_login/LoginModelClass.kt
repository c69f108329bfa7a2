/*
 * Login response whose JSON field body lists Body records, matched by property name.
 */
package com.velroren.nidaordermanagementsystem.data_login

data class LoginModelClass(
    val body: List<Body>
)
