/*
 * Registers ConversationViewModel with Hilt's view-model support. KeyModule adds the class name to
 * the key set in the activity-retained component. BindsModule is installed in the view-model
 * component and declares no bindings.
 */
package com.velnerio.prod.ui.component.chat;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoSet;

@OriginatingElement(topLevelClass = ConversationViewModel.class)
public final class ConversationViewModel_HiltModules
{
	private ConversationViewModel_HiltModules() {
	}

	@dagger.Module
	@InstallIn(ViewModelComponent.class)
	public abstract static class BindsModule {
	}

	@dagger.Module
	@InstallIn(ActivityRetainedComponent.class)
	public static final class KeyModule {
		private KeyModule() {
		}

		@Provides
		@IntoSet
		@HiltViewModelMap.KeySet
		public static String key() {
			// This is the fully qualified name of ConversationViewModel, so renaming or moving
			// that class requires changing this string.
			return "com.velnerio.prod.ui.component.chat.ConversationViewModel";
		}
	}
}
