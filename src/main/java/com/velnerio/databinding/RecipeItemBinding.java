/*
 * Wraps one root View and returns it from getRoot, looking up no child views.
 */
package com.velnerio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecipeItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private RecipeItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
