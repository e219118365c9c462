package com.velnerio.prod.ui.base;

import com.velnerio.prod.data.DataRepository;
import com.velnerio.prod.errors.ErrorManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the base view model's injected fields after construction, so these fields are still unset
 * while any constructor runs.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel>
{
	/**
	 * The annotation string must name the field assigned below. If that field is renamed or moved,
	 * both must change together.
	 */
	@InjectedFieldSignature("com.velnerio.prod.ui.base.BaseViewModel.errorManager")
	public static void injectErrorManager(BaseViewModel instance, ErrorManager errorManager)
	{
		instance.errorManager = errorManager;
	}

	@InjectedFieldSignature("com.velnerio.prod.ui.base.BaseViewModel.dataRepository")
	public static void injectDataRepository(BaseViewModel instance, DataRepository dataRepository)
	{
		instance.dataRepository = dataRepository;
	}
}
