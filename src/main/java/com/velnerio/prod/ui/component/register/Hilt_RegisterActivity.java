/*
 * Injects RegisterActivity from a Hilt activity component before BaseActivity's onCreate runs.
 * onCreate calls inject, which gets the component through generatedComponent, backed by a lazily
 * created ActivityComponentManager. It casts the component to RegisterActivity_GeneratedInjector
 * and passes this activity to it. An injected flag limits member injection to one pass per
 * instance.
 */
package com.velnerio.prod.ui.component.register;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link RegisterActivity} through its Hilt activity component.
 */
public abstract class Hilt_RegisterActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Dagger Internal code
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Dagger Internal code
   */
  private final Object componentManagerLock = new Object();

  /**
   * Whether members have already been injected.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested without an explicit factory are created through Hilt's activity
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field means racing threads build only one manager.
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Dagger Internal code
   */
  protected void inject() {
    if (!injected) {
      // Setting the flag first makes any later inject call return without injecting again.
      injected = true;
      ((RegisterActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting first means fields are set before BaseActivity's onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
