// Stand-in for the Moloco SDK's proto data mapper.
package com.moloco.sdk.internal.services;

public final class ProtoDataMapper {
}
