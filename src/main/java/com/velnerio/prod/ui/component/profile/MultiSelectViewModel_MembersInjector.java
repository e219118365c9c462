package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Has no injection methods, so it adds no field injection to MultiSelectViewModel.
 */
public final class MultiSelectViewModel_MembersInjector implements MembersInjector<MultiSelectViewModel> {
}
