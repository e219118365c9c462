/*
 * Wires Hilt injection into SearchFragment on top of BaseFragment. On the first attach,
 * initComponentContext wraps the host context and then calls injectFragment. injectFragment gets
 * the fragment component from componentManager() and uses it, as a
 * SearchFragment_GeneratedInjector, to fill SearchFragment's fields. The manager is built lazily
 * under componentLock. componentContext and injected are set from the attach callbacks. getContext
 * and onGetLayoutInflater give out contexts wrapped with this fragment, so lookups and inflated
 * views can reach fragment-level bindings.
 */
package com.velnerio.prod.ui.component.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.ui.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach. Once set, getContext returns it, and its non-null value makes
   * initComponentContext do nothing.
   */
  private ContextWrapper componentContext;

  /**
   * volatile, so the unlocked read in componentManager() never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's own getContext returns componentContext,
      // which is still null at this point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking. The outer null test skips the lock once the manager exists. The inner
   * test stops two threads that both saw null from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  /**
   * The instance must be a SearchFragment, since the inject call takes that type after the
   * unchecked cast.
   */
  protected void injectFragment() {
    if (!injected) {
      // The flag is set before inject runs, so a second call, even one made during injection,
      // skips it.
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent())
          .inject(
              UnsafeCasts.unsafeCast(this));
    }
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
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException if the fragment already holds a wrapped context from a
    // different activity, such as a retained fragment reattached after recreation. A first attach,
    // or a reattach to the same activity, passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads end here. Whichever runs first wraps the context and injects; the null
    // check makes the later call a no-op.
    initComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater's context with this fragment, so inflated views resolve against the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
