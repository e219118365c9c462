/*
 * Exposes the ConversationViewModel key as a Dagger factory. get and provide both return
 * KeyModule.key() after Preconditions rejects a null result.
 */
package com.velnerio.prod.ui.component.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String>
{
	@Override
	public String get() {
		return provide();
	}

	public static String provide() {
		return Preconditions.checkNotNullFromProvides(ConversationViewModel_HiltModules.KeyModule.key());
	}

	private static final class InstanceHolder {
	}
}
