/*
 * Fills the two injected fields of a BaseViewModel, baseRepository and errorManager, from Dagger
 * providers. injectMembers takes one value from each provider and writes it through the two static
 * helpers. The view-model factories for SubscribeViewModel and ConversationViewModel call these
 * same helpers directly after constructing their instance.
 */
package com.velnerio.prod.ui.base;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel>
{
	private final Provider<DataRepository> dataRepositoryProvider;

	private final Provider<ErrorManager> errorManagerProvider;

	public BaseViewModel_MembersInjector(Provider<DataRepository> dataRepositoryProvider,
			Provider<ErrorManager> errorManagerProvider)
	{
		this.dataRepositoryProvider = dataRepositoryProvider;
		this.errorManagerProvider = errorManagerProvider;
	}

	public static MembersInjector<BaseViewModel> create(Provider<DataRepository> dataRepositoryProvider,
			Provider<ErrorManager> errorManagerProvider)
	{
		return new BaseViewModel_MembersInjector(dataRepositoryProvider, errorManagerProvider);
	}

	@Override
	public void injectMembers(BaseViewModel instance)
	{
		// Each call asks the providers again, so whether view models share one repository or error
		// manager depends on how those providers are scoped.
		injectDataRepository(instance, dataRepositoryProvider.get());
		injectErrorManager(instance, errorManagerProvider.get());
	}

	@InjectedFieldSignature("com.velnerio.prod.ui.base.BaseViewModel.errorManager")
	public static void injectErrorManager(BaseViewModel instance, ErrorManager errorManager)
	{
		instance.errorManager = errorManager;
	}

	/**
	 * Writes the field directly, so baseRepository must stay visible to this package in
	 * BaseViewModel; a null argument is stored as is.
	 */
	@InjectedFieldSignature("com.velnerio.prod.ui.base.BaseViewModel.baseRepository")
	public static void injectDataRepository(BaseViewModel instance, DataRepository dataRepository)
	{
		instance.baseRepository = dataRepository;
	}
}
