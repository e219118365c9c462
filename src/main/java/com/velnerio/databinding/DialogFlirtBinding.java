/*
 * Gives typed access to the dialog_flirt layout: nine TextViews, f1 to f9, a headImg ImageView and
 * an ivClose ImageView, all below a LinearLayout root. inflate creates the tree and passes its
 * root to bind. bind checks the eleven ids one after another. It either builds a binding holding
 * all eleven views or throws a NullPointerException naming the first absent id.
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

public final class DialogFlirtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView f1;

  @NonNull
  public final TextView f2;

  @NonNull
  public final TextView f3;

  @NonNull
  public final TextView f4;

  @NonNull
  public final TextView f5;

  @NonNull
  public final TextView f6;

  @NonNull
  public final TextView f7;

  @NonNull
  public final TextView f8;

  @NonNull
  public final TextView f9;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Stores each view as given. bind is the only caller in this class and passes only views it has
   * checked to be non-null.
   */
  private DialogFlirtBinding(@NonNull LinearLayout rootView, @NonNull TextView f1,
      @NonNull TextView f2, @NonNull TextView f3, @NonNull TextView f4, @NonNull TextView f5,
      @NonNull TextView f6, @NonNull TextView f7, @NonNull TextView f8, @NonNull TextView f9,
      @NonNull ImageView headImg, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.f1 = f1;
    this.f2 = f2;
    this.f3 = f3;
    this.f4 = f4;
    this.f5 = f5;
    this.f6 = f6;
    this.f7 = f7;
    this.f8 = f8;
    this.f9 = f9;
    this.headImg = headImg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes produce no layout params and
   * the view is not attached.
   */
  @NonNull
  public static DialogFlirtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent is used only for layout params. The root
   * is added with addView only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogFlirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_flirt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlirtBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the failing view. With f1 to
    // f4 present and f5 absent, id is R.id.f5, and the message ends with that id's name in the
    // package:type/entry form that getResourceName returns.
    int id;
    missingId: {
      id = R.id.f1;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // yields null if rootView is not a ViewGroup.
      TextView f1 = ViewBindings.findChildViewById(rootView, id);
      if (f1 == null) {
        break missingId;
      }

      id = R.id.f2;
      TextView f2 = ViewBindings.findChildViewById(rootView, id);
      if (f2 == null) {
        break missingId;
      }

      id = R.id.f3;
      TextView f3 = ViewBindings.findChildViewById(rootView, id);
      if (f3 == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView f4 = ViewBindings.findChildViewById(rootView, id);
      if (f4 == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView f5 = ViewBindings.findChildViewById(rootView, id);
      if (f5 == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView f6 = ViewBindings.findChildViewById(rootView, id);
      if (f6 == null) {
        break missingId;
      }

      id = R.id.f7;
      TextView f7 = ViewBindings.findChildViewById(rootView, id);
      if (f7 == null) {
        break missingId;
      }

      id = R.id.f8;
      TextView f8 = ViewBindings.findChildViewById(rootView, id);
      if (f8 == null) {
        break missingId;
      }

      id = R.id.f9;
      TextView f9 = ViewBindings.findChildViewById(rootView, id);
      if (f9 == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogFlirtBinding((LinearLayout) rootView, f1, f2, f3, f4, f5, f6, f7, f8, f9, headImg, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
