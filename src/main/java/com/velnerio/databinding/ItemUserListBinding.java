/*
 * Builds a binding for item_user_list holding the root LinearLayout with two ImageViews, headImg
 * and ivSex, and three TextViews, infos, tvTime and tvUsername, either from a fresh inflation or
 * from a view that is already inflated.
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
 * Views of item_user_list, one person in a people list.
 */
public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView infos;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private; bind passes views it has already found and checked, in the order it searched them.
   */
  private ItemUserListBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImg, @NonNull TextView infos, @NonNull ImageView ivSex, @NonNull TextView tvTime, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.headImg = headImg;
    this.infos = infos;
    this.ivSex = ivSex;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. The
    // addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run headImg, infos, ivSex, tvTime, tvUsername, and each resets id first. For
    // example, with the first three present and tvTime missing, the break leaves id at R.id.tvTime
    // and tvUsername is not searched.
    missingId: {
      id = R.id.headImg;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.infos;
      // A view under this id that is not a TextView makes the typed assignment throw
      // ClassCastException instead of taking the missing-id path.
      TextView infos = ViewBindings.findChildViewById(rootView, id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // All five were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ItemUserListBinding((LinearLayout) rootView, headImg, infos, ivSex, tvTime, tvUsername);
    }
    // The message names the failing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
