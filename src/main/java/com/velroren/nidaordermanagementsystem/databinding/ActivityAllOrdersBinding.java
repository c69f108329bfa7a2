/*
 * Wraps the all-orders screen layout so that each of its fourteen child views can be reached
 * through a typed final field instead of a separate lookup. Callers go through one of the two
 * inflate methods or through bind. The inflate methods build the view tree and hand its root to
 * bind. bind finds every child by id and then calls the private constructor, so a binding is only
 * created once every view has been found. The views are fixed at construction, and the binding is
 * read-only after that.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.R;

/** The binding class for the all_orders page, includes all the UI components */
public final class ActivityAllOrdersBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, and it is exposed only through getRoot. bind casts the
   * supplied view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout emptyOrderLayout;

  @NonNull public final ImageView imageView2;

  @NonNull public final ImageView imageView20;

  @NonNull public final LinearLayout noConnectionLayout;

  @NonNull public final RecyclerView recyclerViewAllOrders;

  @NonNull public final TextView textViewNoConnection;

  @NonNull public final TextView textViewNoConnection1;

  @NonNull public final TextView textViewOrderCustomer;

  @NonNull public final TextView textViewOrderDatePurchased;

  @NonNull public final TextView textViewOrderId;

  @NonNull public final TextView textViewOrderPaymentShipping;

  @NonNull public final TextView textViewOrderStatus;

  @NonNull public final TextView textViewOrderTotal;

  /**
   * Private, so bind is the only caller. Every argument has already been checked for null there,
   * which is what makes the NonNull annotations hold.
   */
  private ActivityAllOrdersBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyOrderLayout,
      @NonNull ImageView imageView2,
      @NonNull ImageView imageView20,
      @NonNull LinearLayout noConnectionLayout,
      @NonNull RecyclerView recyclerViewAllOrders,
      @NonNull TextView textViewNoConnection,
      @NonNull TextView textViewNoConnection1,
      @NonNull TextView textViewOrderCustomer,
      @NonNull TextView textViewOrderDatePurchased,
      @NonNull TextView textViewOrderId,
      @NonNull TextView textViewOrderPaymentShipping,
      @NonNull TextView textViewOrderStatus,
      @NonNull TextView textViewOrderTotal) {
    this.rootView = rootView;
    this.emptyOrderLayout = emptyOrderLayout;
    this.imageView2 = imageView2;
    this.imageView20 = imageView20;
    this.noConnectionLayout = noConnectionLayout;
    this.recyclerViewAllOrders = recyclerViewAllOrders;
    this.textViewNoConnection = textViewNoConnection;
    this.textViewNoConnection1 = textViewNoConnection1;
    this.textViewOrderCustomer = textViewOrderCustomer;
    this.textViewOrderDatePurchased = textViewOrderDatePurchased;
    this.textViewOrderId = textViewOrderId;
    this.textViewOrderPaymentShipping = textViewOrderPaymentShipping;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderTotal = textViewOrderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching is requested. The
    // parent still supplies layout params, but inflating with true would return the parent rather
    // than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_all_orders, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllOrdersBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out
    // of the block so its id can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which id gets reported when several views are absent.
      // For example, if both emptyOrderLayout and imageView2 are missing, the message names
      // emptyOrderLayout, because the first break wins.
      id = R.id.emptyOrderLayout;
      LinearLayout emptyOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrderLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.noConnectionLayout;
      LinearLayout noConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewAllOrders;
      RecyclerView recyclerViewAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllOrders == null) {
        break missingId;
      }

      id = R.id.textView_no_connection;
      TextView textViewNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoConnection == null) {
        break missingId;
      }

      id = R.id.textView_no_connection1;
      TextView textViewNoConnection1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoConnection1 == null) {
        break missingId;
      }

      id = R.id.textViewOrderCustomer;
      TextView textViewOrderCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCustomer == null) {
        break missingId;
      }

      id = R.id.textViewOrderDatePurchased;
      TextView textViewOrderDatePurchased = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderDatePurchased == null) {
        break missingId;
      }

      id = R.id.textViewOrderId;
      TextView textViewOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textViewOrderPaymentShipping;
      TextView textViewOrderPaymentShipping = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderPaymentShipping == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderTotal;
      TextView textViewOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderTotal == null) {
        break missingId;
      }

      // This line runs only when all fourteen lookups returned non-null. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException rather than the missing-view error.
      return new ActivityAllOrdersBinding((ConstraintLayout) rootView, emptyOrderLayout, imageView2,
          imageView20, noConnectionLayout, recyclerViewAllOrders, textViewNoConnection,
          textViewNoConnection1, textViewOrderCustomer, textViewOrderDatePurchased, textViewOrderId,
          textViewOrderPaymentShipping, textViewOrderStatus, textViewOrderTotal);
    }
    // This line is reached only through a break. At that point id still holds the id assigned just
    // before the failed lookup, and getResourceName turns it into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
