/*
 * Member injector for MainViewModel whose injectMembers sets nothing.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  @Override
  public void injectMembers(MainViewModel instance) {
  }
}
