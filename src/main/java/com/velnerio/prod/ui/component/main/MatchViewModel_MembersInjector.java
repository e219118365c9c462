/*
 * Member injector for MatchViewModel whose injectMembers has an empty body.
 */
package com.velnerio.prod.ui.component.main;

import dagger.MembersInjector;

public final class MatchViewModel_MembersInjector implements MembersInjector<MatchViewModel> {
  @Override
  public void injectMembers(MatchViewModel instance) {
  }
}
