/*
 * Shows a list of orders in a RecyclerView, one card per order, and hands the tapped order back
 * through the click callback given at construction. Rows come from the private list set by
 * submitList, not from the constructor list, so nothing shows until submitList has been called.
 * Each row's card and comment marker are styled from the order's print status and from whether its
 * comments text is empty.
 */
package com.velroren.nidaordermanagementsystem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velroren.nidaordermanagementsystem.R
import com.velroren.nidaordermanagementsystem.data.BodyModelClass

class AllOrdersAdapter(
    var allOrdersList: List<BodyModelClass>,
    val clickListener: ((BodyModelClass) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every count and bind; it starts empty, so getItemCount returns 0 until
     * submitList replaces it.
     */
    private var orders: List<BodyModelClass> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.all_orders_recyclerview_model_layout, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps this holder out of the recycled pool, so a view styled for one order, such as a
        // printed card's background, is not handed to another position where bind would not reset
        // it.
        holder.setIsRecyclable(false)
        (holder as OrderViewHolder).bind(orders[position], clickListener)
    }

    /**
     * Counts the submitList list, not allOrdersList, so a list passed only to the constructor
     * gives zero rows.
     */
    override fun getItemCount(): Int = orders.size

    /**
     * Stores the given list by reference without copying it, so later changes to that list appear
     * the next time a row is bound.
     */
    fun submitList (allOrdersList: List<BodyModelClass>){
        this.orders = allOrdersList
    }


    /**
     * Looks up the seven row views once per inflated layout, so bind only sets text, backgrounds
     * and the listener.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderId: TextView = view.findViewById(R.id.recyclerViewOrderId)
        val orderPaymentShipping: TextView = view.findViewById(R.id.recyclerViewOrderPayment)
        val orderCustomer: TextView = view.findViewById(R.id.recyclerViewOrderCustomer)
        val orderTotal: TextView = view.findViewById(R.id.recyclerViewOrderTotal)
        val orderDate: TextView = view.findViewById(R.id.recyclerViewOrderDate)
        val orderComment: TextView = view.findViewById(R.id.recyclerViewOrderComment)
        val orderCardView: CardView = view.findViewById(R.id.recyclerViewCardView)

        fun bind(
            bodyModelClass: BodyModelClass,
            clickListener: ((BodyModelClass) -> Unit)
        ) {
            orderId.text = bodyModelClass.orders_id
            // Payment code and shipping code are shown on two lines of the same view.
            orderPaymentShipping.text = bodyModelClass.payment_module_code + "\n" + bodyModelClass.shipping_module_code
            orderCustomer.text =
                bodyModelClass.customers_name.replace("- ", "").replace(" ", "\n")
            orderTotal.text = bodyModelClass.order_total
            // Each space becomes a line break, so a date followed by a time shows on two lines.
            orderDate.text = bodyModelClass.date_purchased.replace(" ", "\n")


            if (bodyModelClass.order_print_status){
                orderCardView.background = ContextCompat.getDrawable(itemView.context, R.drawable.card_view_background)
                orderCardView.setCardElevation(2f)
            }

            // Picks the comment marker: empty and printed gives circle_full_white, non-empty and
            // printed gives circle_dot, empty and not printed gives circle_dot_white. The test is
            // an exact compare with "", so a comment of only spaces counts as non-empty.
            if (bodyModelClass.comments=="" && bodyModelClass.order_print_status)
            {
                orderComment.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.circle_full_white
                )
            }else if (!(bodyModelClass.comments=="") && bodyModelClass.order_print_status){
                orderComment.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.circle_dot
                )
            }else if (bodyModelClass.comments=="" && !bodyModelClass.order_print_status){
                orderComment.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.circle_dot_white
                )
            }

            // The listener is set again on every bind so that it captures the order now shown in
            // this row.
            itemView.setOnClickListener {
                clickListener(bodyModelClass)
            }
        }
    }
}
