/*
 * Hilt module in the singleton component that binds two app-wide dependencies: a CoroutineContext
 * and the NetworkConnectivity implementation.
 */
package com.velnerio.prod.di

import android.content.Context
import com.velnerio.prod.utils.Network
import com.velnerio.prod.utils.NetworkConnectivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Any unqualified CoroutineContext injection gets Dispatchers.IO, so work run in it leaves the
     * main thread.
     */
    @Singleton
    @Provides
    fun provideCoroutineContext(): CoroutineContext {
        return Dispatchers.IO
    }

    /**
     * Built from the application context, so the single instance holds no Activity.
     */
    @Singleton
    @Provides
    fun provideNetworkConnectivity(@ApplicationContext context: Context): NetworkConnectivity =
        Network(context)
}
