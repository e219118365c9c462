package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Has no injection methods, so it adds no field injection to ProfileViewModel.
 */
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
}
