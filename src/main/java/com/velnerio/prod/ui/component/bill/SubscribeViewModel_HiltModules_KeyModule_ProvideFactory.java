package com.velnerio.prod.ui.component.bill;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String>
{
	@Override
	public String get() {
		return provideKey();
	}

	/**
	 * Returns the key from KeyModule.key().
	 */
	public static String provideKey() {
		return Preconditions.d(SubscribeViewModel_HiltModules.KeyModule.key());
	}

	private static final class InstanceHolder {
	}
}
