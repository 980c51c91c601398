/*
 * Builds the SDK's services on demand: each ServiceFactory is a zero-argument function whose id
 * picks one branch of invoke, and the companion holds one prebuilt instance for each id from 0 to
 * 26. Branches fetch their own dependencies from other modules such as NetworkModule,
 * TrackingModule and DeviceModule, so the dependency chain runs through those modules; for
 * example, InitApi needs TrackingModule.idProvider, and the IdProvider branch needs
 * TrackingModule.idRepository. Any id without its own branch returns the preferences file, and the
 * data store branch uses such an instance as its file producer.
 */
package com.moloco.sdk.service_locator

import X6.k_2
import android.support.v4.media.g
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import appcontext.ApplicationContext
import com.moloco.sdk.internal.PlaybackStateEvent
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.internal.error.crash.CrashReportingService
import com.moloco.sdk.internal.error.crash.filters.SdkCrashFilter
import com.moloco.sdk.internal.http.HttpClientSetup
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.PreferenceDataStoreService
import com.moloco.sdk.internal.services.ProtoDataMapper
import com.moloco.sdk.internal.services.RegionService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.UserAgentService
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.events.DefaultEventHandler
import com.moloco.sdk.internal.services.events.EventSettings
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.proto.ProtoSizeEstimator
import com.moloco.sdk.internal.services.usertracker.IdProvider
import com.moloco.sdk.internal.services.usertracker.IdRepository
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.defaultMediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.AndroidPersistentWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequestImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentStoreProvider
import crashhandling.CrashEventHandler
import download.MediaDownloader
import files.ContextFileProvider
import ids.IdGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import stream.MediaStreamLoader
import kotlin.jvm.internal.Lambda
import java.io.File

/**
 * Initializers for the service locator's lazily created dependencies, selected by [id].
 */
