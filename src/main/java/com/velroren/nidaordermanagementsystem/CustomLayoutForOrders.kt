package com.velroren.nidaordermanagementsystem

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A plain view of custom_layout_for_orders; the two-argument constructor lets it be inflated from
 * XML.
 */
class CustomLayoutForOrders(context: Context, attrs: AttributeSet?) : View(context, attrs)
