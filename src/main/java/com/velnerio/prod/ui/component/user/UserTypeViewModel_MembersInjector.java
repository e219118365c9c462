package com.velnerio.prod.ui.component.user;

import dagger.MembersInjector;

/**
 * Injects nothing; the factory sets this view model's fields through
 * BaseViewModel_MembersInjector.
 */
public final class UserTypeViewModel_MembersInjector implements MembersInjector<UserTypeViewModel> {
  @Override
  public void injectMembers(UserTypeViewModel instance) {
  }
}
