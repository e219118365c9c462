/*
 * Builds a binding for mine_fragment with a ConstraintLayout root and three button ImageViews,
 * btnEdit, btnRecharge and btnSetting, either by inflating the layout or by wrapping an existing
 * view; bind requires five ids to be present before it builds the binding.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnRecharge;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Private; only bind calls it, after all five lookups returned non-null views.
   */
  private MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ImageView btnRecharge, @NonNull ImageView btnSetting,
      @NonNull FrameLayout container, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRecharge = btnRecharge;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnEdit;
      // findViewById searches the root and its subtree, and the typed assignment throws
      // ClassCastException if this id is on a non-ImageView.
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      ImageView btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.container;
      // container and layoutTitle are looked up after the three buttons, and either one missing
      // still makes bind fail.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException on this cast.
      return new MineFragmentBinding((ConstraintLayout) rootView, btnEdit, btnRecharge, btnSetting,
          container, layoutTitle);
    }
    // For example, with all three buttons present but container missing, id is R.id.container and
    // the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
