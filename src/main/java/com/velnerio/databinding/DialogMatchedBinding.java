/*
 * Holds typed references to the views of the dialog_matched layout under a FrameLayout root: a
 * background View, a close ImageView, a dialog LinearLayout and three ImageViews for two head
 * images and a heart. inflate creates the tree, and bind checks the six ids in turn. bind
 * constructs the binding or throws on the first one not found.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

/**
 * Views of dialog_matched, the overlay shown on a mutual like.
 */
public final class DialogMatchedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final ImageView ivHeadImg1;

  @NonNull
  public final ImageView ivHeadImg2;

  @NonNull
  public final ImageView ivHeart;

  private DialogMatchedBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ImageView close, @NonNull LinearLayout dialog, @NonNull ImageView ivHeadImg1, @NonNull ImageView ivHeadImg2, @NonNull ImageView ivHeart) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.dialog = dialog;
    this.ivHeadImg1 = ivHeadImg1;
    this.ivHeadImg2 = ivHeadImg2;
    this.ivHeart = ivHeart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes produce no layout params and
   * the view is left unattached.
   */
  @NonNull
  public static DialogMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; parent serves only for layout params. addView runs
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. With the first four views found and ivHeadImg2 absent, the
    // break leaves id at R.id.ivHeadImg2, the message names it, and ivHeart is never searched.
    missingId: {
      id = R.id.background;
      // background is typed as plain View, so a view of any class with this id is accepted.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog;
      LinearLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.ivHeadImg1;
      ImageView ivHeadImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg1 == null) {
        break missingId;
      }

      id = R.id.ivHeadImg2;
      ImageView ivHeadImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg2 == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a FrameLayout.
      return new DialogMatchedBinding((FrameLayout) rootView, background, close, dialog, ivHeadImg1, ivHeadImg2, ivHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
