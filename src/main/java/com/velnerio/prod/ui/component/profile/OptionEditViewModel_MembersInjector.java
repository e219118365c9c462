package com.velnerio.prod.ui.component.profile;

import dagger.MembersInjector;

/**
 * Has no injection methods, so it adds no field injection to OptionEditViewModel.
 */
public final class OptionEditViewModel_MembersInjector implements MembersInjector<OptionEditViewModel> {
}
