// Stand-in for the Moloco SDK's service locator (ProtoModule): the proto data mapper, made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ProtoDataMapper

object ProtoModule {
    private val mapper: ProtoDataMapper by lazy { ServiceFactory.factory17() as ProtoDataMapper }

    fun protoDataMapper(): ProtoDataMapper = mapper
}