class ServiceFactory(arity: Int, val id: Int) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Ids 0 through 26 each get an instance here; id 27 is created only inside branch 23.
     */
    companion object {
        val factory0 = ServiceFactory(0, 0)
        val factory1 = ServiceFactory(0, 1)
        val factory2 = ServiceFactory(0, 2)
        val factory3 = ServiceFactory(0, 3)
        val factory4 = ServiceFactory(0, 4)
        val factory5 = ServiceFactory(0, 5)
        val factory6 = ServiceFactory(0, 6)
        val factory7 = ServiceFactory(0, 7)
        val factory8 = ServiceFactory(0, 8)
        val factory9 = ServiceFactory(0, 9)
        val factory10 = ServiceFactory(0, 10)
        val factory11 = ServiceFactory(0, 11)
        val factory12 = ServiceFactory(0, 12)
        val factory13 = ServiceFactory(0, 13)
        val factory14 = ServiceFactory(0, 14)
        val factory15 = ServiceFactory(0, 15)
        val factory16 = ServiceFactory(0, 16)
        val factory17 = ServiceFactory(0, 17)
        val factory18 = ServiceFactory(0, 18)
        val factory19 = ServiceFactory(0, 19)
        val factory20 = ServiceFactory(0, 20)
        val factory21 = ServiceFactory(0, 21)
        val factory22 = ServiceFactory(0, 22)
        val factory23 = ServiceFactory(0, 23)
        val factory24 = ServiceFactory(0, 24)
        val factory25 = ServiceFactory(0, 25)
        val factory26 = ServiceFactory(0, 26)
    }

    /**
     * Every call builds a fresh object, the when on id picks which one, and because the return
     * type is Any, callers must cast to the service they expect.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> AnalyticsService(
                NetworkModule.persistentHttpRequest(),
                TrackingModule.eventRecorder(),
                TrackingModule.eventSettings
            )

            // Branches 1 and 4 pass g the same pair of arguments: the proto data mapper and the
            // shared persistent store.
            1 -> ErrorReportingService(
                ConfigModule.configService,
                g(ProtoModule.protoDataMapper(), PersistentStoreProvider.persistentStore)
            )

            2 -> SingleObserverBackgroundThenForegroundAnalyticsListener(
                AnalyticsModule.analyticsService,
                ProtoModule.protoDataMapper()
            )

            3 -> ConfigService()
            // Crash events go through a handler whose filter list holds a single SdkCrashFilter.
            4 -> CrashReportingService(
                CrashEventHandler(
                    listOf(SdkCrashFilter()),
                    g(ProtoModule.protoDataMapper(), PersistentStoreProvider.persistentStore)
                )
            )

            // The device, app, connectivity, network and region services each take a new
            // ApplicationContext(null) rather than sharing one.
            5 -> DeviceInfoService(ApplicationContext(null))
            6 -> AppInfoService(ApplicationContext(null))
            7 -> ConnectivityService(ApplicationContext(null))
            8 -> NetworkInfoService(ApplicationContext(null))
            9 -> RegionService(ApplicationContext(null))
            10 -> InitApi(
                DeviceModule.networkInfoService(),
                DeviceModule.deviceInfoService(),
                TrackingModule.idProvider,
                NetworkModule.httpClient()
            )

            11 -> InitService(InitModule.initApi)
            12 -> {
                // The app's package name is read when the cache is built and handed to InitCache
                // along with the persistent store.
                val packageName = ApplicationContext(null).packageName
                InitCache(packageName, PersistentStoreProvider.persistentStore)
            }

            13 -> {
                // The stream loader and the downloader use the same connectivity service, error
                // reporting service and HTTP client accessors; only the loader also takes the
                // media config.
                val streamLoader = MediaStreamLoader(
                    MediaModule.mediaConfig,
                    DeviceModule.connectivityService,
                    AnalyticsModule.errorReportingService(),
                    NetworkModule.httpClient()
                )
                val mediaConfig = MediaModule.mediaConfig
                val downloader = MediaDownloader(
                    DeviceModule.connectivityService,
                    AnalyticsModule.errorReportingService(),
                    NetworkModule.httpClient()
                )
                val fileProvider = ContextFileProvider(ApplicationContext(null), 1)
                MediaCacheRepository(mediaConfig, downloader, streamLoader, fileProvider)
            }

            // Asks the config service for a MediaConfig, passing defaultMediaConfig as the default
            // value.
            14 -> ConfigModule.configService.getConfig(MediaConfig::class.java, defaultMediaConfig)
            15 -> ScreenInfoService(ApplicationContext(null))
            16 -> ProtoSizeEstimator()
            17 -> ProtoDataMapper()
            18 -> PlaybackStateEvent()
            19 -> {
                // Device info, network info and the app key are read once here, so the client is
                // set up with the values current at build time.
                val deviceInfo = DeviceModule.deviceInfoService().deviceInfo()
                val networkInfo = DeviceModule.networkInfoService().networkInfo()
                val appKey = Moloco.appKey
                k_2.a(HttpClientSetup(deviceInfo, appKey, networkInfo, 2))
            }

            20 -> UserAgentService(
                ApplicationContext(null),
                DeviceModule.networkInfoService()
            )

            21 -> PersistentHttpRequestImpl(NetworkModule.worker)
            22 -> AndroidPersistentWorker(ApplicationContext(null))
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val produceFile = ServiceFactory(0, 27) as () -> File
                // The store gets no corruption handler and no migrations, and it runs on an IO
                // scope with a SupervisorJob, so a failed child job does not cancel the scope.
                PreferenceDataStoreService(
                    dataStore = PreferenceDataStoreFactory.create(
                        corruptionHandler = null,
                        migrations = emptyList(),
                        scope = CoroutineScope(
                            Dispatchers.IO + SupervisorJob()
                        ),
                        produceFile = produceFile
                    )
                )
            }

            24 -> {
                // The handler is assigned after construction, so the returned settings always
                // carry DefaultEventHandler.
                val eventSettings = EventSettings()
                eventSettings.handler = DefaultEventHandler
                eventSettings
            }

            // IdRepository and IdProvider cast this service to PreferenceDataStoreService, the
            // type that branch 23 produces.
            25 -> IdRepository(
                dataStoreService = DataStoreModule.dataStoreService
            )

            // Each IdProvider gets a new IdGenerator and its own mutex, so calls are serialized
            // only on the same instance.
            26 -> IdProvider(
                idGenerator = IdGenerator(),
                idRepository = TrackingModule.idRepository
            )

            else -> {
                // File backing the SDK's preferences data store
                val context = ApplicationContext(null)
                // Preferences DataStore files must end in .preferences_pb, so this resolves to
                // filesDir/datastore/moloco_sdk_preferences.preferences_pb.
                val fileName = "moloco_sdk_preferences" + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }
        }
    }
}
