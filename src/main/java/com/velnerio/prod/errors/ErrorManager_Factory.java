/*
 * Supplies ErrorManager instances to Dagger. get() takes an ErrorMapper from the stored provider
 * and passes it to newInstance, which calls the constructor directly, so every get() builds a new
 * ErrorManager.
 */
package com.velnerio.prod.errors;

import com.velnerio.prod.data.error.mapper.ErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorManager_Factory implements Factory<ErrorManager>
{
	private final Provider<ErrorMapper> errorMapperProvider;

	public ErrorManager_Factory(Provider<ErrorMapper> errorMapperProvider)
	{
		this.errorMapperProvider = errorMapperProvider;
	}

	public static ErrorManager_Factory create(Provider<ErrorMapper> errorMapperProvider)
	{
		return new ErrorManager_Factory(errorMapperProvider);
	}

	public static ErrorManager newInstance(ErrorMapper errorMapper)
	{
		return new ErrorManager(errorMapper);
	}

	@Override
	public ErrorManager get()
	{
		return newInstance(errorMapperProvider.get());
	}
}
