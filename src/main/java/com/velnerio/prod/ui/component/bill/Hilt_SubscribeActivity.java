/*
 * Base for SubscribeActivity that wires Hilt injection into the activity. onCreate calls
 * injectIfNeeded, which gets the activity component from a lazily created
 * ActivityComponentManager. It casts that component to SubscribeActivity_GeneratedInjector and
 * injects this instance. View models come from Hilt's default activity factory.
 */
package com.velnerio.prod.ui.component.bill;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.velnerio.prod.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SubscribeActivity extends BaseActivity implements GeneratedComponentManagerHolder
{
	private volatile ActivityComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	@Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this);
	}

	public final ActivityComponentManager componentManager() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// manager, and the lock keeps two threads from creating separate managers.
		if (componentManager == null) {
			synchronized (componentLock) {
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

	protected void injectIfNeeded() {
		if (!injected) {
			// The flag is set before injecting, so a repeated call never injects twice, even if
			// the first attempt threw.
			injected = true;
			SubscribeActivity_GeneratedInjector injector = ((SubscribeActivity_GeneratedInjector) (generatedComponent()));
			UnsafeCasts.unsafeCast(this);
			injector.inject(((SubscribeActivity) (this)));
		}
	}

	@Override
	@CallSuper
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injection runs before super.onCreate so injected fields are already set when
		// BaseActivity's onCreate runs.
		injectIfNeeded();
		super.onCreate(savedInstanceState);
	}
}
