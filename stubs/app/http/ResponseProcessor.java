// Stand-in for an HTTP client's response pipeline steps (renamed app.http.ResponseProcessor): suspending filter, parse and transform.
package app.http;

import kotlin.coroutines.Continuation;

public interface ResponseProcessor {
    Object filter(Object input, Continuation continuation);

    Object parse(Continuation continuation);

    Object transform(Object input, Continuation continuation);
}
