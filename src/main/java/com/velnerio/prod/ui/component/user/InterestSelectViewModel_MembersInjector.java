package com.velnerio.prod.ui.component.user;

import dagger.MembersInjector;

/**
 * Injects nothing; the factory sets this view model's fields through
 * BaseViewModel_MembersInjector.
 */
public final class InterestSelectViewModel_MembersInjector implements MembersInjector<InterestSelectViewModel> {
  @Override
  public void injectMembers(InterestSelectViewModel instance) {
  }
}
