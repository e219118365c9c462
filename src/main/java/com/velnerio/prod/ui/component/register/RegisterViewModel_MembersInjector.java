/*
 * Supplies a MembersInjector for RegisterViewModel whose injectMembers leaves the instance
 * unchanged.
 */
package com.velnerio.prod.ui.component.register;

import dagger.MembersInjector;

public final class RegisterViewModel_MembersInjector implements MembersInjector<RegisterViewModel> {
  @Override
  public void injectMembers(RegisterViewModel instance) {
    // No members to inject.
  }
}
