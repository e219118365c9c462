/*
 * Builds a binding for item_search holding the root LinearLayout with two ImageViews, ivGender and
 * ivPhoto, and three TextViews, tvInfos, tvInfos2 and tvUsername, either by inflating the layout
 * or by wrapping one already inflated.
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
 * Views of item_search, one cell of the search grid.
 */
public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvInfos;

  @NonNull
  public final TextView tvInfos2;

  @NonNull
  public final TextView tvUsername;

  /**
   * bind is the sole caller and passes the five views in its lookup order, each already checked
   * for null.
   */
  private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender, @NonNull ImageView ivPhoto, @NonNull TextView tvInfos, @NonNull TextView tvInfos2, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.ivPhoto = ivPhoto;
    this.tvInfos = tvInfos;
    this.tvInfos2 = tvInfos2;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to the parent below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivGender, ivPhoto, tvInfos, tvInfos2, tvUsername, and the first null breaks out
    // with id still set to it. For example, a layout without tvInfos2 reports R.id.tvInfos2 after
    // three views were found.
    missingId: {
      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      // findChildViewById searches under the root only, and the typed assignment throws
      // ClassCastException if this id belongs to a view that is not an ImageView.
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvInfos;
      TextView tvInfos = ViewBindings.findChildViewById(rootView, id);
      if (tvInfos == null) {
        break missingId;
      }

      id = R.id.tvInfos2;
      TextView tvInfos2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfos2 == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all five were found; the root cast fails with ClassCastException unless
      // the root is a LinearLayout.
      return new ItemSearchBinding((LinearLayout) rootView, ivGender, ivPhoto, tvInfos, tvInfos2, tvUsername);
    }
    // The message carries the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
