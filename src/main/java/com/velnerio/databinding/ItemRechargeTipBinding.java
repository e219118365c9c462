/*
 * Builds a binding for item_recharge_tip holding the root LinearLayout with one image and one text
 * view, either from a fresh inflation or from a view that is already inflated.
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
 * Views of item_recharge_tip, one page of the VIP privileges banner.
 */
public final class ItemRechargeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Private; only bind calls it, after both children were found.
   */
  private ItemRechargeTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only to get matching layout params; the root joins the parent in
    // the addView below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // image is looked up before text, so a layout missing both reports R.id.image. A layout
      // missing only text reports R.id.text.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though both
      // children were found.
      return new ItemRechargeTipBinding((LinearLayout) rootView, image, text);
    }
    // id still holds the lookup that broke out of the block, so its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
