/*
 * Binds the custom_layout_for_orders layout to typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up six child views by id, and only
 * if all are present does it call the private constructor, which stores them with the root as
 * final fields. Instances share no state; each binding holds only the views found under its own
 * root. The root's layout must contain all six ids, or bind throws before any binding exists.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.CustomLayoutForOrders;
import com.velroren.nidaordermanagementsystem.R;

/**
 * Holds the root ConstraintLayout and six CustomLayoutForOrders views, each resolved once in bind
 * and never reassigned.
 */
public final class CustomLayoutForOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductModelTextview;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductNameTextview;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductOptionTextview;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductPriceTextview;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTaxTextview;

  @NonNull
  public final CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview;

  /**
   * Private, so every instance comes through bind, which has already rejected any null lookup
   * before reaching here.
   */
  private CustomLayoutForOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductModelTextview,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductNameTextview,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductOptionTextview,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductPriceTextview,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTaxTextview,
      @NonNull CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview) {
    this.rootView = rootView;
    this.orderDetailsRecyclerviewModelLayoutProductModelTextview = orderDetailsRecyclerviewModelLayoutProductModelTextview;
    this.orderDetailsRecyclerviewModelLayoutProductNameTextview = orderDetailsRecyclerviewModelLayoutProductNameTextview;
    this.orderDetailsRecyclerviewModelLayoutProductOptionTextview = orderDetailsRecyclerviewModelLayoutProductOptionTextview;
    this.orderDetailsRecyclerviewModelLayoutProductPriceTextview = orderDetailsRecyclerviewModelLayoutProductPriceTextview;
    this.orderDetailsRecyclerviewModelLayoutProductTaxTextview = orderDetailsRecyclerviewModelLayoutProductTaxTextview;
    this.orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview = orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutForOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutForOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.custom_layout_for_orders, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the view is added before bind checks its children, so a failing bind
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutForOrdersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The label and the String missingId below share a name without clashing, because Java keeps
    // labels in a separate namespace. Checks run in field order, so if both the name and the tax
    // views are missing, the name id is the one reported.
    missingId: {
      id = R.id.order_details_recyclerview_model_layout_product_model_textview;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with a ClassCastException rather than later at use.
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductModelTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductModelTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_name_textview;
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductNameTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_option_textview;
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductOptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductOptionTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_price_textview;
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductPriceTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_tax_textview;
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTaxTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductTaxTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_total_price_textview;
      CustomLayoutForOrders orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException even after all six lookups succeed.
      return new CustomLayoutForOrdersBinding((ConstraintLayout) rootView,
          orderDetailsRecyclerviewModelLayoutProductModelTextview,
          orderDetailsRecyclerviewModelLayoutProductNameTextview,
          orderDetailsRecyclerviewModelLayoutProductOptionTextview,
          orderDetailsRecyclerviewModelLayoutProductPriceTextview,
          orderDetailsRecyclerviewModelLayoutProductTaxTextview,
          orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview);
    }
    // Reached only through a break. id then holds the constant of the first lookup that returned
    // null, and getResourceName turns it into the readable package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
