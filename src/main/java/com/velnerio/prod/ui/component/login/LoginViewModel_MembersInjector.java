/*
 * Empty member injector; LoginViewModel_Factory injects the inherited members itself.
 */
package com.velnerio.prod.ui.component.login;

import dagger.MembersInjector;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  @Override
  public void injectMembers(LoginViewModel instance) {
  }
}
