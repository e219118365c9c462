package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Its injectMembers is empty, so it adds no field injection to OptionEditViewModel.
 */
public final class OptionEditViewModel_MembersInjector implements MembersInjector<OptionEditViewModel> {
  @Override
  public void injectMembers(OptionEditViewModel instance) {
  }
}
