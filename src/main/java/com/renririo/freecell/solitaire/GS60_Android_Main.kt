/*
 * Runs the game's single Android activity. It wires the analytics, attribution, consent, messaging
 * and ad SDKs, hosts a GameView driven by a GameRenderer, and forwards lifecycle events into one
 * shared GameState. Most state lives in companion fields: instance, gameState, sPrefs, sInstallKey
 * and crashlytics. This means onCreate must run before initGame, which reads all of them. initGame
 * builds a fresh GameState, restores it from gs60applet.sav and ab_test_mgr.sav, and then pushes
 * analytics properties and starts the remote config fetch. onPause saves under stateLock, and
 * destroyGame tears everything down and clears gameState.
 */
package com.renririo.freecell.solitaire

import attribution.AdjustListenerA
import callbacks.AnalyticsEvent
import compat.KeyValueTask
import compat.NotificationChannels
import compat.WindowInsetsHelper
import config.ActivateContinuation
import config.ConfigRegistry
import configfetch.Fetcher
import consent.ConsentStatus
import consent.ConsentType
import crash.CrashReporter
import app.dispatch.Brush
import display.WindowHelper
import executors.SameThreadExecutor
import fbsdk.SdkUtils
import fetching.FetchContinuation
import app.leaderboard.ActivityLifecycleHandler
import app.leaderboard.AdManager
import app.leaderboard.AdidReadListener
import app.leaderboard.AssetRegistry
import app.leaderboard.PlatformContext
import app.leaderboard.CellFrame
import app.leaderboard.DailyBonusScreen
import app.leaderboard.Font2
import app.leaderboard.GameRenderer
import app.leaderboard.GameState
import app.leaderboard.GameView
import app.leaderboard.InsetsListener
import app.leaderboard.EventHandler
import app.leaderboard.ParticleEffect
import game.Pile
import app.leaderboard.Renderer
import app.leaderboard.SaveData
import app.leaderboard.SdkInitListener2
import app.leaderboard.SlotState
import app.leaderboard.StringTable
import app.leaderboard.SwitchRunnable
import app.leaderboard.SyncRequest
import app.leaderboard.TiledBitmap
import game.VisibilityListener
import listeners.ConfigSuccessListener
import media.TypedFactory
import particles.BitReader
import platform.AppInstance
import safety.CrashGuard
import app.leaderboard.EventFactory
import tracking.AdjustListenerB
import ui.Callback
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.common.GoogleApiAvailability
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.l_2
import com.facebook.appevents.m_2
import com.facebook.internal.O
import com.facebook.internal.k_2
import com.facebook.x_2
import com.safedk.android.utils.Logger
import io.bidmachine.media3.exoplayer.drm.q_2
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.LogPrinter
import android.util.SparseIntArray
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.io.BufferedInputStream
import java.util.Calendar
import java.util.EnumMap
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.Vector
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import javax.microedition.khronos.opengles.GL10
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity owns the view and the per-activity SDK state, while the game model is reached
 * through the static gameState. A second activity created while a game is alive therefore finishes
 * itself instead of building another model.
 */
class GS60_Android_Main : AppCompatActivity() {

 var glView: GameView? = null
 /**
  * Target of the message with what 4 that destroyGame sends as its last step, whether or not a
  * game existed.
  */
 val messageHandler: EventHandler = EventHandler(this, 0)
 /**
  * Written as 3 in onResume while holding stateLock; readers are expected to take the same lock.
  */
 var state: Int = 0
 /**
  * Set to 1 when fetchRemoteConfig starts a fetch.
  */
 var _fetchState: Int = 0
 var gameLoaded: Boolean = false
 /**
  * Clock value taken at the start of onResume; onPause subtracts it from the clock to get the
  * session length in seconds.
  */
 var resumeTime: Int = 0
 var defaultSound: String? = null
 /**
  * Future of the SwitchRunnable submitted in onCreate, set only when Play services are present.
  * initGame waits on it once and then clears it, so it stays null when nothing was submitted.
  */
 var cookie: Future<*>? = null
 var adConfig: String? = null
 /**
  * Reset to false in onCreate; initGame chooses the AppLovin consent and do-not-sell values from
  * it.
  */
 var consentLoaded: Boolean = false
 /**
  * labelsResolved and sizeLabel cache the result of resolveSizeLabel so the size tiers are tested
  * only once per activity.
  */
 var labelsResolved: Boolean = false
 var sizeLabel: String? = null
 var facebookEvents: l_2? = null
 var rootLayout: RelativeLayout? = null
 /**
  * Guards state and the pause-time save of gameState; onPause and onResume both take it.
  */
 @JvmField val stateLock: Any = Any()
 var consentInfo: ConsentInformation? = null
 var renderer: GameRenderer? = null
 /**
  * Set in onResume and cleared by resetResumedFlag once a GameState exists to receive the resume.
  */
 var resumed = false
 /**
  * width/height and gameWidth/gameHeight receive the same values in setSurfaceSize;
  * chooseSizeLabel and updateScreenMetrics read the game pair.
  */
 var width = 0
 var height: Int = 0
 var gameWidth: Int = 0
 var gameHeight: Int = 0


 /**
  * TiledBitmap.tileSize is chosen only once, from the longer side. Up to 1024 px gives 1024, up to
  * 2048 gives 2048, and anything larger gives 4096. For example, 1080x2400 gives 4096. Later
  * calls, such as after rotation, only update the four size fields.
  */
 fun setSurfaceSize(deviceWidth: Int, deviceHeight: Int) {
  if (TiledBitmap.tileSize == 0) {
   val n = if (deviceWidth > deviceHeight) deviceWidth else deviceHeight
   TiledBitmap.tileSize = 1024
   if (n > 1024) {
    TiledBitmap.tileSize = 2048
   }
   if (n > 2048) {
    TiledBitmap.tileSize = 4096
   }
  }
  width = deviceWidth
  gameWidth = deviceWidth
  height = deviceHeight
  gameHeight = deviceHeight
 }

 /**
  * Sends one event name to three sinks: the facebookEvents logger through e (skipped while
  * CrashGuard reports it disabled, with any throwable passed to CrashGuard.handle),
  * firebaseAnalytics with a null Bundle, and trackAdjustEvent with deviceId. firebaseAnalytics
  * must already be set, or the !! throws.
  */
 fun logAnalyticsEvent(eventName: String, deviceId: String?) {
  val events = facebookEvents
  if (events != null) {
   val logger = events.a
   if (!CrashGuard.isDisabled(logger)) {
    try {
     logger.e(null, eventName)
    } catch (e: Throwable) {
     CrashGuard.handle(logger, e)
    }
   }
  }
  GS60_Android_Application.instance.firebaseAnalytics!!.a.zza(eventName, null as Bundle?)
  GS60_Android_Application.trackAdjustEvent(deviceId)
 }

 /**
  * A url that no activity can handle is logged through logError and otherwise ignored; the intent
  * goes through startActivityWrapper, which lets ActivityNotFoundException reach this catch.
  */
 fun openBrowser(url: String?) {
  val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
  try {
   startActivityWrapper(this, intent)
   return
  } catch (e: ActivityNotFoundException) {
   GS60_Android_Application.logError("GS60:AdMgr: BrowserLaunch: url: $url ActivityNotFoundException: ${e.message}")
   return
  }
 }

 /**
  * Called from onResume and at the end of initGame. A resume that happens before the GameState
  * exists keeps resumed true, so initGame delivers it later.
  */
 fun resetResumedFlag() {
  if (gameState != null && resumed) {
   resumed = false
   // The resume is handed to the game: a session runs until onPause, and home starts the daily
   // bonus for the first resume of a day on which it was not yet offered (HomeScreen.updateAutoStart).
   gameState!!.sessionActive = true
   gameState!!.resumeRequested = gameState!!.bonusDay != DailyBonusScreen.today()
  }
 }

