/*
 * Holds typed references to the seven views of the item_card_stack layout under a FrameLayout
 * root: the flirt, ivGender and ivPhoto images and the tvInfos, tvInfos2, tvSummary and tvUsername
 * texts. inflate creates the tree, and bind looks the seven ids up in that order. bind builds the
 * binding only when all are present, and otherwise throws a NullPointerException for the first id
 * absent.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

/**
 * Views of item_card_stack, one card of the match deck.
 */
public final class ItemCardStackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flirt;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvInfos;

  @NonNull
  public final TextView tvInfos2;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvUsername;

  private ItemCardStackBinding(@NonNull FrameLayout rootView, @NonNull ImageView flirt, @NonNull ImageView ivGender, @NonNull ImageView ivPhoto, @NonNull TextView tvInfos, @NonNull TextView tvInfos2, @NonNull TextView tvSummary, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.flirt = flirt;
    this.ivGender = ivGender;
    this.ivPhoto = ivPhoto;
    this.tvInfos = tvInfos;
    this.tvInfos2 = tvInfos2;
    this.tvSummary = tvSummary;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes produce no layout params and
   * the view stays detached.
   */
  @NonNull
  public static ItemCardStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params. The root is added only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemCardStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardStackBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the failing view. With flirt,
    // ivGender, ivPhoto and tvInfos found and tvInfos2 absent, the message names tvInfos2, and
    // tvSummary and tvUsername are never searched.
    int id;
    missingId: {
      id = R.id.flirt;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // yields null if rootView is not a ViewGroup.
      ImageView flirt = ViewBindings.findChildViewById(rootView, id);
      if (flirt == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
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

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new ItemCardStackBinding((FrameLayout) rootView, flirt, ivGender, ivPhoto, tvInfos, tvInfos2, tvSummary, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
