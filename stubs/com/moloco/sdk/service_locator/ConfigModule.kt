// Stand-in for the Moloco SDK's service locator (ConfigModule): the config service, made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.config.ConfigService

object ConfigModule {
    val configService: ConfigService by lazy { ServiceFactory.factory3() as ConfigService }
}
