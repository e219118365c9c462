/*
 * Base activity that wires MultiSelectOptionActivity into Hilt. onCreate injects before calling
 * super.onCreate; inject reaches the activity component through generatedComponent, which comes
 * from an ActivityComponentManager that componentManager builds lazily, once per instance.
 * getDefaultViewModelProviderFactory returns Hilt's activity factory so view models receive their
 * dependencies. inject casts this to MultiSelectOptionActivity, so only that subclass may extend
 * it.
 */
package com.velnerio.prod.ui.component.profile;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_MultiSelectOptionActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so a thread that skips the lock still sees a fully built manager once another thread
   * has stored it.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-shot guard; it needs no lock because onCreate runs on the main thread.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent(
      ) {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  /**
   * Subclasses can override this to supply another manager; componentManager caches whatever it
   * returns.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Creates the component manager on first use, guarded by double-checked locking.
   */
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Injects this activity once through its generated entry point.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call made during injection returns at once instead of
      // injecting a second time.
      injected = true;
      ((MultiSelectOptionActivity_GeneratedInjector) generatedComponent()).inject((MultiSelectOptionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting first means the injected fields are already set when super.onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
