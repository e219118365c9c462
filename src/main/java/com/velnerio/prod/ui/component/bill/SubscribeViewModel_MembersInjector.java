/*
 * Injects nothing into SubscribeViewModel; SubscribeViewModel_Factory sets its inherited fields
 * instead.
 */
package com.velnerio.prod.ui.component.bill;

import dagger.MembersInjector;

public final class SubscribeViewModel_MembersInjector implements MembersInjector<SubscribeViewModel>
{
	@Override
	public void injectMembers(SubscribeViewModel instance) {
	}
}
