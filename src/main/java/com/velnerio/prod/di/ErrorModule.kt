/*
 * Hilt module for the singleton component with no bindings declared.
 */
package com.velnerio.prod.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ErrorModule {

}