 /**
  * The result goes first to platformContext.callbackManager when a game and a manager exist, then
  * to the default handling.
  */
 public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
  val state: GameState? = gameState
  if (state != null) {
   val p: k_2? = state.platformContext.callbackManager
   if (p != null) {
    p.a(requestCode, resultCode, data)
   }
  }
  super.onActivityResult(requestCode, resultCode, data)
 }

 /**
  * API 30 and above observe window insets, and older levels observe system UI visibility. Both
  * listener objects receive the window, and onDetachedFromWindow removes whichever one was
  * installed.
  */
 public override fun onAttachedToWindow() {
  super.onAttachedToWindow()
  val window = window
  if (window != null) {
   val decorView: View = window.decorView
   if (Build.VERSION.SDK_INT >= 30) {
    decorView.setOnApplyWindowInsetsListener(InsetsListener(this, window))
   } else {
    decorView.setOnSystemUiVisibilityChangeListener(VisibilityListener(this, window))
   }
  }
  hideSystemBars(window)
 }

 /**
  * super is never called, so Back does not finish the activity; the game receives the same code 2
  * as a pointer event and then as a command.
  */
 public override fun onBackPressed() {
  val gameState = gameState
  if (gameState != null) {
   gameState.onPointerEvent(2)
   gameState.onCommand(2)
  }
 }

 public override fun onConfigurationChanged(newConfig: Configuration) {
  super.onConfigurationChanged(newConfig)
  val s: GameView? = glView
  if (s != null) {
   newConfig.hardKeyboardHidden
  }
 }

 public override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  // instance is replaced only when no game exists. A duplicate creation keeps the original
  // activity as instance and finishes itself further down.
  if (gameState == null) instance = this

  // Initialize Firebase Crashlytics
  crashlytics = AppInstance.getDefault().get(CrashReporter::class.java)
       ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

  // Google Play services
  val googleApiAvailability = GoogleApiAvailability.getInstance()
  val googlePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(GS60_Android_Application.appContext)
  // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when Play services are
  // usable. Any other code skips the Firebase Messaging setup and the cookie future.
  val googlePlayServicesNotPresent = googlePlayServicesAvailable != 0

  // Shared preferences initialization
  sPrefs = getSharedPreferences("com.example.freecell.solitaireApplicationPrefs", 0)
  // The SWID is created once per install and reused afterwards. commit writes synchronously, so
  // the value is on disk before Adjust receives it below.
  sPersistentSwid = sPrefs!!.getString("keychain_swid", null as String?) ?: run {
   val uuid = UUID.randomUUID()
   val newSwid = uuid.toString()
   sPersistentSwid = newSwid
   sPrefs!!.edit().apply {
    putString("keychain_swid", newSwid)
    commit()
   }
   newSwid
  }

  // Created the same way as the SWID. initGame later writes gameState.label back under
  // install_key, and it sets that label from sInstallKey, so the stored key stays the same.
  sInstallKey = sPrefs!!.getString("install_key", null as String?) ?: run {
   val uuid = UUID.randomUUID()
   val newKey = uuid.toString()
   sInstallKey = newKey
   sPrefs!!.edit().apply {
    putString("install_key", newKey)
    commit()
   }
   newKey
  }

  // Holds the deckSize that initGame stores. On the first run it is 0 because nothing has been
  // saved yet.
  val progressId = sPrefs!!.getInt("progress_id", 0)

  // Notification channel for Android O+
  if (Build.VERSION.SDK_INT >= 26) { // VERSION_CODES.O is API 26
   val context = GS60_Android_Application.appContext
   val notificationManager = NotificationManagerCompat(context)
   val channel = NotificationChannels.create()
   NotificationChannels.configure(channel)
   notificationManager.b(channel)
  }

  defaultSound = "00000000-0000-0000-0000-000000000000"
  consentLoaded = false
  adConfig = androidId

  // The global callback parameters and all listeners are registered before Adjust.initSdk so that
  // they are in place when the SDK starts.
  Adjust.addGlobalCallbackParameter("Persistent-SWID", sPersistentSwid)
  // The install key is lowercased with the default locale here and in logCikEvent, so both report
  // the same spelling.
  val installKey = sInstallKey!!.lowercase(Locale.getDefault())
  Adjust.addGlobalCallbackParameter("client_install_key", installKey)
  Adjust.addGlobalCallbackParameter("progress_id", progressId.toString())
  Adjust.addGlobalCallbackParameter("android_id", adConfig)

  val app: Application = GS60_Android_Application.instance
  val adjustConfig = AdjustConfig(app, "YOUR_ADJUST_APP_TOKEN", "production")
  adjustConfig.setLogLevel(LogLevel.SUPPRESS)
  adjustConfig.setFbAppId("YOUR_FACEBOOK_APP_ID")
  Adjust.getAdid(AdidReadListener())
  adjustConfig.setOnAttributionChangedListener(AdjustListenerA(21))
  adjustConfig.setOnEventTrackingSucceededListener(AdjustListenerB(22))
  adjustConfig.setOnEventTrackingFailedListener(AdjustListenerA(22))
  adjustConfig.setOnSessionTrackingSucceededListener(AdjustListenerB(23))
  adjustConfig.setOnSessionTrackingFailedListener(AdjustListenerA(23))
  Adjust.initSdk(adjustConfig)
  // initialLaunch is static and cleared further down, so the lifecycle handler is registered once
  // per process even if the activity is recreated.
  if (initialLaunch) app.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(0))

  // FirebaseMessaging
  if (!googlePlayServicesNotPresent) {
   val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance(AppInstance.getDefault())
   val taskCompletionSource: TaskCompletionSource<Any> = TaskCompletionSource<Any>()
   // The task runs on firebaseMessaging's executor, and its outcome reaches AdjustListenerB(24)
   // through taskCompletionSource's task.
   val firebaseRunnable = q_2(23, firebaseMessaging, taskCompletionSource)
   firebaseMessaging.f.execute(firebaseRunnable)
   taskCompletionSource.task.addOnCompleteListener(AdjustListenerB(24))
   // The single-thread executor runs SwitchRunnable in the background; initGame blocks on this
   // future before it sets the ad privacy flags.
   cookie = Executors.newSingleThreadExecutor().submit(SwitchRunnable(this, 0))
  }

  intent
  val launchIntent: Intent? = intent
  // A launch intent that carries a data URI is handed to Adjust as a deep link; onNewIntent does
  // the same for later intents.
  if (launchIntent != null) {
   val dataUri = launchIntent.data
   if (dataUri != null) {
    val adjustDeeplink = AdjustDeeplink(dataUri)
    Adjust.processDeeplink(adjustDeeplink, applicationContext)
   }
  }

  // Check if the game state is already initialized
  if (gameState != null) {
   finish()
   return
  }

  // On first launch, check the screen size
  if (initialLaunch) {
   initialLaunch = false
   isTablet
  }

  // Turns off HTTP keep-alive for the whole process, which affects every HttpURLConnection opened
  // afterwards.
  System.setProperty("http.keepAlive", "false")

  AssetRegistry.ensureIndexed()

  // Set up the layout and GLSurfaceView
  rootLayout = RelativeLayout(this)
  setContentView(rootLayout)

  glView = GameView(this)
  glView?.apply {
   isFocusable = true
   isFocusableInTouchMode = true
   // Asks GLSurfaceView to keep the EGL context across onPause, so textures need not be rebuilt on
   // every resume.
   setPreserveEGLContextOnPause(true)
  }

  renderer = GameRenderer(this)
  // setRenderer must come before addView; the renderer is where GL calls reach the game.
  glView?.setRenderer(renderer)
  rootLayout?.addView(glView)

  // Request a consent information update
  val paramsBuilder: ConsentRequestParameters.Builder = ConsentRequestParameters.Builder()
  val consentRequestParameters = paramsBuilder.build()
  consentInfo = UserMessagingPlatform.getConsentInformation(this)
  // The UMP update reports success to Callback(this, 13) and failure to TypedFactory(18); neither
  // result is awaited here.
  consentInfo!!.requestConsentInfoUpdate(
   this,
   consentRequestParameters,
   Callback(this, 13),
   TypedFactory(18)
  )

  AdManager.uniqueCounter.incrementAndGet()
  // AppLovin is told that MAX is the mediation layer before initializeSdk; Amazon is then
  // registered as a MAX network with MRAID 1.0–3.0.
  AppLovinSdk.getInstance(this).mediationProvider = "max"

  AppLovinSdk.initializeSdk(this, SdkInitListener2())

  AdRegistration.getInstance("YOUR_AMAZON_APP_ID", this)
  AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
  AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
  AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

  val fbApplication: Application = application
  SdkUtils.activateApp(fbApplication, null as String?)
  facebookEvents = l_2(this)

  // region FB code to track app opens via push notifications.
  val pushData = getIntent()
  // Only intents carrying a gs60_push bundle are treated as opened push notifications.
  val extras: BaseBundle? = pushData.getBundleExtra("gs60_push")
  if (extras != null) {
   val events = facebookEvents!!
   val action = pushData.action
   val logger = events.a
   if (!CrashGuard.isDisabled(logger)) {
    // The labelled run block lets the early return skip logging without leaving onCreate. A
    // payload that is not JSON or has no campaign leaves campaign null and logs a developer error.
    // Otherwise fb_mobile_push_opened is logged with the campaign, plus the action when the intent
    // has one.
    run pushLog@{
     try {
      var campaign: String? = null
      try {
       val payload = extras.getString("fb_push_payload")
       if (O.C(payload)) {
        return@pushLog
       }
       campaign = JSONObject(payload).getString("campaign")
      } catch (e: JSONException) {
      }
      if (campaign == null) {
       SdkUtils.logMessage(x_2.DEVELOPER_ERRORS, m_2.c,
        "Malformed payload specified for logging a push notification open.")
      } else {
       val params = Bundle()
       params.putString("fb_push_campaign", campaign)
       if (action != null) {
        params.putString("fb_push_action", action)
       }
       logger.e(params, "fb_mobile_push_opened")
      }
     } catch (e: Throwable) {
      CrashGuard.handle(logger, e)
     }
    }
   }
  }
  // endregion FB code to track app opens via push notifications.

  hideSystemBars(window)
 }

 /**
  * Removes the listener installed in onAttachedToWindow so that the decor view does not keep
  * calling into a detached activity.
  */
 public override fun onDetachedFromWindow() {
  super.onDetachedFromWindow()
  val window = window
  if (window != null) {
   val decorView: View = window.decorView
   if (Build.VERSION.SDK_INT >= 30) {
    decorView.setOnApplyWindowInsetsListener(null)
   } else {
    decorView.setOnSystemUiVisibilityChangeListener(null)
   }
  }
 }

 public override fun onNewIntent(intent: Intent?) {
  super.onNewIntent(intent)

  val context: Application = GS60_Android_Application.instance
  // onNewIntent expects a non-null intent; the !! throws otherwise.
  val dataUri = intent!!.data
  if (dataUri != null) {
   val adjustDeeplink = AdjustDeeplink(dataUri)
   Adjust.processDeeplink(adjustDeeplink, context.applicationContext)
  }
 }

 public override fun onPause() {
  super.onPause()
  // Whole seconds between onResume and now; for example, a resume 125,400 ms earlier logs 125 as
  // Session Time Seconds.
  val sessionTimeSeconds = (System.currentTimeMillis() - resumeTime).toInt() / 1000
  val events = facebookEvents!!
  val seconds = sessionTimeSeconds.toDouble()
  val logger = events.a
  if (!CrashGuard.isDisabled(logger)) {
   try {
    logger.f("Session Time Seconds", seconds, null)
   } catch (e: Throwable) {
    CrashGuard.handle(logger, e)
   }
  }
  val view: GLSurfaceView? = glView
  if (view != null) {
   view.onPause()
  }
  // Holding stateLock keeps the save from overlapping other users of the lock. The block runs only
  // while canUndo is false on entry, and it sets canUndo to true, so a second onPause skips the
  // pause, the onTick(0) and the save until something clears the field.
  synchronized(this.stateLock) {
   val gameState = gameState
   if (gameState != null) {
    gameState.sessionActive = false
    val wasPaused = gameState.canUndo
    if (!wasPaused) {
     if (!wasPaused) {
      gameState.canUndo = true
      val soundManager = gameState.soundManager
      if (soundManager != null) {
       soundManager.pause()
      }
      val screen = gameState.currentScreen
      if (screen != null) {
       screen.onTick(0)
      }
     }
     // The game is saved on each qualifying pause, and the soft keyboard is then hidden for the GL
     // view's window.
     GS60_Android_Main.gameState!!.save()
     val surface: View = glView!!
     (instance!!.getSystemService("input_method") as InputMethodManager)
      .hideSoftInputFromWindow(surface.windowToken, 0)
    }
   }
  }
 }

 public override fun onRestart() {
  super.onRestart()
 }

 public override fun onResume() {
  // resumeTime is taken before super.onResume so that the session measured in onPause starts as
  // early as possible.
  resumeTime = System.currentTimeMillis().toInt()
  super.onResume()
  resumed = true
  resetResumedFlag()
  val view: GLSurfaceView? = glView
  if (view != null) {
   view.onResume()
  }
  // The state change is published under the same lock that onPause uses.
  synchronized(this.stateLock) {
   this.state = 3
  }
 }

 /**
  * Focus returns after dialogs and overlays, which can show the system bars again, so immersive
  * mode is reapplied.
  */
 public override fun onWindowFocusChanged(hasFocus: Boolean) {
  super.onWindowFocusChanged(hasFocus)
  if (hasFocus) {
   hideSystemBars(window)
  }
 }

 /**
  * Physical size in inches is pixels divided by dpi. For example, 1080 px at 400 xdpi gives 2.7 in
  * and 2400 px at 400 ydpi gives 6.0 in, so minScreenInches becomes 2.7. Requires gameState and
  * instance.
  */
 fun updateScreenMetrics() {
  val gameState = gameState!!
  gameState.screenWidth = gameWidth
  gameState.screenHeight = gameHeight
  val displayMetrics = DisplayMetrics()
  instance!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
  val abs = displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi
  val abs2 = displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi
  val gameState2 = GS60_Android_Main.gameState!!
  gameState2.minScreenInches = if (abs < abs2) abs else abs2
  Math.hypot(abs, abs2)
 }

 /**
  * The tiers are tried in order, and the first that fits wins because chooseSizeLabel does nothing
  * once sizeLabel is set. "large" needs a longer side of at least 1700 px and maxMemory of at
  * least 67108865, and it sets deviceDensity 2. "small" has no limits, so it always fits otherwise
  * and sets 1. For example, 1080x2400 with enough heap gives "large", and 720x1280 gives "small".
  */
 fun resolveSizeLabel(): String? {
  if (!this.labelsResolved) {
   this.labelsResolved = true
   gameState!!.animating4 = isTablet
   chooseSizeLabel(1700, 67108865, 2, "large")
   chooseSizeLabel(0, 0, 1, "small")
  }
  return this.sizeLabel
 }

 fun chooseSizeLabel(minSize: Int, minMemory: Int, deviceDensity: Int, labelSpec: String) {
  if (this.sizeLabel == null) {
   var smaller = this.gameWidth
   val other = this.gameHeight
   // Orders the two sides, so larger and smaller are the same whatever the orientation.
   val larger = if (smaller > other) smaller else other
   if (smaller > other) {
    smaller = other
   }

   if (larger >= minSize && larger <= 99999 && smaller >= 0 && smaller <= 99999 && minMemory <= Runtime.getRuntime().maxMemory()) {

    // A spec with a dash keeps only the part before it; "large" and "small" contain none and are
    // stored whole.
    val parts = labelSpec.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    if (parts.size > 1) {
     val prefix = parts[0]
     val suffix = parts[1]
     this.sizeLabel = prefix
    } else {
     this.sizeLabel = labelSpec
    }
    gameState!!.deviceDensity = deviceDensity
   }
  }
 }

 /**
  * Tears down the live game in a fixed order and then clears gameState. Each try block swallows
  * its own exceptions, so a failure stops only the rest of that block. Message 4 is sent to
  * messageHandler even when there was no game.
  */
 fun destroyGame() {
  val gameState = gameState
  if (gameState != null) {
   val billing = gameState.billingManager
   if (billing != null) {
    // The ready flag makes the disconnect happen once. The same check repeats below, where
    // billingManager is already null unless this step was skipped.
    if (!billing.ready) {
     billing.ready = true
     val client = billing.billingClient
     if (client != null) {
      client.disconnect()
     }
    }
    GS60_Android_Main.gameState!!.billingManager = null
   }
   val gameState2: GameState = GS60_Android_Main.gameState!!
   // exitFlag is raised, and the crash reporter is told, before any resource is released.
   gameState2.exitFlag = true
   sendDebugFlag("destroy_app_called", true)
   try {
    GS60_Android_Main.gameState!!.soundManager.stopAll()
    val soundManager = GS60_Android_Main.gameState!!.soundManager
    if (soundManager != null) {
     soundManager.pause()
    }

    val screen = gameState2.currentScreen
    if (screen != null) {
     // The current screen receives onTick(2) before it is dropped, matching the onTick(0) it
     // receives on pause.
     screen.onTick(2)
     gameState2.currentScreen = null
     sendDebugEvent("cur_canvas", "null")
    }
    gameState2.history.removeAllElements()

    val adManager = gameState2.adManager
    adManager.saveState()

    val bannerHelper = adManager.bannerHelper
    if (bannerHelper != null) {
     bannerHelper.release()
    }

    gameState2.adManager = null

    val platformContext = gameState2.platformContext
    GS60_Android_Main.gameState!!.platformContext.clearAll()

    val cachedBitmap = platformContext.cachedBitmap
    if (cachedBitmap != null) {
     cachedBitmap.release()
    }

    val gameState3 = GS60_Android_Main.gameState!!
    val eventTracker = gameState3.eventTracker
    eventTracker.primary = null
    eventTracker.secondary = null
    eventTracker.tertiary = null

    val billing2 = gameState3.billingManager
    if (billing2 != null) {
     if (!billing2.ready) {
      billing2.ready = true
      val client = billing2.billingClient
      if (client != null) {
       client.disconnect()
      }
     }
     GS60_Android_Main.gameState!!.billingManager = null
    }
   } catch (unused: Exception) {
   }
   try {
    // saveGameState runs only when ads were ready but not yet marked loaded; adsLoaded is then
    // forced true.
    if (!gameState2.adsLoaded && gameState2.adsReady) {
     gameState2.saveGameState()
     gameState2.adsReady = false
     gameState2.autoMove = false
    }
    gameState2.adsLoaded = true
    gameState2.board = null

    val sheet = gameState2.listener
    if (sheet != null) {
     var i = 0
     // Sprite groups are unloaded for every occupied slot up to the sheet's capacity, and empty
     // slots are skipped.
     while (i < sheet.capacity) {
      val entry = sheet.sprites[i]
      if (entry != null) {
       sheet.unloadSprites(entry.group)
      }
      i++
     }
     gameState2.listener = null
    }
    gameState2.adManager2.response = null
    val gameState4 = GS60_Android_Main.gameState!!
    val leaderboardManager = gameState4.leaderboardManager
    if (leaderboardManager != null) {
     leaderboardManager.host = null
     gameState4.leaderboardManager = null
    }
    val soundManager = gameState2.soundManager
    soundManager.engine.release()
    soundManager.engine = null
   } catch (unused2: Exception) {
   }
   val loaderThread = gameState2.loaderThread
   // stopRequested is set before join, which blocks until the loader thread ends. An interrupt is
   // ignored.
   if (loaderThread != null) {
    gameState2.stopRequested = true
    try {
     loaderThread.join()
    } catch (unused3: Exception) {
    }
    gameState2.loaderThread = null
   }
   gameState2.killSwitchMsg = null
   gameState2.versionText = null
   // Save files are removed only when inputEnabled is set. A name is deleted when its text after
   // the last dot is "sav": "gs60applet.sav" qualifies, and a name with no dot is compared whole.
   if (gameState2.inputEnabled) {
    try {
     val activity: Context = instance!!
     for (fileName in activity.fileList()) {
      val substring = fileName.substring(
       fileName.lastIndexOf(".") + 1, fileName.length
      )
      if (substring == "sav") {
       activity.deleteFile(fileName)
      }
     }
    } catch (unused4: Exception) {
    }
   }
   // Clearing gameState lets the next initGame build a fresh model.
   GS60_Android_Main.gameState = null
  }
  Message.obtain(messageHandler, 4, null as Any?).sendToTarget()
 }

 fun fetchRemoteConfig() {
  _fetchState = 1
  // The fetch chain loads the cached config, then fetches with the stored minimum interval
  // (Fetcher.defaultInterval when none is saved) and an added fetch-type header, and then
  // activates. The listeners are bound to this activity, so Tasks removes them when it stops.
  val remoteSettings = AppInstance.getDefault().get(ConfigRegistry::class.java).defaultSettings()

  val fetcher = remoteSettings.fetcher
  val settings = fetcher.settings
  val defaultInterval = Fetcher.defaultInterval
  val interval = settings.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval)
  val map = HashMap(fetcher.customHeaders)
  map["X-Firebase-RC-Fetch-Type"] = "BASE/1"
  val cachedTask = fetcher.cache.load()
  val fetchTask = FetchContinuation(fetcher, interval, map)
  val fetched = cachedTask.continueWithTask(fetcher.executor, fetchTask)
   .onSuccessTask(SameThreadExecutor.INSTANCE, io.bidmachine.media3.extractor.ts.f(21))
  val activate = ActivateContinuation(remoteSettings)
  fetched.onSuccessTask(remoteSettings.executor, activate)
   .addOnSuccessListener(this, ConfigSuccessListener(this, false, remoteSettings, 19))
   .addOnFailureListener(this, AnalyticsEvent(this, 18))
 }

 /**
  * Does nothing while a GameState exists. Otherwise it builds one with fixed-size buffers,
  * publishes it, and restores it from the saves. It then sends analytics properties, starts the
  * config fetch, waits on cookie and finishes with initServices. It relies on onCreate having set
  * instance, sPrefs, sInstallKey and crashlytics.
  */
 fun initGame(gl: GL10?) {
  if (gameState == null) {
   val state = GameState()
   state.renderFlag = AtomicBoolean()
   state.updateFlag = AtomicBoolean()
   state.cardIds = IntArray(64)
   state.cardOrder = IntArray(64)
   state.columnBuffer = IntArray(64)
   state.bottomPos = IntArray(64)
   state.frameCounter = IntArray(64)
   state.cardOrder2 = IntArray(64)
   state.cardBuffer = IntArray(256)
   state.cardStack = IntArray(1000)
   val platformContext = PlatformContext()
   platformContext.currentRequest = null
   platformContext.currentResponse = null
   platformContext.currentListener = null
   platformContext.requestCount = 0
   platformContext.responseCount = 0
   platformContext.errorCount = 0
   // The PlatformContext locks are static and replaced on each init.
   PlatformContext.requestLock = Any()
   PlatformContext.responseLock = Any()
   PlatformContext.listenerLock = Any()
   state.platformContext = platformContext
   val stringTable = StringTable()
   stringTable.decoder = BitReader()
   state.analyticsLog = stringTable
   state.indexBuffer = IntArray(16 * 42)
   state.adManager2 = SyncRequest()
   val saveData = SaveData()
   saveData.totals = LongArray(682)
   saveData.pending = LongArray(682)
   saveData.changed = false
   saveData.loaded = false
   saveData.pendingPayload = null
   saveData.nonce = null
   saveData.sentOnce = false
   saveData.lock = Any()
   state.bitFlags = saveData
   state.history = Vector<Any>()
   state.loaderThread = null
   state.stopRequested = false
   state.jumpCount = 0
   state.cardCounts3 = SparseIntArray(32)
   state.startTime4 = System.currentTimeMillis()
   state.boardLayoutDirty = false
   val graphics = Renderer()
   graphics.vertexBuffer = null
   graphics.texCoordBuffer = null
   graphics.colorBuffer = null
   graphics.translateX = FloatArray(32)
   graphics.translateY = FloatArray(32)
   graphics.scaleX = FloatArray(32)
   graphics.scaleY = FloatArray(32)
   graphics.textureIds = IntArray(1024)
   graphics.clipX = IntArray(32)
   graphics.clipY = IntArray(32)
   graphics.clipping = false
   state.canvas = graphics
   state.textReader = BitReader()
   state.cellFlags = IntArray(1)
   state.bonusIds = IntArray(1)
   state.slotOrder = IntArray(1)
   state.slotIndexes = IntArray(1)
   state.assetSizes = IntArray(1)
   state.cardSlots = IntArray(1)
   state.pileFlags = IntArray(1)
   state.cardStates = IntArray(1)
   state.bannerTexts = arrayOfNulls<String>(8)
   state.cardFaceUp = BooleanArray(16)
   state.colorTable = IntArray(8)
   state.fanOffsets = IntArray(8)
   state.cardBitmaps = Array(4) { IntArray(32) }
   state.ownedMaskByGroup = Array(4) { IntArray(32) }
   state.groupCleared = BooleanArray(4)
   state.bgIds = IntArray(4)
   state.altCardIds = IntArray(4)
   state.frontCandidates = IntArray(4)
   state.bitFlags2 = LongArray(282)
   state.bitmask = IntArray(94)
   state.bitmaskB = IntArray(94)
   state.offsets = IntArray(16)
   state.xRows = IntArray(8)
   state.yValues = IntArray(8)
   state.gameSelection = SlotState()
   state.dealOrder = IntArray(16)
   state.achievementLevels = IntArray(16)
   state.gamePayoutCounts = IntArray(16)
   state.slotScores = IntArray(16)
   state.foundationScores = IntArray(16)
   state.bestTimes = IntArray(16)
   state.cardCounts2 = IntArray(5)
   state.bitmapCache = arrayOfNulls<TiledBitmap>(6)
   state.bitmapCache2 = arrayOfNulls<TiledBitmap>(16)
   state.menuFlags = BooleanArray(16)
   state.tableFlags = BooleanArray(17)
   state.backSound = Brush()
   state.launchSound = Brush()
   state.selectSound = Brush()
   state.boostOnSound = Brush()
   state.applySound = Brush()
   state.moveBadSound = Brush()
   state.buySound = Brush()
   state.pauseSound = Brush()
   state.outOfMovesSound = Brush()
   state.drStartSound = Brush()
   state.previewSound = Brush()
   state.moveGood2Sound = Brush()
   state.moveGood1Sound = Brush()
   state.moveUndoSound = Brush()
   state.shuffleSound = Brush()
   state.winSound = Brush()
   state.effectsL = arrayOfNulls<Brush>(7).also { effectsL1 ->
    for (i in 0..6) effectsL1[i] = Brush()
   }
   state.effectsM = arrayOfNulls<Brush>(19).also { effectsM2 ->
    for (i in 0..18) effectsM2[i] = Brush()
   }
   state.drStopSound = Brush()
   state.drUpgradeSound = Brush()
   state.drMove1Sound = Brush()
   state.drMove2Sound = Brush()
   state.drMove3Sound = Brush()
   state.drMove4Sound = Brush()
   state.fontLarge = Font2()
   state.fontMedium = Font2()
   state.fontSmall = Font2()
   state.fontDailyBonus = Font2()
   state.fontScoreSummary = Font2()
   state.fontExtra = Font2()
   state.cameraBytes = ByteArray(16)
   state.adRewardImages = arrayOfNulls<TiledBitmap>(4)
   state.cellFrame = CellFrame()
   state.rbCounters = IntArray(23)
   state.sbCounters = IntArray(23)
   state.lossCoinPct = IntArray(23)
   state.scorePostedVipPct = IntArray(23)
   state.vbCounters = IntArray(23)
   state.lossVipPct = IntArray(23)
   state.cardFlags = IntArray(2)
   state.bonusThresholds = IntArray(5)
   state.pendingData = null
   state.pileVisible = BooleanArray(4)
   state.ribbonRefWidths = IntArray(4)
   state.ribbonTextXs = IntArray(4)
   state.ribbonTextYs = IntArray(4)
   state.ribbonTextAnchors = IntArray(4)
   state.ribbonTextSizes = IntArray(4)
   state.ribbonTransXStart = IntArray(4)
   state.ribbonAlphaA = IntArray(4)
   state.ribbonTransXEnd = IntArray(4)
   state.ribbonTransXStop = IntArray(4)
   state.ribbonTransXMid = IntArray(4)
   state.ribbonTransXFade = IntArray(4)
   state.ribbonTransYStart = IntArray(4)
   state.ribbonTransYEnd = IntArray(4)
   state.moveLimits = IntArray(4)
   state.pointValues = IntArray(4)
   state.ribbonSpriteScale = IntArray(4)
   state.cardGrid = Array(4) { arrayOfNulls<SlotState>(16) }
   state.cardSlots2 = Array(4) { arrayOfNulls<SlotState>(16) }
   state.foundationMap = Array(4) { IntArray(16) }
   state.ribbonEffects = Array(4) { arrayOfNulls<ParticleEffect>(16) }
   state.columnLocked = BooleanArray(16)
   state.ribbonLevelsA = IntArray(16)
   state.counters = IntArray(16)
   // gameState is published before the save is read, because the loading code below reaches the
   // state through gameState.
   gameState = state
   state.canvas.gl = gl
   state.active = true
   state.exitFlag = false
   // These debug flags go through crashlytics, which onCreate must have set.
   sendDebugFlag("is_dev", false)
   sendDebugFlag("destroy_app_called", false)
   sendDebugFlag("background", false)
   state.sessionCount = 0
   state.label = null
   state.analytics = null
   state.startTime = 0L
   state.startTime2 = 0L
   state.frame = 0
   state.bodyBytes = null
   state.actionCount2 = 0
   state.batchIndex = 256
   state.bufferEnd = 0
   state.lastTouchIndex = -99
   state.columnHeights2 = IntArray(256)
   state.installId = null
   state.gameTitle = null
   state.bidUrl = null
   state.message = null
   state.notes = null

   val savedState = gameState!!
   val buffer = StringBuffer(1024)
   var stream: BufferedInputStream? = null
   try {
    // The stream is kept only when the file opens and its first byte is 1; in every other case
    // stream is null.
    stream = BufferedInputStream(instance!!.openFileInput("gs60applet.sav"))
    if (GameState.readByte(stream) != 1) {
     stream.close()
     stream = null
    }
   } catch (exc: Exception) {
    stream = null
   }
   try {
    // Fields are appended by version. Version 1 adds deckSize, label, sessionCount, startTime,
    // message and notes; 2 adds startTime2; 3 adds frame; 4 adds installId, gameTitle and bidUrl;
    // 5 adds currentKeyIndex; 6 adds the player data. Any exception ends reading, and fields read before it keep their values.
    val version = GameState.readIntBigEndian(stream)
    if (version >= 1) {
     savedState.deckSize = GameState.readIntBigEndian(stream)
     // Each optional string is a presence flag followed by characters up to a NUL. For example,
     // true, 'a', 'b', NUL gives "ab"; false leaves the field as it was.
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        savedState.label = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     }
     val sessions = GameState.readIntBigEndian(stream)
     val createdAt = GameState.readLong(stream)
     savedState.sessionCount = sessions
     savedState.startTime = createdAt
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        savedState.message = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     }
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        savedState.notes = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     }
    }
    if (version >= 2) {
     savedState.startTime2 = GameState.readLong(stream)
    }
    if (version >= 3) {
     savedState.frame = GameState.readIntBigEndian(stream)
    }
    if (version >= 4) {
     var partner: String?
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        partner = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     } else {
      partner = null
     }
     var campaign: String?
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        campaign = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     } else {
      campaign = null
     }
     var url: String?
     if (GameState.readBoolean(stream)) {
      buffer.setLength(0)
      buffer.setLength(0)
      while (true) {
       val ch = GameState.readCharCode(stream).toChar()
       if (ch == '\u0000') {
        url = buffer.toString()
        break
       }
       buffer.append(ch)
      }
     } else {
      url = null
     }
     // The three version-4 strings fill installId, gameTitle and bidUrl only while those fields
     // are still null.
     if (savedState.installId == null) {
      savedState.installId = partner
     }
     if (savedState.gameTitle == null) {
      savedState.gameTitle = campaign
     }
     if (savedState.bidUrl == null) {
      savedState.bidUrl = url
     }
    }
    if (version >= 5) {
     savedState.currentKeyIndex = GameState.readIntBigEndian(stream)
    }
    savedState.loadPlayerData(stream, version)
   } catch (exc: Exception) {
   }
   if (stream != null) {
    try {
     stream.close()
    } catch (exc: Exception) {
    }
   }

   val loadedState = gameState!!
   // The saved label is replaced by the install key from preferences, so gameState.label and the
   // install_key preference are the same value.
   loadedState.label = sInstallKey
   // A zero startTime2 means no earlier run stored one, so it is set to now and frame is reset.
   if (loadedState.startTime2 == 0L) {
    loadedState.startTime2 = System.currentTimeMillis()
    loadedState.frame = 73860864
   }

   GS60_Android_Application.logCikEvent(
    loadedState.deckSize,
    loadedState.label.lowercase(Locale.getDefault())
   )
   // Each init counts as one session, and saveGame below writes the new count.
   loadedState.sessionCount++

   loadedState.abValueCount = 0
   loadedState.abValues = null
   loadedState.cardValues = null
   loadedState.boardLocked2 = false
   loadedState.dragOffset = 0
   loadedState.hasWon2 = false
   loadedState.isAnimating = false
   loadedState.abPending = false
   loadedState.abRequestTime = 0

   var abStream: BufferedInputStream? = null
   try {
    abStream = BufferedInputStream(instance!!.openFileInput("ab_test_mgr.sav"))
    // The A/B file uses the same header as the main save: a first byte of 1, then a version.
    if (GameState.readByte(abStream) != 1) {
     abStream.close()
     abStream = null
    }
   } catch (exc: Exception) {
    abStream = null
   }

   val loadedFlag = (abStream != null)
   try {
    // Version 2 and later carry an extra int, which is read and discarded. Then come dragOffset, a
    // count and count pairs of ints read alternately. For example, a count of 2 reads abValues[0],
    // cardValues[0], abValues[1] and cardValues[1].
    if (GameState.readIntBigEndian(abStream) >= 2) {
     GameState.readIntBigEndian(abStream)
    }
    loadedState.dragOffset = GameState.readIntBigEndian(abStream)
    val count = GameState.readIntBigEndian(abStream)
    loadedState.abValueCount = count
    if (count > 0) {
     loadedState.abValues = IntArray(count)
     loadedState.cardValues = IntArray(count)
     var index = 0
     while (index < loadedState.abValueCount) {
      loadedState.abValues[index] = GameState.readIntBigEndian(abStream)
      loadedState.cardValues[index] = GameState.readIntBigEndian(abStream)
      index++
     }
    }
   } catch (unused: Exception) {
   }
   if (abStream != null) {
    try {
     abStream.close()
    } catch (exc: Exception) {
    }
   }

   // When there is no usable A/B file and a global.sav asset exists, dragOffset starts at 1.
   if (!loadedFlag && AssetRegistry.assetExists("global.sav")) {
    loadedState.dragOffset = 1
   }

   loadedState.saveGame()
   val now = System.currentTimeMillis()
   val trackedState = gameState!!
   // Milliseconds since startTime2; it is reported below in seconds, as is created_cik.
   val lifeTime = now - trackedState.startTime2
   setAnalyticsString("client_install_key", trackedState.label)
   setAnalyticsLong(gameState!!.startTime2 / 1000L, "created_cik")
   setAnalyticsLong(gameState!!.startTime, "created_at")
   setAnalyticsString("tracking_partner", gameState!!.installId)
   setAnalyticsString("tracking_campaign", gameState!!.gameTitle)
   // level_num is 1-based, so currentKeyIndex 0 is reported as 1.
   setAnalyticsLong((gameState!!.currentKeyIndex + 1).toLong(), "level_num")
   setAnalyticsLong(gameState!!.sessionCount.toLong(), "ses_num")
   setAnalyticsLong(lifeTime / 1000L, "life_time")
   val isAdFree = gameState!!
   // noAds is true when noAdsPurchased is set or card 7 equals 1; payer is true when card 52
   // equals 1 or noAds holds.
   val noAds = if (!isAdFree.noAdsPurchased) isAdFree.getCard(7) == 1 else true
   val payer = gameState!!.getCard(52) == 1
   setAnalyticsFlag("is_no_ads", noAds)
   setAnalyticsFlag("is_payer", payer or noAds)
   sendDebugEvent("client_install_key", gameState!!.label)

   instance!!.fetchRemoteConfig()

   val label = gameState!!.label
   // Both values are written back so that the next onCreate gives Adjust the same install key and
   // progress_id.
   val edit = sPrefs!!.edit()
   edit.putString("install_key", label)
   edit.commit()
   val deckSize = gameState!!.deckSize
   val edit2 = sPrefs!!.edit()
   edit2.putInt("progress_id", deckSize)
   edit2.commit()

   updateScreenMetrics()
   resetResumedFlag()
   // Blocks until the background SwitchRunnable ends; failures are only printed, and clearing
   // cookie means a later init does not wait again.
   cookie?.let {
    try {
     it.get()
    } catch (e: CancellationException) {
     e.printStackTrace()
    } catch (e2: InterruptedException) {
     e2.printStackTrace()
    } catch (e3: ExecutionException) {
     e3.printStackTrace()
    }
    this.cookie = null
   }
   // Without consentLoaded, AppLovin receives no consent and do-not-sell set to true.
   if (this.consentLoaded) {
    AppLovinPrivacySettings.setHasUserConsent(true, GS60_Android_Application.appContext)
    AppLovinPrivacySettings.setDoNotSell(false, GS60_Android_Application.appContext)
   } else {
    AppLovinPrivacySettings.setHasUserConsent(false, GS60_Android_Application.appContext)
    AppLovinPrivacySettings.setDoNotSell(true, GS60_Android_Application.appContext)
   }
   // Services start last, after state, analytics and privacy flags are in place.
   gameState!!.initServices()
  }
 }

 companion object {
  /**
   * Companion fields are process-wide and outlive any one activity; instance and gameState link
   * the game back to the current activity.
   */
  @JvmField var sPrefs: SharedPreferences? = null
  /**
   * Cleared by the first onCreate, so work tied to first launch runs once per process.
   */
  @JvmField var initialLaunch: Boolean = true
  @JvmField var sPersistentSwid: String? = null
  @JvmField var sInstallKey: String? = null
  @JvmField var crashlytics: CrashReporter? = null
  @JvmField var instance: GS60_Android_Main? = null
  @JvmField var gameThread: Thread? = null
  @JvmField var gameState: GameState? = null
  @JvmField var reloadingTextures: Boolean = false

  init {
   LogPrinter(4, "GS60:")
  }

  /**
   * Returns null if building the Brush throws. The delay starts at 0, and setNotificationDelay
   * raises it.
   */
  @JvmStatic
  fun createNotice(message: String): Brush? {
   return try {
    Brush(0).apply {
     this.text = message
     delaySeconds = 0
    }
   } catch (exception: Exception) {
    null
   }
  }

  @JvmStatic
  fun scheduleNotification(notice: Brush, id: Int) {
   // Ids outside 1–999 are ignored. Otherwise category is id + 1000 and serves as the broadcast
   // request code, so each id has its own alarm. FLAG_UPDATE_CURRENT makes rescheduling the same
   // id replace the earlier extras.
   if (id in 1..999) {
    try {
     val sdkInt = Build.VERSION.SDK_INT
     val builder = NotificationCompat.Builder(
      GS60_Android_Application.appContext,
      "NotificationChannel_com.renririo.freecell.solitaire"
     ).apply {
      this.e = NotificationCompat.Builder.b("FreeCell")
      this.f = NotificationCompat.Builder.b(notice.text)
      this.h(NotificationCompat.BigTextStyle().apply {
       this.b = NotificationCompat.Builder.b(notice.text)
      })
      this.C.icon = 2131231213
      // The notification's when is now plus the delay; for example, delaySeconds 600 gives now +
      // 600,000 ms. The alarm below fires at that same time.
      this.C.`when` = System.currentTimeMillis() + notice.delaySeconds * 1000
      this.x = 1
      this.d(-0x1)
      this.s = true
      this.g = PendingIntent.getActivity(
       instance,
       0,
       Intent(instance, GS60_Android_Main::class.java),
       if (sdkInt >= 23) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
      )
     }

     val notification = builder.a()
     val category = id + 1000

     val alarmManager = instance!!.getSystemService("alarm") as AlarmManager
     val intent = Intent(instance, GS60_Android_BroadcastReceiver::class.java).apply {
      putExtra("GS60_Intent_Type", "NotificationAlarm")
      putExtra("GS60_Notification", notification)
      putExtra("GS60_Notification_Category", category)
     }

     val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or
      (if (sdkInt >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
     val pendingIntent = PendingIntent.getBroadcast(instance, category, intent, flags)
     // The receiver gets the built notification and its category in the extras. Any exception
     // during scheduling is swallowed.
     alarmManager.set(1, notification.`when`, pendingIntent)
    } catch (e: Exception) {}
   }
  }

  @JvmStatic
  fun setNotificationDelay(notice: Brush, delay: Int) {
   try {
    // Delays below 300 seconds are raised to 300; for example, 120 becomes 300 and 900 stays 900.
    notice.delaySeconds = if (delay < 300) 300 else delay
   } catch (e: Exception) {}
  }

  @JvmStatic
  fun hideSystemBars(window: Window) {
   val sdkInt = Build.VERSION.SDK_INT
   // API 30 and above hide the system bars through the insets controller. When no controller
   // exists yet, the code falls back to the same legacy visibility value and window flags used
   // before API 30.
   if (sdkInt >= 30) {
    WindowInsetsHelper.prepareWindow(window)
    val insetsController = window.insetsController
    if (insetsController == null) {
     window.decorView.setSystemUiVisibility(5894)
     window.addFlags(1024)
     window.addFlags(512)
     window.clearFlags(2048)
    } else {
     insetsController.hide(WindowInsets.Type.systemBars())
     androidx.core.view.g.p(insetsController)
    }
   } else {
    window.decorView.setSystemUiVisibility(5894)
    window.addFlags(1024)
    window.addFlags(512)
    window.clearFlags(2048)
   }
   if (sdkInt >= 28) {
    // Cutout mode is set on a copy of the attributes, which is then assigned back, because changes
    // to the copy take effect only through that assignment.
    val attributes = window.attributes
    WindowHelper.applyCutoutMode(attributes)
    window.attributes = attributes
   }
  }

  @JvmStatic
  fun checkVibrator() {
   try {
    val vibrator = instance!!.getSystemService("vibrator") as Vibrator?
    if (vibrator != null) {
     vibrator.hasVibrator()
    }
   } catch (e: Exception) {}
  }

  @JvmStatic
  fun vibrateBriefly() {
   try {
    val vibrator = instance!!.getSystemService("vibrator") as Vibrator?
    if (vibrator != null && vibrator.hasVibrator()) {
     // Vibrates for 500 ms when hardware exists. Failures, including a null instance, are
     // swallowed.
     vibrator.vibrate(500L)
    }
   } catch (e: Exception) {}
  }

  @JvmStatic
  fun showGameMessages(title: String?, headerText: String?, leaderboardText: String?, leaderboardId: Int, leaderboardAction: Int, leaderboardText2: String?, leaderboard2Id: Int, leaderboard2Action: Int, levelText: String?, levelAction: Int) {
   // Nothing is shown without a GameState and its challengeState. newNode(0) starts a new dialog,
   // and flush finishes it after the optional title, header and up to three buttons.
   val state = gameState
   if (state != null) {
    val messageBox = state.challengeState
    if (messageBox != null) {
     messageBox.newNode(0)
     if (title != null && title.length > 0) {
      val titleState = gameState!!
      titleState.challengeState.addLabel(13132047, 1, 8, titleState.fontLarge, title)
      val titleBox = gameState!!.challengeState
      titleBox.lastAction.weight = 1700
      titleBox.addDelayed(600, 0)
     }
     if (headerText != null) {
      val length = headerText.length
      if (length > 0) {
       val sb = StringBuffer(length * 2)
       sb.append(headerText)
       // Newlines are replaced from the end one at a time with a backslash; for example,
       // "Hi\nthere" becomes "Hi\there".
       while (true) {
        val index = sb.lastIndexOf("\n")
        if (index < 0) break
        sb.replace(index, index + 1, "\\")
       }
       val headerBox = gameState!!.challengeState
       val text = sb.toString()
       headerBox.addLabel(7686970, 1, 0, gameState!!.fontLarge, text)
       val headerBox2 = gameState!!.challengeState
       headerBox2.lastAction.weight = 1000
       headerBox2.addDelayed(600, 0)
      }
     }
     // The marker is 5 when a level button follows and 1 otherwise.
     if (levelText == null) {
      gameState!!.challengeState.addMarker(1)
     } else {
      gameState!!.challengeState.addMarker(5)
     }
     if (leaderboardText != null) {
      val buttonState = gameState!!
      buttonState.challengeState.addRequest(2, leaderboardAction, leaderboardId, buttonState.fontLarge, leaderboardText)
     }
     if (leaderboardText2 != null) {
      val buttonState = gameState!!
      buttonState.challengeState.addRequest(2, leaderboard2Action, leaderboard2Id, buttonState.fontLarge, leaderboardText2)
     }
     if (levelText != null) {
      val buttonState = gameState!!
      buttonState.challengeState.addRequest(2, levelAction, 0, buttonState.fontLarge, levelText)
     }
     gameState!!.challengeState.flush()
    }
   }
  }

  @JvmStatic
  fun sendDebugEvent(key: String?, value: String?) {
   // The key and value are posted to the crash reporter's worker queue rather than written on the
   // calling thread; crashlytics must be set, or the !! throws.
   val core = crashlytics!!.core
   core.worker.queue.post(KeyValueTask(9, core, key, value))
  }

  @JvmStatic
  fun sendDebugFlag(key: String?, b: Boolean) {
   val core = crashlytics!!.core
   // The flag is sent as the text "true" or "false" through the same queue.
   val value = b.toString()
   core.worker.queue.post(KeyValueTask(9, core, key, value))
  }

  @JvmStatic
  fun hasConsentPurpose(purposeId: Int, pile: Pile): Boolean {
   // gdprStatus 0 grants every purpose. Otherwise consents holds one character per purpose
   // starting at purpose 1. For example, with "1101", purpose 3 reads '0' and is denied, and
   // purpose 5 is beyond the string and is denied.
   if (pile.gdprStatus == 0) return true
   val consents = pile.consents as String
   if (consents.length < purposeId) return false
   return consents[purposeId - 1] != '0'
  }

  @JvmStatic
  fun applyConsentSettings(pile: Pile) {
   val gdprStatus = pile.gdprStatus
   val hasStorage = hasConsentPurpose(1, pile)
   // Ad personalization needs purposes 3 and 4, and ad user data needs purposes 7 and 1. For
   // example, "0111111" gives personalization granted but user data denied, since purpose 1 is
   // '0'.
   var hasAds = hasConsentPurpose(3, pile)
   val hasMeasurement = hasConsentPurpose(4, pile)
   var hasData = false
   if (!hasMeasurement) {
    hasAds = false
   }
   if (hasConsentPurpose(7, pile)) {
    hasData = hasStorage
   }
   Adjust.trackThirdPartySharing(AdjustThirdPartySharing(null).apply {
    // eea is "1" only when gdprStatus equals 1.
    addGranularOption("google_dma", "eea", if (gdprStatus == 1) "1" else "0")
    addGranularOption("google_dma", "ad_personalization", if (hasAds) "1" else "0")
    addGranularOption("google_dma", "ad_user_data", if (hasData) "1" else "0")
   })

   // Analytics storage is always granted; the other three consent types follow the purposes
   // computed above.
   val map = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java).apply {
    put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED)
    put(ConsentType.AD_STORAGE, if (hasStorage) ConsentStatus.GRANTED else ConsentStatus.DENIED)
    put(ConsentType.AD_USER_DATA, if (hasData) ConsentStatus.GRANTED else ConsentStatus.DENIED)
    put(ConsentType.AD_PERSONALIZATION, if (!hasAds) ConsentStatus.DENIED else ConsentStatus.GRANTED)
   }
   GS60_Android_Application.instance.firebaseAnalytics!!.a(map)
  }

  @JvmStatic
  fun sendConsentEvent(pile: Pile) {
   // The raw purpose strings and the CMP SDK id and version are sent unchanged under
   // cmp:consent_changed.
   val eventBuilder = EventFactory.event("cmp:consent_changed").apply {
    putString("purpose_consents", pile.consents as String)
    putString("purpose_legitimate_interests", pile.legitimateInterests as String)

    putLong(pile.cmpSdkId.toLong(), "cmp_sdk_id")
    putLong(pile.cmpSdkVersion.toLong(), "cmp_sdk_version")
   }
   eventBuilder.send()
  }

  @JvmStatic
  fun trackAdImpression(placement: String?, networkName: String?, format: String?, unitId: String?, revenueUsd: Double) {
   // The same USD revenue is reported once to Firebase as ad_impression and once to Adjust as MAX
   // ad revenue, with the network, unit and placement.
   val bundle = Bundle().apply {
    putString("ad_platform", "appLovin")
    putString("ad_source", networkName)
    putString("ad_format", format)
    putString("ad_unit_name", unitId)
    putDouble("value", revenueUsd)
    putString("currency", "USD")
   }
   GS60_Android_Application.instance.firebaseAnalytics!!.a.zza("ad_impression", bundle)

   val adjustRevenue = AdjustAdRevenue("applovin_max_sdk").apply {
    setRevenue(revenueUsd, "USD")
    setAdRevenueNetwork(networkName)
    setAdRevenueUnit(unitId)
    setAdRevenuePlacement(placement)
   }
   Adjust.trackAdRevenue(adjustRevenue)
  }

  @JvmStatic
  fun setAnalyticsString(key: String?, value: String?) {
   // A null value is sent as an empty string.
   GS60_Android_Application.instance.firebaseAnalytics!!.a.zzb(key, value ?: "")
  }

  @JvmStatic
  fun setAnalyticsLong(value: Long, key: String?) {
   // The value comes before the key here, unlike the two sibling setters; it is sent as decimal
   // text.
   GS60_Android_Application.instance.firebaseAnalytics!!.a.zzb(key, value.toString())
  }

  @JvmStatic
  fun setAnalyticsFlag(key: String?, value: Boolean) {
   GS60_Android_Application.instance.firebaseAnalytics!!.a.zzb(key, if (value) "true" else "false")
  }

  @JvmStatic
  val secondsSinceMidnight: Int
   get() {
    // The calendar is moved back to today's midnight, and the difference is divided by 1000. For
    // example, 14:30:15 gives 52215. A day's milliseconds fit in an Int.
    val calendar = Calendar.getInstance()
    val timeInMillis = calendar.timeInMillis
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return (timeInMillis - calendar.timeInMillis).toInt() / 1000
   }

  @JvmStatic
  val secondsSinceWeekStart: Int
   get() {
    // The calendar moves to midnight on the locale's first day of the current week. For example,
    // with Sunday first, Tuesday 01:00:00 gives 176400. A week of milliseconds still fits in an
    // Int.
    val calendar = Calendar.getInstance()
    val timeInMillis = calendar.timeInMillis
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar.clear(Calendar.MINUTE)
    calendar.clear(Calendar.SECOND)
    calendar.clear(Calendar.MILLISECOND)
    calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
    return (timeInMillis - calendar.timeInMillis).toInt() / 1000
   }

  @JvmStatic
  val isTablet: Boolean
   get() {
    // Returns true when the diagonal in inches is at least about 5.95. For example, 1080x2400 at
    // 400 dpi gives hypot(2.7, 6.0), about 6.58, which is true. Requires instance.
    val displayMetrics = DisplayMetrics()
    instance!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return Math.hypot(
     displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi,
     displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi
    ) >= 5.949999809265137
   }

  /**
   * Reads Settings.Secure android_id on each call, under the companion's monitor.
   */
  @JvmStatic
  val androidId: String?
   @Synchronized get() = Settings.Secure.getString(
    GS60_Android_Application.appContext.contentResolver,
    "android_id"
   )

  /**
   * A null intent is ignored, and a null context throws. ActivityNotFoundException propagates to
   * the caller, as openBrowser expects.
   */
  @JvmStatic
  fun startActivityWrapper(context: Context?, intent: Intent?) {
   Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
   if (intent == null) return
   context!!.startActivity(intent)
  }
 }
}
