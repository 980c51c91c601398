/*
 * Abstract response whose subclasses supply request data, body content, headers, trailers, status
 * and version. toString prints the URL reached through M.o together with the status, as
 * HttpResponse[url, status].
 */
package app.http;

import analytics.AnalyticsEvent;
import analytics.AnalyticsFile;
import analytics.MessageSource;

import com.moloco.sdk.internal.publisher.M;

import headers.HeaderBlock;
import playback.PlaybackStateEvent;
import request.RequestData;

public abstract class HttpResponse implements MessageSource, PlaybackStateEvent {
   @Override
   public final String toString() {
      return "HttpResponse[" + M.o(this).getUrl() + ", " + this.getStatus() + "]";
   }

   public abstract RequestData getRequestData();

   public abstract io.ktor.utils.io.r_2 getContent();

   public abstract HeaderBlock getHeaders();

   public abstract AnalyticsEvent getStatus();

   public abstract AnalyticsFile getVersion();

   public abstract HeaderBlock getTrailers();
}
