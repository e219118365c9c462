/*
 * Binds the rate-us dialog layout. Each inflate overload builds the view tree from
 * R.layout.dialog_rate_us and passes the root to bind. bind looks up the later and rateBar
 * children and stores them, with the root, in final fields. Callers reach the views through the
 * public fields and getRoot.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView later;

  @NonNull
  public final RatingBar rateBar;

  private DialogRateUsBinding(@NonNull LinearLayout rootView, @NonNull TextView later,
      @NonNull RatingBar rateBar) {
    this.rootView = rootView;
    this.later = later;
    this.rateBar = rateBar;
  }

  /**
   * A null view throws NullPointerException; a root that is not a LinearLayout fails at the cast, and a
   * missing later or rateBar view throws NullPointerException naming it.
   */
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // id holds the resource ID currently being looked up, so that after a break the error message
    // can name the exact view that was missing.
    int id;
    // Any missing child breaks out of this labelled block to the error path below; the method
    // returns from inside only when both views are found.
    missingId: {
      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.rateBar;
      RatingBar rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      return new DialogRateUsBinding((LinearLayout) rootView, later, rateBar);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the root
    // is added separately below; parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
