/*
 * Gives typed access to the extra_activity layout under a LinearLayout root: a btnConfirm button,
 * the etSummary EditText, a skip TextView and four TextViews, tvAgreement, tvBodyType, tvHeight
 * and tvRelationStatus. inflate creates the tree, and bind requires all seven views in declaration
 * order. bind builds the binding with every one of them, or throws for the first absent id.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class ExtraActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etSummary;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvRelationStatus;

  /**
   * Stores all seven views. bind, the only caller in this class, passes them only after checking
   * each is non-null.
   */
  private ExtraActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etSummary, @NonNull TextView skip, @NonNull TextView tvAgreement,
      @NonNull TextView tvBodyType, @NonNull TextView tvHeight,
      @NonNull TextView tvRelationStatus) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSummary = etSummary;
    this.skip = skip;
    this.tvAgreement = tvAgreement;
    this.tvBodyType = tvBodyType;
    this.tvHeight = tvHeight;
    this.tvRelationStatus = tvRelationStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes give no layout params and the
   * view is not attached.
   */
  @NonNull
  public static ExtraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params. The root is added by addView
   * only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ExtraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If the first five views resolve and tvHeight does not, id stays at R.id.tvHeight. The
    // message names tvHeight, and tvRelationStatus is never looked up.
    missingId: {
      id = R.id.btnConfirm;
      // findViewById also matches rootView itself if it carries this id, then searches its
      // descendants.
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etSummary;
      EditText etSummary = rootView.findViewById(id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBodyType;
      TextView tvBodyType = rootView.findViewById(id);
      if (tvBodyType == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvRelationStatus;
      TextView tvRelationStatus = rootView.findViewById(id);
      if (tvRelationStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new ExtraActivityBinding((LinearLayout) rootView, btnConfirm, etSummary, skip,
          tvAgreement, tvBodyType, tvHeight, tvRelationStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
