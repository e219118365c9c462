/*
 * Empty Hilt module installed in the singleton component; it adds no bindings.
 */
package com.velnerio.prod.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataModule
