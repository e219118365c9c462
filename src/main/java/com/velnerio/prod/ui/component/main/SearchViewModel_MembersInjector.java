/*
 * Members injector for SearchViewModel; injectMembers is empty, so nothing gets injected.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  @Override
  public void injectMembers(SearchViewModel instance) {
  }
}
