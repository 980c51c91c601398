// Stand-in for the Moloco SDK's service locator (InitModule): the init API, made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitApi

object InitModule {
    val initApi: InitApi by lazy { ServiceFactory.factory10() as InitApi }
}
