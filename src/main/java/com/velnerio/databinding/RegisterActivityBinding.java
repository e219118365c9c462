/*
 * Wraps the register activity layout, whose root must be a LinearLayout, and looks up no child
 * views. inflate builds the tree from the layout resource and hands its root to bind, which only
 * checks and casts it.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class RegisterActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply only layout params; the explicit addView below attaches
        // the root when asked, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.register_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterActivityBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException carrying the parameter name; any
        // non-LinearLayout root fails the cast with ClassCastException.
        if (rootView != null) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new RegisterActivityBinding((LinearLayout) rootView, rootLayout);
        }
        throw new NullPointerException("rootView");
    }
}
