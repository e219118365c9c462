/*
 * Builds SubscribeViewModel for Dagger in two steps. The constructor receives a repository from
 * repositoryProvider, and then the inherited BaseViewModel fields are filled through
 * BaseViewModel_MembersInjector's static helpers.
 */
package com.velnerio.prod.ui.component.bill;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;
import com.velnerio.prod.ui.base.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeViewModel_Factory implements Factory<SubscribeViewModel>
{
	private Provider<DataRepository> repositoryProvider;

	private Provider<DataRepository> dataRepositoryProvider;

	private Provider<ErrorManager> errorManagerProvider;

	public SubscribeViewModel_Factory(Provider<DataRepository> repositoryProvider,
			Provider<DataRepository> dataRepositoryProvider,
			Provider<ErrorManager> errorManagerProvider) {
		this.repositoryProvider = repositoryProvider;
		this.dataRepositoryProvider = dataRepositoryProvider;
		this.errorManagerProvider = errorManagerProvider;
	}

	public static SubscribeViewModel newInstance(DataRepository repository) {
		return new SubscribeViewModel(repository);
	}

	@Override
	public SubscribeViewModel get() {
		// The instance must exist before its fields can be set. The two repository providers are
		// queried separately, so the constructor argument and baseRepository are the same object
		// only if provider scoping makes them so.
		SubscribeViewModel instance = newInstance(repositoryProvider.get());
		BaseViewModel_MembersInjector.injectDataRepository(instance, dataRepositoryProvider.get());
		BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
		return instance;
	}
}
