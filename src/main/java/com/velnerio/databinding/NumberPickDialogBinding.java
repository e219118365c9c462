/*
 * Inflates number_pick_dialog with no parent and wraps its root. There is no bind method and no
 * overload that takes a parent.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class NumberPickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NumberPickDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Throws ClassCastException unless the layout's root is a ConstraintLayout. With a null
    // parent, the inflater does not turn the root's layout attributes into layout params.
    return new NumberPickDialogBinding((ConstraintLayout) inflater.inflate(R.layout.number_pick_dialog, null, false));
  }
}
