package com.velnerio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view; it declares no child views.
 */
public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ViewToastBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
