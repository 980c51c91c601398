// Stand-in for the renlarix SDK's parsed ad markup response.
package com.renlarix.sdk.internal.repository;

public final class ParsedAdMarkupResponse {
}
