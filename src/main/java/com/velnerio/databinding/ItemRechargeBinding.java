/*
 * Builds a binding for item_recharge holding the root LinearLayout and seven child views: two
 * ImageViews, ivSelect and ivBestSell, and five TextViews. bind looks them up in the same order as
 * the constructor's parameters and builds the binding only when every one is found. Any absent
 * view ends the lookups and turns into a NullPointerException that names its id.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

/**
 * Views of item_recharge, one subscription plan row.
 */
public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTotalMonth;

  @NonNull
  public final ImageView ivBestSell;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvPricePerMonth;

  @NonNull
  public final TextView tvDiscountPercent;

  /**
   * The constructor is private, so bind is the only way to build one, and it passes views it has
   * already checked for null.
   */
  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect, @NonNull TextView tvTotalMonth, @NonNull ImageView ivBestSell, @NonNull TextView tvDesc, @NonNull TextView tvPriceTotal, @NonNull TextView tvPricePerMonth, @NonNull TextView tvDiscountPercent) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTotalMonth = tvTotalMonth;
    this.ivBestSell = ivBestSell;
    this.tvDesc = tvDesc;
    this.tvPriceTotal = tvPriceTotal;
    this.tvPricePerMonth = tvPricePerMonth;
    this.tvDiscountPercent = tvDiscountPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; the root joins the parent in the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the id the failure message reports.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTotalMonth;
      TextView tvTotalMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMonth == null) {
        break missingId;
      }

      id = R.id.ivBestSell;
      ImageView ivBestSell = ViewBindings.findChildViewById(rootView, id);
      if (ivBestSell == null) {
        break missingId;
      }

      // For example, if the layout lacks tvDesc, then ivSelect, tvTotalMonth and ivBestSell are
      // found first, id becomes R.id.tvDesc, and the thrown message names tvDesc. tvPriceTotal and
      // the views after it are not searched.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPriceTotal;
      TextView tvPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotal == null) {
        break missingId;
      }

      id = R.id.tvPricePerMonth;
      TextView tvPricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerMonth == null) {
        break missingId;
      }

      id = R.id.tvDiscountPercent;
      TextView tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercent == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, but a root other than a LinearLayout still throws
      // ClassCastException on this cast.
      return new ItemRechargeBinding((LinearLayout) rootView, ivSelect, tvTotalMonth, ivBestSell, tvDesc, tvPriceTotal, tvPricePerMonth, tvDiscountPercent);
    }
    // getResourceName yields the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
