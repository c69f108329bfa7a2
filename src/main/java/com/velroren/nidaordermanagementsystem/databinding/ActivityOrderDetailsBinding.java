/*
 * Holds typed references to the views of the activity_order_details layout, so callers can read
 * and fill them without looking each one up by id. Either inflate overload builds the view tree
 * from that layout and passes its root to bind; bind also accepts a tree that was inflated some
 * other way. bind looks up the thirty-five required ids in a fixed order. Only when every lookup
 * succeeds does it call the private constructor, which copies the views into final public fields.
 * If any id is missing it throws a NullPointerException that names that id, so no binding object
 * ever exists with a field left unset.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velroren.nidaordermanagementsystem.R;

/**
 * Instances come only from bind, either called directly or reached through inflate, because the
 * constructor is private; getRoot meets the ViewBinding contract by returning the layout's top
 * ConstraintLayout.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each typed field receives the view that bind found under the matching id; the layout must put
   * a view of this class or a subclass there, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ImageButton openNavigation;

  @NonNull
  public final LinearLayout orderDetailsPageLinearLayout;

  @NonNull
  public final RecyclerView orderDetailsPageRecyclerView;

  @NonNull
  public final ScrollView orderDetailsPageScrollView;

  /**
   * From here through textViewShippingCustomerName every field is a TextView, so the layout must
   * hold a TextView or subclass under each of those ids.
   */
  @NonNull
  public final TextView orderDetailsPageTextViewEmail;

  @NonNull
  public final TextView orderDetailsPageTextViewEmailTitle;

  @NonNull
  public final TextView orderDetailsPageTextViewPhoneNumber;

  @NonNull
  public final TextView orderDetailsPageTextViewPhoneNumberTitle;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleDateValue;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderAlv14;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderAlv24;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderBonusPoints;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderComment;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderCommentTitle;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderNoMainTitle;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderShippingMethod;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderSubtotal;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderTotal;

  @NonNull
  public final TextView orderDetailsPageTextViewTitleOrderTotalValue;

  @NonNull
  public final TextView orderDetailsPageTextViewTitlePaymentMethod;

  @NonNull
  public final TextView orderDetailsPageTextViewTitlePaymentMethodValue;

  /**
   * These fields sort by the text of their ids, so textView10 comes before textView6. The
   * constructor parameters and the bind arguments use the same order, and it matters: all five
   * share the type TextView, so a swap there would still compile but would wire the wrong widget.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewCustomerAddress;

  @NonNull
  public final TextView textViewCustomerAddressTitle;

  @NonNull
  public final TextView textViewCustomerAddressTitleLogo;

  @NonNull
  public final TextView textViewCustomerName;

  @NonNull
  public final TextView textViewShippingAddressTitle;

  @NonNull
  public final TextView textViewShippingAddressTitleLogo;

  @NonNull
  public final TextView textViewShippingCustomerAddress;

  @NonNull
  public final TextView textViewShippingCustomerName;

  /**
   * Declared as a plain View, so whatever widget class the layout places under this id passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View view;

  /**
   * Does no checking of its own and relies on bind passing only non-null views. Arguments are
   * positional and thirty-four of them are TextViews, so the order here, the field order and the
   * call in bind must line up exactly, because the compiler cannot catch a mix-up between
   * same-typed arguments.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton openNavigation, @NonNull LinearLayout orderDetailsPageLinearLayout,
      @NonNull RecyclerView orderDetailsPageRecyclerView,
      @NonNull ScrollView orderDetailsPageScrollView,
      @NonNull TextView orderDetailsPageTextViewEmail,
      @NonNull TextView orderDetailsPageTextViewEmailTitle,
      @NonNull TextView orderDetailsPageTextViewPhoneNumber,
      @NonNull TextView orderDetailsPageTextViewPhoneNumberTitle,
      @NonNull TextView orderDetailsPageTextViewTitleDateValue,
      @NonNull TextView orderDetailsPageTextViewTitleOrderAlv14,
      @NonNull TextView orderDetailsPageTextViewTitleOrderAlv24,
      @NonNull TextView orderDetailsPageTextViewTitleOrderBonusPoints,
      @NonNull TextView orderDetailsPageTextViewTitleOrderComment,
      @NonNull TextView orderDetailsPageTextViewTitleOrderCommentTitle,
      @NonNull TextView orderDetailsPageTextViewTitleOrderNoMainTitle,
      @NonNull TextView orderDetailsPageTextViewTitleOrderShippingMethod,
      @NonNull TextView orderDetailsPageTextViewTitleOrderSubtotal,
      @NonNull TextView orderDetailsPageTextViewTitleOrderTotal,
      @NonNull TextView orderDetailsPageTextViewTitleOrderTotalValue,
      @NonNull TextView orderDetailsPageTextViewTitlePaymentMethod,
      @NonNull TextView orderDetailsPageTextViewTitlePaymentMethodValue,
      @NonNull TextView textView10, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textViewCustomerAddress, @NonNull TextView textViewCustomerAddressTitle,
      @NonNull TextView textViewCustomerAddressTitleLogo,
      @NonNull TextView textViewCustomerName, @NonNull TextView textViewShippingAddressTitle,
      @NonNull TextView textViewShippingAddressTitleLogo,
      @NonNull TextView textViewShippingCustomerAddress,
      @NonNull TextView textViewShippingCustomerName, @NonNull View view) {
    // Each field is assigned once here and is final, so a binding keeps pointing at the same views
    // for its whole life.
    this.rootView = rootView;
    this.openNavigation = openNavigation;
    this.orderDetailsPageLinearLayout = orderDetailsPageLinearLayout;
    this.orderDetailsPageRecyclerView = orderDetailsPageRecyclerView;
    this.orderDetailsPageScrollView = orderDetailsPageScrollView;
    this.orderDetailsPageTextViewEmail = orderDetailsPageTextViewEmail;
    this.orderDetailsPageTextViewEmailTitle = orderDetailsPageTextViewEmailTitle;
    this.orderDetailsPageTextViewPhoneNumber = orderDetailsPageTextViewPhoneNumber;
    this.orderDetailsPageTextViewPhoneNumberTitle = orderDetailsPageTextViewPhoneNumberTitle;
    this.orderDetailsPageTextViewTitleDateValue = orderDetailsPageTextViewTitleDateValue;
    this.orderDetailsPageTextViewTitleOrderAlv14 = orderDetailsPageTextViewTitleOrderAlv14;
    this.orderDetailsPageTextViewTitleOrderAlv24 = orderDetailsPageTextViewTitleOrderAlv24;
    this.orderDetailsPageTextViewTitleOrderBonusPoints = orderDetailsPageTextViewTitleOrderBonusPoints;
    this.orderDetailsPageTextViewTitleOrderComment = orderDetailsPageTextViewTitleOrderComment;
    this.orderDetailsPageTextViewTitleOrderCommentTitle = orderDetailsPageTextViewTitleOrderCommentTitle;
    this.orderDetailsPageTextViewTitleOrderNoMainTitle = orderDetailsPageTextViewTitleOrderNoMainTitle;
    this.orderDetailsPageTextViewTitleOrderShippingMethod = orderDetailsPageTextViewTitleOrderShippingMethod;
    this.orderDetailsPageTextViewTitleOrderSubtotal = orderDetailsPageTextViewTitleOrderSubtotal;
    this.orderDetailsPageTextViewTitleOrderTotal = orderDetailsPageTextViewTitleOrderTotal;
    this.orderDetailsPageTextViewTitleOrderTotalValue = orderDetailsPageTextViewTitleOrderTotalValue;
    this.orderDetailsPageTextViewTitlePaymentMethod = orderDetailsPageTextViewTitlePaymentMethod;
    this.orderDetailsPageTextViewTitlePaymentMethodValue = orderDetailsPageTextViewTitlePaymentMethodValue;
    this.textView10 = textView10;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewCustomerAddress = textViewCustomerAddress;
    this.textViewCustomerAddressTitle = textViewCustomerAddressTitle;
    this.textViewCustomerAddressTitleLogo = textViewCustomerAddressTitleLogo;
    this.textViewCustomerName = textViewCustomerName;
    this.textViewShippingAddressTitle = textViewShippingAddressTitle;
    this.textViewShippingAddressTitleLogo = textViewShippingAddressTitleLogo;
    this.textViewShippingCustomerAddress = textViewShippingCustomerAddress;
    this.textViewShippingCustomerName = textViewShippingCustomerName;
    this.view = view;
  }

  /**
   * Returns the same object bind received, already cast, so callers get the whole inflated tree
   * from one call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * the result is left unattached.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the addView call below throws
   * a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout parameters for the root, but
    // attachToRoot is false so the call returns the layout's own root rather than parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // Adding the root by hand keeps root pointing at the inflated layout, which is what bind
      // must receive.
      parent.addView(root);
    }
    // Any missing id makes bind throw here, so inflate never hands back a partly filled binding.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose subtree holds every id below; it is the
   * single place where a binding is built.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception code after it.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed;
      // the lookup order decides which id is reported when several are missing.
      id = R.id.open_navigation;
      // The lookup's result type follows the variable it is assigned to, so a view of another
      // class under this id throws a ClassCastException here rather than being treated as missing.
      ImageButton openNavigation = ViewBindings.findChildViewById(rootView, id);
      if (openNavigation == null) {
        break missingId;
      }

      id = R.id.order_details_page_linear_layout;
      LinearLayout orderDetailsPageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageLinearLayout == null) {
        break missingId;
      }

      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // the code that uses this binding.
      id = R.id.order_details_page_recycler_view;
      RecyclerView orderDetailsPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_details_page_scroll_view;
      ScrollView orderDetailsPageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageScrollView == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_email;
      TextView orderDetailsPageTextViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewEmail == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_email_title;
      TextView orderDetailsPageTextViewEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewEmailTitle == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_phone_number;
      TextView orderDetailsPageTextViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_phone_number_title;
      TextView orderDetailsPageTextViewPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_date_value;
      TextView orderDetailsPageTextViewTitleDateValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleDateValue == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_alv_14;
      TextView orderDetailsPageTextViewTitleOrderAlv14 = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderAlv14 == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_alv_24;
      TextView orderDetailsPageTextViewTitleOrderAlv24 = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderAlv24 == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_bonus_points;
      TextView orderDetailsPageTextViewTitleOrderBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderBonusPoints == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_comment;
      TextView orderDetailsPageTextViewTitleOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderComment == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_comment_title;
      TextView orderDetailsPageTextViewTitleOrderCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderCommentTitle == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_no_main_title;
      TextView orderDetailsPageTextViewTitleOrderNoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderNoMainTitle == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_shipping_method;
      TextView orderDetailsPageTextViewTitleOrderShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderShippingMethod == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_subtotal;
      TextView orderDetailsPageTextViewTitleOrderSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderSubtotal == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_total;
      TextView orderDetailsPageTextViewTitleOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderTotal == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_order_total_value;
      TextView orderDetailsPageTextViewTitleOrderTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitleOrderTotalValue == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_payment_method;
      TextView orderDetailsPageTextViewTitlePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.order_details_page_text_view_title_payment_method_value;
      TextView orderDetailsPageTextViewTitlePaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPageTextViewTitlePaymentMethodValue == null) {
        break missingId;
      }

      // Same order as the field declarations: textView10 is checked before textView6.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewCustomerAddress;
      TextView textViewCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerAddress == null) {
        break missingId;
      }

      id = R.id.textViewCustomerAddressTitle;
      TextView textViewCustomerAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerAddressTitle == null) {
        break missingId;
      }

      id = R.id.textViewCustomerAddressTitleLogo;
      TextView textViewCustomerAddressTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerAddressTitleLogo == null) {
        break missingId;
      }

      id = R.id.textViewCustomerName;
      TextView textViewCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerName == null) {
        break missingId;
      }

      id = R.id.textViewShippingAddressTitle;
      TextView textViewShippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingAddressTitle == null) {
        break missingId;
      }

      id = R.id.textViewShippingAddressTitleLogo;
      TextView textViewShippingAddressTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingAddressTitleLogo == null) {
        break missingId;
      }

      id = R.id.textViewShippingCustomerAddress;
      TextView textViewShippingCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingCustomerAddress == null) {
        break missingId;
      }

      id = R.id.textViewShippingCustomerName;
      TextView textViewShippingCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewShippingCustomerName == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all thirty-five required views were found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast of rootView happens only after every id has been found, so a layout whose root is
      // not a ConstraintLayout fails here with a ClassCastException rather than a missing-id
      // error.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, openNavigation,
          orderDetailsPageLinearLayout, orderDetailsPageRecyclerView, orderDetailsPageScrollView,
          orderDetailsPageTextViewEmail, orderDetailsPageTextViewEmailTitle,
          orderDetailsPageTextViewPhoneNumber, orderDetailsPageTextViewPhoneNumberTitle,
          orderDetailsPageTextViewTitleDateValue, orderDetailsPageTextViewTitleOrderAlv14,
          orderDetailsPageTextViewTitleOrderAlv24, orderDetailsPageTextViewTitleOrderBonusPoints,
          orderDetailsPageTextViewTitleOrderComment, orderDetailsPageTextViewTitleOrderCommentTitle,
          orderDetailsPageTextViewTitleOrderNoMainTitle, orderDetailsPageTextViewTitleOrderShippingMethod,
          orderDetailsPageTextViewTitleOrderSubtotal, orderDetailsPageTextViewTitleOrderTotal,
          orderDetailsPageTextViewTitleOrderTotalValue, orderDetailsPageTextViewTitlePaymentMethod,
          orderDetailsPageTextViewTitlePaymentMethodValue, textView10, textView6, textView7,
          textView8, textView9, textViewCustomerAddress, textViewCustomerAddressTitle,
          textViewCustomerAddressTitleLogo, textViewCustomerName, textViewShippingAddressTitle,
          textViewShippingAddressTitleLogo, textViewShippingCustomerAddress,
          textViewShippingCustomerName, view);
    }
    // Example: if open_navigation is found but order_details_page_linear_layout is not, id still
    // holds R.id.order_details_page_linear_layout. getResourceName then returns the
    // package:type/entry form, giving the message "Missing required view with ID:
    // <package>:id/order_details_page_linear_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind and inflate, so
    // callers never have to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
