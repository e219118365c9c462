/*
 * Builds a binding for login_activity with a ConstraintLayout root; inflating and wrapping both
 * end in bind. bind looks up nine ids in a fixed order with findViewById. The first id it cannot
 * find stops the lookups and becomes a NullPointerException that names it. The binding exposes the
 * root plus seven views, among them the two EditTexts, the progress bar and the SurfaceView.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.hookup.apps.hook.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText password;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final EditText username;

  /**
   * Private; bind is the only caller and passes views already checked for null, in lookup order.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRegister,
      @NonNull ConstraintLayout layout, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutUsername, @NonNull ContentLoadingProgressBar loading,
      @NonNull TextView login, @NonNull EditText password, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvAgreement, @NonNull EditText username) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.loading = loading;
    this.login = login;
    this.password = password;
    this.surfaceView = surfaceView;
    this.tvAgreement = tvAgreement;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The addView below attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnRegister;
      // findViewById searches the root and its whole subtree, so a root that carried this id would
      // match itself. This differs from the child-only search in the item bindings.
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // This cast sits after the first lookup. If btnRegister is missing, its NullPointerException
      // comes first; otherwise a root that is not a ConstraintLayout throws ClassCastException
      // before layoutPassword is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layoutPassword;
      // layoutPassword and layoutUsername must both be present for bind to succeed, just like the
      // views that have fields.
      TextInputLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutUsername;
      TextInputLayout layoutUsername = rootView.findViewById(id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.loading;
      // Assigning to a typed local casts the found view, so a view with this id that is not a
      // ContentLoadingProgressBar throws ClassCastException instead of taking the missing-id path.
      ContentLoadingProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as the layout cast above; both refer to
      // the same object.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnRegister, layout,
          layoutPassword, layoutUsername, loading, login, password, surfaceView, tvAgreement,
          username);
    }
    // For example, with every view present except tvAgreement, id was last set to
    // R.id.tvAgreement, so this names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
