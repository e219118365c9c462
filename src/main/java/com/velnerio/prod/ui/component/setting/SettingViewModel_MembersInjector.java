/*
 * Members injector for SettingViewModel whose injectMembers sets nothing, leaving the instance
 * unchanged as given.
 */
package com.velnerio.prod.ui.component.setting;

import dagger.MembersInjector;

public final class SettingViewModel_MembersInjector implements MembersInjector<SettingViewModel> {
  @Override
  public void injectMembers(SettingViewModel instance) {
  }
}
