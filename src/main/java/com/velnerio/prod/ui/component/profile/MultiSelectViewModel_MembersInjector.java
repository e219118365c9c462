package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Its injectMembers is empty, so it adds no field injection to MultiSelectViewModel.
 */
public final class MultiSelectViewModel_MembersInjector implements MembersInjector<MultiSelectViewModel> {
  @Override
  public void injectMembers(MultiSelectViewModel instance) {
  }
}
