/*
 * Collects analytics events, stamps each with a sequence number and a resolved parameter set, and
 * uploads them in batches as a URL-encoded JSON array. enqueue adds to eventQueue under the lock
 * and then calls update. update moves the whole queue into sendQueue when no upload is in flight
 * and the interval has elapsed. buildEventData serializes the batch through the two field helpers,
 * and sendEvents posts it. onSent must run when the upload answers: it empties sendQueue, which
 * lets the next update send, and on failure it first puts the events back.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

public final class AnalyticsReporter {
    /**
     * Events waiting for the next upload; replaced by a fresh Vector each time update hands it
     * over to sendQueue.
     */
    public Vector eventQueue;
    /**
     * Events of the upload in flight; while it is non-empty, update waits until onSent empties it.
     */
    public Vector sendQueue;
    /**
     * Reused scratch buffer, holding first the endpoint URL and then the POST body in sendEvents.
     */
    public StringBuffer urlBuffer;
    /**
     * Holds the serialized JSON and then its URL-encoded form for one upload.
     */
    public StringBuffer textBuffer;
    /**
     * Start time in milliseconds of the last upload; it starts at 0, so the first update with
     * queued events sends at once.
     */
    public long timestamp;
    /**
     * Last sequence number handed out; it is incremented under the lock, so the first event gets
     * 1.
     */
    public int count;
    /**
     * Guards eventQueue, sendQueue, count and timestamp; JSON building and sending run outside it.
     */
    public ReentrantLock lock;
    /** The live parameters sent with every event. */
    public EventParams params;

    /** Milliseconds between uploads of the queued events. */
    public static final int SEND_INTERVAL = 30000;

    public AnalyticsReporter() {
        eventQueue = new Vector();
        sendQueue = new Vector();
        urlBuffer = new StringBuffer(1024);
        textBuffer = new StringBuffer(1024);
        lock = new ReentrantLock();
        params = EventParams.createDefault();
    }

    /**
     * Reads the named Step from params.values and wraps its label as a string node under key; the
     * name must be present, since the lookup result is dereferenced without a check.
     */
    public static JsonNode buildStringField(String key, EventParams params, String paramName) {
        String v = ((Step)params.values.get((Object)paramName)).getLabel();
        JsonNode node = new JsonNode(3, key);
        node.text = v;
        return node;
    }

    /**
     * Same lookup as buildStringField, but stores the Step's duration as the node's number, e.g.
     * session_number is written as a long.
     */
    public static JsonNode buildLongField(String key, EventParams params, String paramName) {
        long v = ((Step)params.values.get((Object)paramName)).getDuration();
        JsonNode node = new JsonNode(4, key);
        node.childCount = v;
        return node;
    }

    /**
     * Builds one array node with one object per event, in batch order; each object has a fixed
     * layout, and the event's own string and long extras are appended into params.
     */
    public static JsonNode buildEventData(EventBatch events) {
        JsonNode arr = new JsonNode(2);
        int arrLength = events.events.size();
        int i = 0;
        while (i < arrLength) {
            long deviceTime;
            ParseState event = (ParseState)events.events.elementAt(i);
            JsonNode node = null;
            // A null entry is logged and left out, so the array can be shorter than the batch.
            if (event == null) {
                GS60_Android_Application.logError("CreateEventData: analyticsEvent is null");
            } else {
                // time is the clock at serialization, not when the event was queued; seq_num
                // carries the enqueue order.
                deviceTime = System.currentTimeMillis();
                node = new JsonNode(1);
                JsonNode eventNameNode = new JsonNode(3, "event");
                eventNameNode.text = event.name;
                node.addChild(eventNameNode);
                JsonNode timeNode = new JsonNode(4, "time");
                timeNode.childCount = deviceTime;
                node.addChild(timeNode);
                JsonNode seqNumNode = new JsonNode(4, "seq_num");
                seqNumNode.childCount = event.timestamp;
                node.addChild(seqNumNode);
                EventParams params = event.document;
                node.addChild(AnalyticsReporter.buildLongField("session_number", params, "session_number"));
                // Output keys need not match parameter names: user_id is read from
                // client_install_key and room from route, and further down id is read from user_id
                // and created from created_at.
                node.addChild(AnalyticsReporter.buildStringField("user_id", params, "client_install_key"));
                node.addChild(AnalyticsReporter.buildStringField("room", params, "route"));
                JsonNode userStateNode = new JsonNode(1, "user_state");
                userStateNode.addChild(AnalyticsReporter.buildStringField("id", params, "user_id"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("is_dev", params, "is_dev"));
                userStateNode.addChild(AnalyticsReporter.buildLongField("created", params, "created_at"));
                userStateNode.addChild(AnalyticsReporter.buildLongField("created_cik", params, "created_cik"));
                userStateNode.addChild(AnalyticsReporter.buildLongField("rnd", params, "rnd"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("idfa", params, "idfa"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("udid", params, "udid"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("idfv", params, "idfv"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("is_sandbox", params, "is_sandbox"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("app_version", params, "app_version"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("build_num", params, "build_num"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("os_version", params, "os_version"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("device_model", params, "device_model"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("tracking_system", params, "tracking_system"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("tracking_id", params, "tracking_id"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("tracking_campaign", params, "tracking_campaign"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("tracking_partner", params, "tracking_partner"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("auth_platform", params, "auth_platform"));
                userStateNode.addChild(AnalyticsReporter.buildStringField("auth_id", params, "auth_id"));
                node.addChild(userStateNode);
                JsonNode paramsNode = new JsonNode(1, "params");
                paramsNode.addChild(AnalyticsReporter.buildStringField("network_enabled", params, "network_enabled"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("coins", params, "coins"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("round_num", params, "round_num"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("level_num", params, "level_num"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("xp", params, "xp"));
                paramsNode.addChild(AnalyticsReporter.buildStringField("game_type", params, "game_type"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("play_style", params, "play_style"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("is_winnable", params, "is_winnable"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("deck_id", params, "deck_id"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("attempt_num", params, "attempt_num"));
                paramsNode.addChild(AnalyticsReporter.buildStringField("customization_params", params, "customization_params"));
                paramsNode.addChild(AnalyticsReporter.buildLongField("abtest_odeeo", params, "abtest_odeeo"));
                // These two flags come from isBusy and are written as type 5 nodes holding 1 or 0,
                // e.g. a payer gives is_payer 1.
                boolean isNoAds = ((Step)params.values.get((Object)"is_no_ads")).isBusy();
                JsonNode isNoAdsNode = new JsonNode(5, "is_no_ads");
                isNoAdsNode.childCount = isNoAds ? 1L : 0L;
                paramsNode.addChild(isNoAdsNode);
                boolean isPayer = ((Step)params.values.get((Object)"is_payer")).isBusy();
                JsonNode isPayerNode = new JsonNode(5, "is_payer");
                isPayerNode.childCount = isPayer ? 1L : 0L;
                paramsNode.addChild(isPayerNode);
                paramsNode.addChild(AnalyticsReporter.buildStringField("config_split_ids", params, "config_split_ids"));
                // Per-event extras follow the fixed fields: byId entries are added as string nodes
                // and byName entries as long nodes.
                for (Map.Entry entry : (Set<Map.Entry>)event.byId.entrySet()) {
                    String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    JsonNode valueNode = new JsonNode(3, key);
                    valueNode.text = value;
                    paramsNode.addChild(valueNode);
                }
                for (Map.Entry entry : (Set<Map.Entry>)event.byName.entrySet()) {
                    String key = (String)entry.getKey();
                    long value = (Long)entry.getValue();
                    JsonNode valueNode = new JsonNode(4, key);
                    valueNode.childCount = value;
                    paramsNode.addChild(valueNode);
                }
                node.addChild(paramsNode);
            }
            if (node != null) {
                arr.addChild(node);
            }
            ++i;
        }
        return arr;
    }

    /**
     * Queues an event with a frozen copy of the parameters, then uploads the queue if the last
     * upload has finished and SEND_INTERVAL has passed since it started.
     */
    public final void enqueue(ParseState event) {
        // params.resolve runs before the lock is taken, so the event carries the values current at
        // enqueue time even when it is uploaded later.
        event.document = params.resolve();
        lock.lock();
        try {
            // Pre-increment under the lock gives each event a distinct, increasing seq_num: 1, 2,
            // 3 and so on.
            event.timestamp = ++count;
            eventQueue.addElement(event);
        } finally {
            lock.unlock();
        }
        // Called after every enqueue; this is where a due upload actually starts.
        update();
    }

    /** Starts an upload of the queued events when one is due (request id 30). */
    public final void update() {
        EventBatch batch;
        lock.lock();
        try {
            long now = System.currentTimeMillis();
            // Three checks in order: an upload is still in flight, there is nothing to send, or
            // less than 30000 ms has passed since the last start, e.g. last at 100000 and now
            // 125000 gives 25000 and returns.
            if (!sendQueue.isEmpty() || eventQueue.isEmpty() || now - timestamp < SEND_INTERVAL) {
                return;
            }
            // The timer restarts when an upload starts, not when it finishes.
            timestamp = now;
            batch = new EventBatch();
            // The queue object itself moves to the batch and to sendQueue; a new Vector takes its
            // place, so later enqueue calls do not touch the batch being sent.
            batch.events = eventQueue;
            sendQueue = eventQueue;
            eventQueue = new Vector();
        } finally {
            lock.unlock();
        }
        // Serialization and encoding happen after unlocking, so enqueue on other threads is not
        // held up by them.
        textBuffer.setLength(0);
        buildEventData(batch).writeTo(0, textBuffer);
        try {
            // The whole JSON text is URL-encoded to sit in the docs form field; UTF-8 is a charset
            // every Java platform must support, so the empty catch is not expected to run.
            String docs = URLEncoder.encode(textBuffer.toString(), "UTF-8");
            textBuffer.setLength(0);
            textBuffer.append(docs);
        } catch (UnsupportedEncodingException e) {
        }
        sendEvents(textBuffer);
    }

    /**
     * The upload answered (gameState.handleResponse, id 30). On failure its events go back to the
     * front of the queue for the next upload.
     */
    public final void onSent(int status) {
        lock.lock();
        try {
            if (status != 0) {
                // A non-zero status means failure: the batch is reinserted at index 0, ahead of
                // events queued meanwhile, so seq_num order is kept.
                eventQueue.addAll(0, sendQueue);
            }
            // Emptying sendQueue in every case is what lets update send again.
            sendQueue = new Vector();
        } finally {
            lock.unlock();
        }
    }

    public final void sendEvents(StringBuffer eventData) {
        // urlBuffer first yields the configured endpoint, or the built-in default when none is
        // configured, and is then cleared and reused for the body.
        this.urlBuffer.setLength(0);
        this.urlBuffer.append(GS60_Android_Main.gameState.getConfigValue("PROJ_ANALYTICS_URL", "https://logging.example/releases/stable/api.php"));
        String url = this.urlBuffer.toString();
        this.urlBuffer.setLength(0);
        // eventData was already URL-encoded by update, so it is appended as is after docs=.
        this.urlBuffer.append("game=").append("YOUR_GAME_ID").append("&platform=").append("android").append("&docs=").append(eventData.toString());
        String postData = this.urlBuffer.toString();
        HttpRequest connection = new HttpRequest();
        connection.open(2, url);
        connection.setHeader("Content-Type", "application/x-www-form-urlencoded");
        connection.setHeader("Content-Language", "en-US");
        connection.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
        connection.setHeader("Connection", "close");
        connection.setBody(postData);
        connection.send(30,0, null);
    }
}
