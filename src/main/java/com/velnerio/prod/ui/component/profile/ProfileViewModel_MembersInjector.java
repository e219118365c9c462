package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Its injectMembers is empty, so it adds no field injection to ProfileViewModel.
 */
public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  @Override
  public void injectMembers(ProfileViewModel instance) {
  }
}
