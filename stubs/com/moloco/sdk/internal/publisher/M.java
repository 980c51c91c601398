// Stand-in for the Moloco SDK (R8 host class of string and map helpers).
package com.moloco.sdk.internal.publisher;

import java.nio.charset.CharsetDecoder;
import java.util.Map;

import app.http.HttpResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import request.RequestData;

public final class M {
    private M() {
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean p(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True for text with something other than whitespace. */
    public static boolean r(String s) {
        return !p(s);
    }

    /** True for a null or empty map. */
    public static boolean q(Map map) {
        return map == null || map.isEmpty();
    }

    /** The request a response answers. */
    public static RequestData o(HttpResponse response) {
        return response.getRequestData();
    }

    /** A suspending step with nothing to wait for here: it finishes at once. */
    public static Object f(Object input, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /** A suspending decode with nothing to read here: it finishes at once. */
    public static Object g(Object input, CharsetDecoder decoder, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
