/*
 * Member injector with an empty injectMembers; UserDetailViewModel_Factory sets the base-class
 * members instead.
 */
package com.velnerio.prod.ui.component.details;

import dagger.MembersInjector;

public final class UserDetailViewModel_MembersInjector implements MembersInjector<UserDetailViewModel> {
  @Override
  public void injectMembers(UserDetailViewModel instance) {
  }
}
