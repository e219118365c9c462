/*
 * Wraps a View created elsewhere as a ViewBinding; no lookup happens, and getRoot returns the
 * exact view given to the constructor.
 */
package com.velnerio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public HomeActivityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
