/*
 * Members injector for UserInfoViewModel; its injectMembers is empty, so no members are injected.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class UserInfoViewModel_MembersInjector implements MembersInjector<UserInfoViewModel> {
  @Override
  public void injectMembers(UserInfoViewModel instance) {
  }
}
