/*
 * Binds the login screen layout, exposing its image, title, three text-input fields, login button
 * and progress bar as typed final fields. inflate builds the view tree and passes its root to
 * bind. bind finds all seven children by id, in a fixed order, before the private constructor
 * runs. If any child is missing, binding stops with an exception naming that view's id, and no
 * instance is created.
 */
package com.velroren.nidaordermanagementsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velroren.nidaordermanagementsystem.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot. It must be a ConstraintLayout because bind casts to
   * that type.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imageView;

  @NonNull public final TextInputEditText loginPageApiKeyEntrance;

  @NonNull public final TextInputEditText loginPageDomainEntrance;

  @NonNull public final Button loginPageLoginButton;

  @NonNull public final TextInputEditText loginPageYtunnusEntrance;

  @NonNull public final ProgressBar progressBarLoginPage;

  @NonNull public final TextView textViewLoginPageTitle;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextInputEditText loginPageApiKeyEntrance,
      @NonNull TextInputEditText loginPageDomainEntrance, @NonNull Button loginPageLoginButton,
      @NonNull TextInputEditText loginPageYtunnusEntrance,
      @NonNull ProgressBar progressBarLoginPage, @NonNull TextView textViewLoginPageTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loginPageApiKeyEntrance = loginPageApiKeyEntrance;
    this.loginPageDomainEntrance = loginPageDomainEntrance;
    this.loginPageLoginButton = loginPageLoginButton;
    this.loginPageYtunnusEntrance = loginPageYtunnusEntrance;
    this.progressBarLoginPage = progressBarLoginPage;
    this.textViewLoginPageTitle = textViewLoginPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied, and the returned view
    // is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects.
    // Attaching, when requested, is done on the next lines instead. Requesting it with a null
    // parent would make addView fail.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out
    // of the block so its id can be reported.
    int id;
    missingId: {
      // The lookups run in declaration order. For example, if imageView and the login button were
      // both absent, the exception would name imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_page_api_key_entrance;
      // The three entry fields are bound as TextInputEditText. If the view under one of these ids
      // has another type, the assignment fails with ClassCastException instead of a missing-view
      // error.
      TextInputEditText loginPageApiKeyEntrance = ViewBindings.findChildViewById(rootView, id);
      if (loginPageApiKeyEntrance == null) {
        break missingId;
      }

      id = R.id.login_page_domain_entrance;
      TextInputEditText loginPageDomainEntrance = ViewBindings.findChildViewById(rootView, id);
      if (loginPageDomainEntrance == null) {
        break missingId;
      }

      id = R.id.login_page_login_button;
      Button loginPageLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPageLoginButton == null) {
        break missingId;
      }

      id = R.id.login_page_ytunnus_entrance;
      TextInputEditText loginPageYtunnusEntrance = ViewBindings.findChildViewById(rootView, id);
      if (loginPageYtunnusEntrance == null) {
        break missingId;
      }

      id = R.id.progressBarLoginPage;
      ProgressBar progressBarLoginPage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoginPage == null) {
        break missingId;
      }

      id = R.id.textView_login_page_title;
      TextView textViewLoginPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginPageTitle == null) {
        break missingId;
      }

      // This line is reached only when all seven views were found. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView,
          loginPageApiKeyEntrance, loginPageDomainEntrance, loginPageLoginButton,
          loginPageYtunnusEntrance, progressBarLoginPage, textViewLoginPageTitle);
    }
    // id still names the view whose lookup failed, because each break happens right after that id
    // was assigned. It is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
