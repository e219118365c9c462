/*
 * Builds a binding for main_activity with a ConstraintLayout root, by inflating the layout or by
 * wrapping an existing view. bind searches nine ids with findViewById in a fixed order: the menu
 * RelativeLayout, four menu ImageViews, container, layoutMenu and two count TextViews. It
 * constructs the binding only after all nine are found, and otherwise throws with the first
 * missing id.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnMenu;

  @NonNull
  public final ImageView btnMenuChat;

  @NonNull
  public final ImageView btnMenuMatch;

  @NonNull
  public final ImageView btnMenuMine;

  @NonNull
  public final ImageView btnMenuSearch;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView msgNumChat;

  @NonNull
  public final TextView msgNumMenu;

  /**
   * Only bind calls this private constructor, with each argument already checked for null and in
   * bind's lookup order.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btnMenu,
      @NonNull ImageView btnMenuChat, @NonNull ImageView btnMenuMatch,
      @NonNull ImageView btnMenuMine, @NonNull ImageView btnMenuSearch,
      @NonNull FrameLayout container, @NonNull LinearLayout layoutMenu,
      @NonNull TextView msgNumChat, @NonNull TextView msgNumMenu) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnMenuChat = btnMenuChat;
    this.btnMenuMatch = btnMenuMatch;
    this.btnMenuMine = btnMenuMine;
    this.btnMenuSearch = btnMenuSearch;
    this.layoutMenu = layoutMenu;
    this.msgNumChat = msgNumChat;
    this.msgNumMenu = msgNumMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached; attaching is the explicit
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnMenu;
      // findViewById covers the root and all its descendants, and the typed assignment throws
      // ClassCastException if this id is on a view that is not a RelativeLayout.
      RelativeLayout btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMenuChat;
      ImageView btnMenuChat = rootView.findViewById(id);
      if (btnMenuChat == null) {
        break missingId;
      }

      id = R.id.btnMenuMatch;
      ImageView btnMenuMatch = rootView.findViewById(id);
      if (btnMenuMatch == null) {
        break missingId;
      }

      id = R.id.btnMenuMine;
      ImageView btnMenuMine = rootView.findViewById(id);
      if (btnMenuMine == null) {
        break missingId;
      }

      id = R.id.btnMenuSearch;
      ImageView btnMenuSearch = rootView.findViewById(id);
      if (btnMenuSearch == null) {
        break missingId;
      }

      id = R.id.container;
      // container is required like the others; if it is absent, bind throws here after the five
      // menu views were already found.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.msgNumChat;
      // msgNumChat and msgNumMenu are searched last, so a layout missing only these two still
      // fails, naming msgNumChat.
      TextView msgNumChat = rootView.findViewById(id);
      if (msgNumChat == null) {
        break missingId;
      }

      id = R.id.msgNumMenu;
      TextView msgNumMenu = rootView.findViewById(id);
      if (msgNumMenu == null) {
        break missingId;
      }

      // All nine were found; a root that is not a ConstraintLayout throws ClassCastException on
      // this cast.
      return new MainActivityBinding((ConstraintLayout) rootView, btnMenu, btnMenuChat,
          btnMenuMatch, btnMenuMine, btnMenuSearch, container, layoutMenu, msgNumChat, msgNumMenu);
    }
    // For example, if only msgNumMenu is missing, id was last set to R.id.msgNumMenu, and its
    // package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
