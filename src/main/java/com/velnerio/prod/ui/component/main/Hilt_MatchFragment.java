/*
 * Injects MatchFragment through Hilt when the fragment is attached. Each onAttach overload goes
 * through initContext. On the first call, initContext builds a wrapper around the host context and
 * then runs inject, so injection happens once per instance. getContext returns that wrapper rather
 * than the host context, and onGetLayoutInflater wraps the inflater's context as well. The
 * Activity overload rejects a later attach to a different activity.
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

public abstract class Hilt_MatchFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null before attach; this is also what getContext returns in that period.
   */
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      // Reads the host context through super.getContext, since the overridden getContext would
      // still return null here.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Injection happens only when the wrapper is first created, so a repeat attach does not
      // inject again.
      inject();
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Built on first use under double-checked locking; the volatile field makes the unlocked
          // read see a fully built manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag goes up before injecting, so a re-entrant call cannot inject a second time.
      injected = true;
      ((MatchFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // With no wrapper yet, any activity passes; once a wrapper exists, the new activity must be
    // the same one the wrapper resolves to, or the check fails.
    Preconditions.checkState(
    wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same initialization as the Activity overload, but without the same-activity check.
    initContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The inflater gets a context wrapper tied to this fragment, so layouts it inflates use that
    // context rather than the plain host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
