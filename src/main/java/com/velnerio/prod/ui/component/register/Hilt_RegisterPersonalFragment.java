package com.velnerio.prod.ui.component.register;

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

/**
 * Base class that injects {@link RegisterPersonalFragment} through its Hilt fragment component.
 */
public abstract class Hilt_RegisterPersonalFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Dagger Internal code
   */
  private ContextWrapper componentContext;

  /**
   * Dagger Internal code
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Dagger Internal code
   */
  private final Object componentManagerLock = new Object();

  /**
   * Whether members have already been injected.
   */
  private boolean injected = false;

  /**
   * componentContext doubles as the done-marker. Only the first onAttach builds it and injects,
   * and nothing shown resets it.
   */
  private void injectIfNeeded() {
    if (componentContext == null) {
      componentContext= FragmentComponentManager.createContextWrapper(super.getContext(), this);

      // The context is assigned before inject so injected code calling getContext gets the wrapped
      // context, not null.
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This holds on first attach, or when findActivity resolves the stored context to this same activity. A
    // fragment reattached to another activity fails it.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Layouts inflate through the inflater FragmentComponentManager.createContextWrapper builds from the parent
    // inflater and this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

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
   * Dagger Internal code
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Dagger Internal code
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegisterPersonalFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
