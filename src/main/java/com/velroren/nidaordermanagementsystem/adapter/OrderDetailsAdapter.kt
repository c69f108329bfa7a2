/*
 * Lists the products of one order, one row per product, with quantity and name, option lines, tax
 * rate, line price and final price. submitList sets the list that getItemCount and
 * onBindViewHolder read; the constructor list is never read. bind walks productAttributes once,
 * building the option name text, the option price text and a BigDecimal sum of option prices, and
 * then adds that sum to final_price for the total. Each computed amount is printed with
 * DecimalFormat("0.00") and CEILING rounding, followed by a euro sign.
 */
package com.velroren.nidaordermanagementsystem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velroren.nidaordermanagementsystem.R
import com.velroren.nidaordermanagementsystem.data_order_details.ProductsDetalys

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class OrderDetailsAdapter(
    var orderProductDetailsList: List<ProductsDetalys>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the list shows no rows until submitList is called.
     */
    private var orderDetails: List<ProductsDetalys> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_details_recyclerview_model_layout, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(orderDetails[position])
    }

    override fun getItemCount(): Int = orderDetails.size

    fun submitList(orderProductDetailsList: List<ProductsDetalys>) {
        this.orderDetails = orderProductDetailsList
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productName: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_name_textview)
        val productOptionName: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_option_textview)
        val productModel: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_model_textview)
        val productTax: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_tax_textview)
        val productPrice: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_price_textview)
        val productTotalPrice: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_total_price_textview)
        val productOptionPrice: TextView =
            view.findViewById(R.id.order_details_recyclerview_model_layout_product_option_price_textview)

        fun bind(
            product: ProductsDetalys
        ) {
                // Quantity and name are joined with no spaces, so quantity 3 and name "Tea" show
                // as "3xTea".
                productName.text = product.products_quantity.toString() +"x"+ product.products_name
                // Running total of the attribute prices; it stays zero when the product has no
                // attributes, and the total branch below then uses only final_price.
                var productOptionSum: BigDecimal = BigDecimal.ZERO


            if (product.productAttributes.isNotEmpty()) {
                productOptionName.visibility = View.VISIBLE
                productOptionPrice.visibility = View.VISIBLE
                var optionDetails: String = ""
                var optionPrice: String = ""
                // For each attribute, one "option value" line goes to the name text and one
                // "price€" line goes to the price text, both ending in a newline. Attribute prices
                // are shown as given, unlike the rounded totals.
                for (i in product.productAttributes.indices) {
                    optionDetails =
                        optionDetails + product.productAttributes[i].products_options + " " + product.productAttributes[i].products_options_values + "\n"
                    optionPrice = optionPrice + product.productAttributes[i].options_values_price + "€"+"\n"
                    // Summing in BigDecimal keeps decimal prices exact, so 0.10 + 0.20 adds to
                    // 0.30 rather than to a binary approximation.
                    productOptionSum =
                        productOptionSum + product.productAttributes[i].options_values_price.toBigDecimal()
                }
                productOptionName.text = optionDetails
                productOptionPrice.text = optionPrice
            }else{
                // Without attributes the option name and price are blanked, and the option price
                // view keeps whatever visibility the layout gives it.
                productOptionName.visibility = View.VISIBLE
                productOptionName.text = ""
                productOptionPrice.text = ""
            }

                // The tax value is shown unchanged with a percent sign appended; no rounding is
                // applied.
                productTax.text = product.products_tax+"%"
                // The unit price is multiplied by quantity here, exactly in decimal. CEILING then
                // rounds up, so 2 x 1.005 = 2.01 shows as "2.01€", and 4.001 shows as "4.01".
                val priceTimesQuantity = product.products_price.toBigDecimal() * product.products_quantity.toBigDecimal()
            // Create a Decimal Format object and round the given price up to 2 decimal places for display
            val priceFormat = DecimalFormat("0.00")
            // CEILING rounds toward positive infinity, so a negative amount moves toward zero:
            // -1.005 becomes -1.00. The "0.00" pattern always prints two decimals and at least one
            // integer digit, so 0.5 shows as "0.50". The decimal separator follows the default
            // locale, so some locales print "2,01".
            priceFormat.roundingMode = RoundingMode.CEILING
            val priceDisplay = priceFormat.format(priceTimesQuantity)

            productPrice.text = (priceDisplay)+"€"

                if (product.productAttributes.isNotEmpty()){
                    // The total adds the option sum to final_price. For example, final_price 10.00
                    // with options 1.50 and 0.25 gives 11.75, shown as "11.75€".
                    val price = (product.final_price.toBigDecimal()+productOptionSum)
                    // Create a Decimal Format object and round the given price up to 2 decimal places for display
                    val format = DecimalFormat("0.00")
                    format.roundingMode = RoundingMode.CEILING
                    val finalDisplay = format.format(price)

                    productTotalPrice.text = (finalDisplay)+"€"
                }else {
                    // Create a Decimal Format object and round the given price up to 2 decimal places for display
                    val price = product.final_price.toBigDecimal()
                    // Same formatting as above, applied to final_price alone because there are no
                    // options to add.
                    val format = DecimalFormat("0.00")
                    format.roundingMode = RoundingMode.CEILING
                    val finalDisplay = format.format(price)

                    productTotalPrice.text = (finalDisplay)+"€"
                }
        }
    }
}
