/*
 * Base fragment that connects ProfilePreviewFragment to Hilt. The first attach wraps the host
 * context via FragmentComponentManager.createContextWrapper and runs inject once; getContext
 * returns that wrapper from then on. onGetLayoutInflater wraps the inflater's context likewise, so
 * views inflated here resolve the fragment's component. onAttach(Activity) rejects a repeat attach
 * whose activity differs from the wrapped one. generatedComponent comes from a
 * FragmentComponentManager created lazily under a lock, and inject casts it to the fragment's
 * entry point.
 */
package com.velnerio.prod.ui.component.profile;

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

abstract public class Hilt_ProfilePreviewFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first attach, then holds the wrapped context returned by getContext.
   */
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by both onAttach overloads; the null check below makes wrapping and injection happen
   * once.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null before the first attach, because only initContext assigns the wrapper.
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent(
      ) {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected FragmentComponentManager createComponentManager() {
    // Subclasses may override to return another manager; componentManager keeps the first result.
    return new FragmentComponentManager(this);
  }

  /**
   * Creates the component manager on first use, guarded by double-checked locking.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects this fragment once through its generated entry point.
   */
  protected void inject() {
    if (!injected) {
      // Flag set ahead of injection, so any nested call during inject returns at once.
      injected = true;
      ((ProfilePreviewFragment_GeneratedInjector) generatedComponent()).inject((ProfilePreviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = contextWrapper;
    // Stops reuse across hosts: with a wrapper already set, its activity must be the one passed
    // here, or the check fails with the message shown.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // A second call within the same attach leaves the existing wrapper and skips injection.
    initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so inflated views see this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
