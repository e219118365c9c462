/*
 * Member injector for SearchPreferenceViewModel. injectMembers sets no fields.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class SearchPreferenceViewModel_MembersInjector implements MembersInjector<SearchPreferenceViewModel> {
  @Override
  public void injectMembers(SearchPreferenceViewModel instance) {
  }
}
