/*
 * Binds the views of all_orders_recyclerview_model_layout, which has a ConstraintLayout root, to
 * final public fields: one CardView and six TextViews. inflate builds the tree and hands its root
 * to bind. bind looks up the seven ids in a fixed order and then either builds the object or
 * throws a NullPointerException that names the first id it could not find.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.R;

public final class AllOrdersRecyclerviewModelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the six fields below, this is a CardView, so the layout must put a CardView or a
   * subclass under this id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView recyclerViewCardView;

  @NonNull
  public final TextView recyclerViewOrderComment;

  @NonNull
  public final TextView recyclerViewOrderCustomer;

  @NonNull
  public final TextView recyclerViewOrderDate;

  @NonNull
  public final TextView recyclerViewOrderId;

  @NonNull
  public final TextView recyclerViewOrderPayment;

  @NonNull
  public final TextView recyclerViewOrderTotal;

  /**
   * Six of the seven view arguments are TextViews, so their order must match the call in bind
   * exactly; a swap compiles but points a field at the wrong widget.
   */
  private AllOrdersRecyclerviewModelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView recyclerViewCardView, @NonNull TextView recyclerViewOrderComment,
      @NonNull TextView recyclerViewOrderCustomer, @NonNull TextView recyclerViewOrderDate,
      @NonNull TextView recyclerViewOrderId, @NonNull TextView recyclerViewOrderPayment,
      @NonNull TextView recyclerViewOrderTotal) {
    this.rootView = rootView;
    this.recyclerViewCardView = recyclerViewCardView;
    this.recyclerViewOrderComment = recyclerViewOrderComment;
    this.recyclerViewOrderCustomer = recyclerViewOrderCustomer;
    this.recyclerViewOrderDate = recyclerViewOrderDate;
    this.recyclerViewOrderId = recyclerViewOrderId;
    this.recyclerViewOrderPayment = recyclerViewOrderPayment;
    this.recyclerViewOrderTotal = recyclerViewOrderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllOrdersRecyclerviewModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllOrdersRecyclerviewModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape the layout parameters while still
    // returning the layout's own root, which bind needs; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.all_orders_recyclerview_model_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllOrdersRecyclerviewModelLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before each lookup so a break leaves id naming the view that was not found.
      id = R.id.recyclerViewCardView;
      CardView recyclerViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCardView == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderComment;
      TextView recyclerViewOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderComment == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderCustomer;
      TextView recyclerViewOrderCustomer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderCustomer == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderDate;
      TextView recyclerViewOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderDate == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderId;
      TextView recyclerViewOrderId = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderId == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderPayment;
      TextView recyclerViewOrderPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderPayment == null) {
        break missingId;
      }

      id = R.id.recyclerViewOrderTotal;
      TextView recyclerViewOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrderTotal == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass, so a non-ConstraintLayout root
      // throws a ClassCastException here.
      return new AllOrdersRecyclerviewModelLayoutBinding((ConstraintLayout) rootView,
          recyclerViewCardView, recyclerViewOrderComment, recyclerViewOrderCustomer,
          recyclerViewOrderDate, recyclerViewOrderId, recyclerViewOrderPayment,
          recyclerViewOrderTotal);
    }
    // Example: if only recyclerViewOrderTotal is missing, the six earlier lookups succeed, id
    // holds R.id.recyclerViewOrderTotal, and the message ends with ":id/recyclerViewOrderTotal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
