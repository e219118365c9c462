/*
 * Base class that adds Hilt injection to a fragment built on the IM kit's ConversationFragment.
 * Both onAttach overloads call initializeComponentContext. On the first attach, that method wraps
 * the host context with FragmentComponentManager and then injects through the fragment component,
 * cast to HookConversationFragment_GeneratedInjector. getContext and the layout inflater both hand
 * out contexts wrapped for this fragment.
 */
package com.velnerio.prod.ui.component.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.rong.imkit.fragment.ConversationFragment;

public abstract class Hilt_HookConversationFragment extends ConversationFragment implements GeneratedComponentManagerHolder {
	  /**
	   * Null until the first attach. Once set it is never replaced, so later attaches reuse the
	   * same wrapper and skip injection.
	   */
	  private ContextWrapper contextWrapper;

	  private volatile FragmentComponentManager componentManager;

	  private final Object componentLock = new Object();

	  private boolean injected = false;

	  private void initializeComponentContext() {
	    // Wrapping comes before injection because the component manager resolves the fragment
	    // component through the attached host.
	    if (contextWrapper == null) {
	      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
	      injectIfNeeded();
	    }
	  }

	  @Override
	  public final Object generatedComponent() {
	    return componentManager().generatedComponent();
	  }

	  @Override
	  public Context getContext() {
	    // Returns the wrapper rather than the host context, so this is null before onAttach.
	    return contextWrapper;
	  }

	  @Override
	  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	    return DefaultViewModelFactories.getFragmentFactory(this);
	  }

	  @Override
	  @CallSuper
	  @MainThread
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    ContextWrapper wrappedContextFromHilt = contextWrapper;
	    // Rejects a second attach to a different activity, because the existing wrapper and the
	    // injected members belong to the first one. Attaching again to the same activity passes.
	    Preconditions.checkState(
	        wrappedContextFromHilt == null
	            || FragmentComponentManager.findActivity(wrappedContextFromHilt) == activity,
	        "onAttach called multiple times with different Context! Hilt Fragments"
	            + " should not be retained.");
	    initializeComponentContext();
	  }

	  @Override
	  @CallSuper
	  public void onAttach(Context context) {
	    super.onAttach(context);
	    initializeComponentContext();
	  }

	  @Override
	  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
	    // Builds a new wrapper around the parent's inflater context on every call, so views
	    // inflated by this fragment see a context tied to its component manager.
	    return LayoutInflater.from(
	        FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	  }

	  public final FragmentComponentManager componentManager() {
	    // Double-checked locking on the volatile field, so only one manager is ever created even
	    // under concurrent calls.
	    if (componentManager == null) {
	      synchronized (componentLock) {
	        if (componentManager == null) {
	          componentManager = createComponentManager();
	        }
	      }
	    }
	    return componentManager;
	  }

	  protected FragmentComponentManager createComponentManager() {
	    return new FragmentComponentManager(this);
	  }

	  protected void injectIfNeeded() {
	    if (!injected) {
	      // The flag is set before injecting, so injection is attempted once per fragment instance
	      // even if onAttach runs again.
	      injected = true;
	      HookConversationFragment_GeneratedInjector injector = (HookConversationFragment_GeneratedInjector) generatedComponent();
	      UnsafeCasts.unsafeCast(this);
	      injector.inject((HookConversationFragment) this);
	    }
	  }
	}
