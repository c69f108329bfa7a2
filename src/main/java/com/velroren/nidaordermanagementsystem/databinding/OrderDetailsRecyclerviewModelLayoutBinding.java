/*
 * Binds order_details_recyclerview_model_layout to eight TextView references held together with
 * its root ConstraintLayout. Either inflate overload builds the tree and delegates to bind, which
 * is the only caller of the private constructor and checks every view for presence first. The
 * lookup order decides which id appears in the exception when several are missing. Instances keep
 * no other state, so each inflated root needs its own binding.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.R;

/**
 * Every field is final and assigned once by the constructor, so a binding always refers to the
 * views found under the root it was built from.
 */
public final class OrderDetailsRecyclerviewModelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductModelTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductNameTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductOptionTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductPriceTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductTaxTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview;

  @NonNull
  public final TextView orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview;

  /**
   * Arguments follow the same order as the lookups in bind. All eight are TextView, so swapping
   * two in the call would still compile and put each view into the other's field.
   */
  private OrderDetailsRecyclerviewModelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductModelTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductNameTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductOptionTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductPriceTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductTaxTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview,
      @NonNull TextView orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview) {
    this.rootView = rootView;
    this.orderDetailsRecyclerviewModelLayoutProductModelTextview = orderDetailsRecyclerviewModelLayoutProductModelTextview;
    this.orderDetailsRecyclerviewModelLayoutProductNameTextview = orderDetailsRecyclerviewModelLayoutProductNameTextview;
    this.orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview = orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview;
    this.orderDetailsRecyclerviewModelLayoutProductOptionTextview = orderDetailsRecyclerviewModelLayoutProductOptionTextview;
    this.orderDetailsRecyclerviewModelLayoutProductPriceTextview = orderDetailsRecyclerviewModelLayoutProductPriceTextview;
    this.orderDetailsRecyclerviewModelLayoutProductTaxTextview = orderDetailsRecyclerviewModelLayoutProductTaxTextview;
    this.orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview = orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview;
    this.orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview = orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsRecyclerviewModelLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsRecyclerviewModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, so the view handed to bind is the inflated root itself.
    View root = inflater.inflate(R.layout.order_details_recyclerview_model_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs its checks, so if bind throws, the view stays inside
      // parent. A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsRecyclerviewModelLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the missing view. With
    // only the option price view absent, the model and name lookups pass and the block exits at
    // the third lookup.
    missingId: {
      id = R.id.order_details_recyclerview_model_layout_product_model_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductModelTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductModelTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_name_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductNameTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_option_price_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_option_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductOptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductOptionTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_price_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductPriceTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_tax_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductTaxTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductTaxTextview == null) {
        break missingId;
      }

      // Tax title is checked after tax, so when both are missing the tax id is the one reported.
      id = R.id.order_details_recyclerview_model_layout_product_tax_title_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview == null) {
        break missingId;
      }

      id = R.id.order_details_recyclerview_model_layout_product_total_price_textview;
      TextView orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview == null) {
        break missingId;
      }

      // Reached only when all eight lookups found views; the cast still requires the root to be a
      // ConstraintLayout.
      return new OrderDetailsRecyclerviewModelLayoutBinding((ConstraintLayout) rootView,
          orderDetailsRecyclerviewModelLayoutProductModelTextview,
          orderDetailsRecyclerviewModelLayoutProductNameTextview,
          orderDetailsRecyclerviewModelLayoutProductOptionPriceTextview,
          orderDetailsRecyclerviewModelLayoutProductOptionTextview,
          orderDetailsRecyclerviewModelLayoutProductPriceTextview,
          orderDetailsRecyclerviewModelLayoutProductTaxTextview,
          orderDetailsRecyclerviewModelLayoutProductTaxTitleTextview,
          orderDetailsRecyclerviewModelLayoutProductTotalPriceTextview);
    }
    // getResourceName gives the full resource name of the missing id for the message. The
    // exception thrown is a NullPointerException, so a caller that wants to handle a missing view
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
