/*
 * Binds custom_view_layout: inflate creates the tree and passes its root to bind, which resolves
 * an ImageView, a LinearLayout and a TextView by id and stores them with the root through the
 * private constructor. Lookups run in that order and stop at the first absent view, whose resource
 * name is reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.R;

public final class CustomViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final LinearLayout noConnectionLayout;

  @NonNull
  public final TextView textViewNoConnection1;

  private CustomViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView20, @NonNull LinearLayout noConnectionLayout,
      @NonNull TextView textViewNoConnection1) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.noConnectionLayout = noConnectionLayout;
    this.textViewNoConnection1 = textViewNoConnection1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view to parent happens manually below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before searching. If only textView_no_connection1 is absent, the first two
    // lookups pass and the third breaks out, so the message names that id.
    missingId: {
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

      id = R.id.textView_no_connection1;
      TextView textViewNoConnection1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoConnection1 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new CustomViewLayoutBinding((ConstraintLayout) rootView, imageView20,
          noConnectionLayout, textViewNoConnection1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
