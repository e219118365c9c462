/*
 * Wraps the splash_layout layout, whose single element is an ImageView that serves as the root.
 * Bind does no id lookups. It only rejects a null view and casts it, so the holder is just getRoot
 * over that ImageView.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Receives the same view twice from bind, as root and as the image, because the layout has no
   * children to look up.
   */
  private SplashLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    // Guards against a null view explicitly, since with no findViewById step a null would
    // otherwise surface only later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView. The same object then
    // serves both as the image and as the root.
    ImageView imageView = (ImageView) rootView;

    return new SplashLayoutBinding((ImageView) rootView, imageView);
  }
}
