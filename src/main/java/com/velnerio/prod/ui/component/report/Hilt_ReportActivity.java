/*
 * Gives the report screen's activity its Hilt injection: onCreate calls inject before the
 * superclass runs. inject asks the lazily built ActivityComponentManager for its component, casts
 * it to ReportActivity_GeneratedInjector and injects this instance. The manager is created at most
 * once per activity object under componentManagerLock. ViewModels requested without an explicit
 * factory go through Hilt's activity factory.
 */
package com.velnerio.prod.ui.component.report;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReportActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once, under componentManagerLock; volatile so a thread that skips the lock still sees
   * a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager
        // between the first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call to inject, from onCreate or a
      // subclass, does nothing.
      injected = true;
      ((ReportActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate so injected fields are already set while BaseActivity's
    // onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
