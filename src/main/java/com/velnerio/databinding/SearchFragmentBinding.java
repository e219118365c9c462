/*
 * Gives typed access to the search screen layout, whose ConstraintLayout root holds three image
 * buttons, a settings LinearLayout, a title RelativeLayout, a list and a refresh container.
 * inflate creates the tree from the layout resource and passes its root to bind. bind looks up
 * seven views by id in a fixed order and throws on the first absent one, naming it. Only after all
 * seven are found does it call the private constructor.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView configButton;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The layout's view with R.id.refreshLayout must be a SmartRefreshLayout from the
     * SmartRefreshLayout library or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView sortTypeButton;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Three parameters are ImageViews, so arguments are matched only by position; the call at the
     * end of bind must keep this order or the buttons swap fields silently.
     */
    private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelButton, @NonNull ImageView configButton, @NonNull ImageView sortTypeButton, @NonNull LinearLayout layoutSetting, @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.configButton = configButton;
        this.sortTypeButton = sortTypeButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets parent provide only layout params and keeps the returned view the layout's
        // own root.
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on failure it names the first missing view; for
        // example, with btnCancel found but btnConfig absent, the throw is reached with id equal
        // to R.id.btnConfig.
        int id = R.id.btnCancel;
        ImageView cancelButton = rootView.findViewById(id);
        if (cancelButton != null) {
            id = R.id.btnConfig;
            ImageView configButton = rootView.findViewById(id);
            if (configButton != null) {
                id = R.id.btnSortType;
                ImageView sortTypeButton = rootView.findViewById(id);
                if (sortTypeButton != null) {
                    id = R.id.layoutSetting;
                    LinearLayout layoutSetting = rootView.findViewById(id);
                    if (layoutSetting != null) {
                        id = R.id.layoutTitle;
                        RelativeLayout layoutTitle = rootView.findViewById(id);
                        if (layoutTitle != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = rootView.findViewById(id);
                            if (recyclerView != null) {
                                id = R.id.refreshLayout;
                                SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                                if (refreshLayout != null) {
                                    // The layout's root must be a ConstraintLayout; any other type
                                    // throws ClassCastException here.
                                    return new SearchFragmentBinding((ConstraintLayout) rootView, cancelButton, configButton, sortTypeButton, layoutSetting, layoutTitle, recyclerView, refreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the missing id to its full resource name so the exception shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
