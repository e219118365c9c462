/*
 * Builds ConversationViewModel for Dagger in two steps. The constructor receives a repository from
 * repositoryProvider, and then the inherited BaseViewModel fields are filled through
 * BaseViewModel_MembersInjector's static helpers.
 */
package com.velnerio.prod.ui.component.chat;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel>
{
	private Provider<DataRepository> repositoryProvider;

	private Provider<DataRepository> dataRepositoryProvider;

	private Provider<ErrorManager> errorManagerProvider;

	public ConversationViewModel_Factory(Provider<DataRepository> repositoryProvider,
			Provider<DataRepository> dataRepositoryProvider,
			Provider<ErrorManager> errorManagerProvider) {
		this.repositoryProvider = repositoryProvider;
		this.dataRepositoryProvider = dataRepositoryProvider;
		this.errorManagerProvider = errorManagerProvider;
	}

	public static ConversationViewModel newInstance(DataRepository repository) {
		return new ConversationViewModel(repository);
	}

	@Override
	public ConversationViewModel get() {
		// The instance must exist before its fields can be set. The two repository providers are
		// queried separately, so the constructor argument and baseRepository are the same object
		// only if provider scoping makes them so.
		ConversationViewModel instance = newInstance(repositoryProvider.get());
		BaseViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
		BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
		return instance;
	}
}
