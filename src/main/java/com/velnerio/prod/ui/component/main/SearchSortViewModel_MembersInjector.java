/*
 * Member injector for SearchSortViewModel whose injectMembers leaves the instance untouched.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class SearchSortViewModel_MembersInjector implements MembersInjector<SearchSortViewModel> {
  @Override
  public void injectMembers(SearchSortViewModel instance) {
  }
}
