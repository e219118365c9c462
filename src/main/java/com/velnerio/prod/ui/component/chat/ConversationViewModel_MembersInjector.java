package com.velnerio.prod.ui.component.chat;

import dagger.MembersInjector;

/**
 * Injects nothing. The inherited fields are injected by ConversationViewModel_Factory.
 */
public final class ConversationViewModel_MembersInjector implements MembersInjector<ConversationViewModel>
{
	@Override
	public void injectMembers(ConversationViewModel instance) {
	}
}
