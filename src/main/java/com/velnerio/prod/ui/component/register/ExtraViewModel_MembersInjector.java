/*
 * Supplies a MembersInjector for ExtraViewModel whose injectMembers leaves the instance unchanged.
 */
package com.velnerio.prod.ui.component.register;

import dagger.MembersInjector;

public final class ExtraViewModel_MembersInjector implements MembersInjector<ExtraViewModel> {
  @Override
  public void injectMembers(ExtraViewModel instance) {
    // No members to inject.
  }
}
