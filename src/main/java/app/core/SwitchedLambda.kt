/*
 * Implements a zero-argument function whose body is picked by the integer kind, with the single
 * captured object as that branch's only input. invoke casts captured to the type its branch
 * expects, so pairing a kind with the wrong object fails with ClassCastException on the first
 * call. Branches range from building messages, flows and serial descriptors to clearing fields,
 * decoding an image and processing a directory's files. The longest branch decodes a bitmap in two
 * passes over one peekable source: first bounds, mime type and EXIF orientation, then a sampled
 * and scaled decode followed by flip and rotation. Nothing is cached between calls; each invoke
 * recomputes its result.
 */
package app.core

import A4.q_2

import U7.r_2

import W7.A0_2
import W7.B_2
import W7.C_2

import Z7.e0_2
import Z7.p0_2
import Z7.s0_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils

import androidx.datastore.core.DataStore
import androidx.exifinterface.media.ExifInterface

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.G_2

import d7.t_2

import java.io.File
import java.util.Locale

import k8.V_2
import k8.Y_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.O

import kotlinx.serialization.descriptors.SerialDescriptor

import okio.buffer

import state.TemplateStateHolder

import z7.D_2

// One lambda class shared by several call sites; [kind] selects the body to run on [captured].
class SwitchedLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any?, TemplateStateHolder {
  override fun invoke(): Any? {
    // Read on every call but used only by kinds 9 and 16.
    val sharingPolicy = s0_2.a
    // Kinds 0 through 28 have their own branches; any other value reaches the else branch, which
    // requires a Runnable.
    when (kind) {
    0 -> {
      @Suppress("UNCHECKED_CAST")
      val store = captured as DataStore<*>
      return q_2(store)
    }
    1 -> {
      val logger = (captured as C0.f).b.c()
      return G0.a_2(logger)
    }
    2 -> {
      val provider = captured as F1.b_2
      return F1.a_2(provider)
    }
    3 -> {
      val ndkCrashHandler = captured as J0.c_2
      // Only builds the message text; nothing is cleared here, and the path comes from the
      // handler's field k.
      return "Unable to clear the NDK crash report file: ${ndkCrashHandler.k.absolutePath}"
    }
    4 -> {
      val engine = captured as a7.e
      return Q3.u0_2.q(A0_2(null), l7.g(B_2.b)).plus(engine.b).plus(C_2("ktor-android-context"))
    }
    5 -> {
      val logConfig = captured as K.e
      try {
        // Reads the property through reflection; a null or empty value falls through to the
        // fallback below, as does any reflection failure.
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
        val result = getMethod.invoke(null, "debug.moloco.enable_logs") as String
        if (!TextUtils.isEmpty(result)) {
          logConfig.a = java.lang.Boolean.parseBoolean(result)
          return Unit
        }
      } catch (e: Exception) {
        // Do nothing
      }
      // parseBoolean(null) is false, so an unset property or any exception leaves flag a as false.
      logConfig.a = java.lang.Boolean.parseBoolean(null)
      return Unit
    }
    6 -> {
      val publisher = captured as v_2
      val response = publisher.l
      // Returns null when there is no response in l, when v_2.a yields null, or when its d is
      // null.
      if (response != null) {
        val details = v_2.a(publisher, response)?.d
        if (details != null) {
          return details.c
        }
      }
      return null
    }
    7 -> {
      val callback = captured as com.moloco.sdk.internal.publisher.C_2
      // The callback is always called with a null argument.
      callback.invoke(null)
      return Unit
    }
    8 -> {
      val service = captured as com.moloco.sdk.internal.services.i
      // The value comes from the boolean resource of the context held in a, so it can differ by
      // resource qualifier.
      val isTablet = service.a.resources.getBoolean(R.bool.mc_is_tablet)
      return isTablet
    }
    9 -> {
      val renderer = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2
      // Combines flow h and flow g of f through combiner variant 1, then passes the result to
      // p0_2.u with scope d and the shared policy.
      val combinedState =
        p0_2.u(
          e0_2(
            renderer.h, renderer.f.g, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2(3, null, 1)
          ), renderer.d,
          sharingPolicy,
          false
        )
      return combinedState
    }
    10 -> {
      val streamState = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
      // All three fields are reset to null together; nothing else on the object changes.
      streamState.c = null
      streamState.d = null
      streamState.e = null
      return Unit
    }
    11 -> {
      val context = captured as Context
      return G_2.c(context)
    }
    12 -> {
      val nativeAd = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.C_2
      // Folds the four fields left to right, as F(F(F(a, b), c), d), so the argument order matters
      // if F is not symmetric.
      return D_2.F(
        D_2.F(
          D_2.F(
            nativeAd.a, nativeAd.b
          ), nativeAd.c
        ),
        nativeAd.d
      )
    }
    13 -> {
      val adView = captured as o0
      // Safe call: nothing happens when no listener is set.
      adView.adShowListener?.a()
      return Unit
    }
    14 -> {
      val controller = captured as q0_2
      // Same as kind 13: a null i makes this a no-op.
      controller.i?.a()
      return Unit
    }
    15 -> {
      val companionRenderer =
        captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g
      // j.a(i) runs before the state update to a_2.a, keeping that order for anything observing b.
      companionRenderer.j.a(companionRenderer.i)
      companionRenderer.b(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
      return Unit
    }
    16 -> {
      val c = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C0_2
      // Same shape as kind 9, but the first flow comes from C0_2.c, the combiner is variant 2 and
      // the scope is c.scope.
      val stateFlow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.C0_2.c(c)
      val otherFlow = c.n.g
      val combiner = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2(3, null, 2)
      val combined = e0_2(stateFlow, otherFlow, combiner)
      val combinedState =
        p0_2.u(combined, c.scope, sharingPolicy, false)
      return combinedState
    }
    17 -> {
      // Returns the http.agent system property, or an empty string when it is absent, when r_2.k0
      // accepts it, or when reading it throws, in which case the exception is also logged.
      return try {
        val userAgent = System.getProperty("http.agent")
        if (userAgent != null && !r_2.k0(userAgent)) {
          userAgent
        } else {
          ""
        }
      } catch (e: Exception) {
        MolocoLogger.error(
          "WebBrowserUserAgentService",
          e.toString()
        )
        ""
      }
    }
    18 -> {
      val featureScope = captured as d0.g
      // Locale.US keeps the formatted message the same whatever the device locale is.
      return String.format(
        Locale.US,
        "Feature \"%s\" has no event receiver registered, ignoring event.",
        featureScope.b.name
      )
    }
    19 -> {
      val holder = captured as t_2
      return holder.c
    }
    20 -> {
      val serializer = captured as g8.c_2
      // Builds a descriptor with no type parameters whose contents come from J0.b_2 variant 23,
      // then pairs it with the serializer's field a.
      val descriptor = x3.q_2.L(
        "kotlinx.serialization.Polymorphic", i8.c_2.b, arrayOf<SerialDescriptor>(),
        J0.b_2(serializer, 23)
      )
      return i8.b_2(descriptor, serializer.a)
    }
    21 -> {
      val descriptor = captured as i8.g
      // Passes the descriptor together with its own field k.
      return Y_2.e(descriptor, descriptor.k)
    }
    22 -> {
      val unitSerializer = captured as V_2
      // Same construction as kind 20, using builder variant 27 and kind i8.k_2.e.
      return x3.q_2.L("kotlin.Unit", i8.k_2.e, arrayOf<SerialDescriptor>(),
        J0.b_2(unitSerializer, 27)
      )
    }
    23 -> {
      @Suppress("UNCHECKED_CAST")
      val supplier = captured as () -> Any?
      return supplier.invoke()
    }
    24 -> {
      val owner = captured as l.o_2
      // value is cast without a check, so a value of any other type throws here.
      return owner.u_3.value as u.g
    }
    25 -> {
      // The same options object serves both decode passes, so outMimeType, outWidth and outHeight
      // from the bounds pass feed the decisions below.
      val options = BitmapFactory.Options()
      val decoder = captured as m.f
      val imageSource = decoder.a
      // The wrapper keeps any read error in its field b; that field is checked after every pass
      // and rethrown, so a failed read is never mistaken for valid data.
      val exceptionSource = m.c_2(imageSource.h())
      val bufferedSource = exceptionSource.buffer()

      // First pass only reads the image bounds and mime type.
      options.inJustDecodeBounds = true
      // peek() reads ahead without consuming, so the same bytes stay available for the EXIF read
      // and the final decode.
      BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
      exceptionSource.b?.let { throw it }
      options.inJustDecodeBounds = false

      val mimeType = options.outMimeType
      // Mode 0 never reads EXIF, mode 1 reads it only for mime types listed in m.m_2.a, and mode 2
      // always reads it.
      val readExif = when (m.g.b(decoder.d)) {
        0 -> false
        1 -> mimeType != null && m.m_2.a.contains(mimeType)
        2 -> true
        else -> throw NoWhenBranchMatchedException()
      }
      val exifData = if (readExif) {
        val exif = ExifInterface(m.k_2(bufferedSource.peek().inputStream()))
        val orientation = exif.c()
        // Per the EXIF standard, orientations 2, 4, 5 and 7 are mirrored; for example, 7 gives
        // isFlipped true and a rotation of 90.
        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
        val rotationDegrees = when (exif.c()) {
          3, 4 -> 180
          5, 8 -> 270
          6, 7 -> 90
          else -> 0
        }
        m.j(isFlipped, rotationDegrees)
      } else {
        m.j.c
      }

      exceptionSource.b?.let { throw it }

      options.inMutable = false
      val sdkInt = Build.VERSION.SDK_INT
      val requestOptions = decoder.b
      // Color space preferences are applied only from API 26 upward.
      if (sdkInt >= 26) {
        val colorSpace = requestOptions.c
        if (colorSpace != null) m.b_2.b(options, colorSpace)
      }
      options.inPremultiplied = requestOptions.h

      val rotation = exifData.b
      var config = requestOptions.b
      val isFlipped = exifData.a
      // A flip or rotation is drawn into a new bitmap, so a null config, or one that g.n accepts,
      // is replaced by ARGB_8888.
      if ((isFlipped || rotation > 0) && (config == null || com.facebook.appevents.g.n(config))) {
        config = Bitmap.Config.ARGB_8888
      }
      // With flag g_3, JPEGs, which carry no alpha channel, decode as RGB_565 instead of
      // ARGB_8888.
      if (requestOptions.g_3 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
        config = Bitmap.Config.RGB_565
      }
      options.inPreferredConfig =
        if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
          Bitmap.Config.RGBA_F16
        } else {
          config
        }

      val metadata = imageSource.d()
      val context = requestOptions.a
      val size = requestOptions.d
      // In this case the density comes from the metadata, and BitmapFactory scales from metadata.a
      // up or down to the display density.
      if (metadata is m.p_2 && size == v.f.c) {
        options.inSampleSize = 1
        options.inScaled = true
        options.inDensity = metadata.a
        options.inTargetDensity = context.resources.displayMetrics.densityDpi
      } else if (options.outWidth > 0 && options.outHeight > 0) {
        // For 90 or 270 degrees the source sides are swapped, because the output will be rotated
        // before it is shown.
        val isRotated = rotation == 90 || rotation == 270
        val srcWidth = if (isRotated) options.outHeight else options.outWidth
        val srcHeight = if (isRotated) options.outWidth else options.outHeight
        val scale = requestOptions.e
        val dstWidth = if (size == v.f.c) srcWidth else x.e.e(size.a, scale)
        val dstHeight = if (size == v.f.c) srcHeight else x.e.e(size.b, scale)

        // Example: a 4000x3000 source and a 1000x1000 target give 4 and highestOneBit(3) = 2;
        // mapping 1 takes 2 and mapping 2 takes 4. A target larger than the source gives 0, which
        // is clamped to 1 below.
        val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
        val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
        val scaleMapping = m.i.`$EnumSwitchMapping$0`
        var sampleSize = when (scaleMapping[m.g.b(scale)]) {
          1 -> minOf(widthSampleSize, heightSampleSize)
          2 -> maxOf(widthSampleSize, heightSampleSize)
          else -> throw NoWhenBranchMatchedException()
        }
        if (sampleSize < 1) {
          sampleSize = 1
        }
        options.inSampleSize = sampleSize

        // Continuing with sample 2: widthScale = 1000 / 2000 = 0.5 and heightScale = 1000 / 1500 ≈
        // 0.667, so mapping 1 picks 0.667, the scale still needed after sampling.
        val sample = sampleSize.toDouble()
        val widthScale = dstWidth / (srcWidth / sample)
        val heightScale = dstHeight / (srcHeight / sample)
        var scaleFactor = when (scaleMapping[m.g.b(scale)]) {
          1 -> maxOf(widthScale, heightScale)
          2 -> minOf(widthScale, heightScale)
          else -> throw NoWhenBranchMatchedException()
        }
        // Flag f caps the factor so the image is never enlarged.
        if (requestOptions.f && scaleFactor > 1.0) {
          scaleFactor = 1.0
        }
        val isUnscaled = scaleFactor == 1.0
        options.inScaled = !isUnscaled
        if (!isUnscaled) {
          if (scaleFactor > 1.0) {
            // BitmapFactory scales by inTargetDensity / inDensity; putting Int.MAX_VALUE on one
            // side expresses the factor as that ratio while keeping both values within Int range.
            options.inDensity = O7.a_2.p(Int.MAX_VALUE / scaleFactor)
            options.inTargetDensity = Int.MAX_VALUE
          } else {
            options.inDensity = Int.MAX_VALUE
            options.inTargetDensity = O7.a_2.p(Int.MAX_VALUE * scaleFactor)
          }
        }
      } else {
        // When the bounds pass found no size, the image is decoded without sampling or scaling.
        options.inSampleSize = 1
        options.inScaled = false
      }

      // This pass consumes the stream, and use closes the source even if decoding throws.
      var bitmap: Bitmap? = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }

      exceptionSource.b?.let { throw it }

      if (bitmap == null) {
        throw IllegalStateException(
          "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not " +
            "decode the image data read from the input source (e.g. network, disk, or memory) " +
            "as it's not encoded as a valid image format."
        )
      }

      // Stamps the display density so that drawing does not rescale the bitmap again.
      bitmap.density = context.resources.displayMetrics.densityDpi

      // Apply the EXIF flip and rotation to a new bitmap.
      if (isFlipped || rotation > 0) {
        // The flip happens first and the rotation second, both about the center; the bounds are
        // then mapped and shifted back to the origin. Example: 100x50 rotated 90 maps to left 25
        // and top -25, so the matrix is translated by (-25, 25).
        val matrix = Matrix()
        val centerX = bitmap.width / 2.0f
        val centerY = bitmap.height / 2.0f

        if (isFlipped) {
          matrix.postScale(-1.0f, 1.0f, centerX, centerY)
        }
        if (rotation > 0) {
          matrix.postRotate(rotation.toFloat(), centerX, centerY)
        }

        val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(rectF)

        val startX = rectF.left
        if (startX != 0.0f || rectF.top != 0.0f) {
          matrix.postTranslate(-startX, -rectF.top)
        }

        // A quarter turn swaps width and height, so the destination bitmap takes the transposed
        // size.
        val dstBitmap = if (rotation == 90 || rotation == 270) {
          Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
        } else {
          Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        }
        Canvas(dstBitmap).drawBitmap(bitmap, matrix, m.l_2.a)
        // The source bitmap is recycled after it is drawn, so only the transformed copy is kept.
        bitmap.recycle()
        bitmap = dstBitmap
      }

      val drawable = BitmapDrawable(context.resources, bitmap)
      // The flag is true when the image was sampled down or scaled.
      return m.h(drawable, options.inSampleSize > 1 || options.inScaled)
    }
    26 -> {
      val mover = captured as m0.e
      val fileMover = mover.d
      val srcDir = mover.b
      val destDir = mover.c
      val logger = fileMover.a
      var moved = false
      val maintainer = U.b_2.MAINTAINER
      // If the check on srcDir fails, the branch logs at level 3 to the maintainer and still
      // returns true.
      if (Q3.u0_2.g(srcDir, logger)) {
        val telemetry = U.b_2.TELEMETRY
        // A failed check on srcDir logs to the maintainer and telemetry targets and returns false.
        if (!(Q3.u0_2.u(srcDir, false, logger, l0.a_2.l) as Boolean)) {
          h1.k_2.s(
            fileMover.a,
            5,
            z7.q_2.B(arrayOf(maintainer, telemetry)),
            h0.b_2(srcDir, 8),
            null,
            56
          )
        } else {
          // A destDir that fails g must be created through p; an existing one must pass the same
          // check as srcDir, and either failure logs and returns false.
          if (!Q3.u0_2.g(destDir, logger)) {
            if (!Q3.u0_2.p(destDir, logger)) {
              h1.k_2.s(
                fileMover.a,
                5,
                z7.q_2.B(arrayOf(maintainer, telemetry)),
                h0.b_2(srcDir, 9),
                null,
                56
              )
              return moved
            }
          } else if (!(Q3.u0_2.u(destDir, false, logger, l0.a_2.l) as Boolean)) {
            h1.k_2.s(
              fileMover.a,
              5,
              z7.q_2.B(arrayOf(maintainer, telemetry)),
              h0.b_2(destDir, 10),
              null,
              56
            )
            return moved
          }
          // A null listing becomes an empty array, so the loop is skipped and the result is true.
          val files = Q3.u0_2.n(srcDir, logger) ?: arrayOf<File>()
          for (file in files) {
            val target = File(destDir, file.name)
            if (!(Q3.u0_2.u(
                file,
                false,
                logger,
                O(target, 3)
              ) as Boolean)
            ) {
              // The first file that fails stops the loop and returns false; files already handled
              // are left as they are.
              return moved
            }
          }
          moved = true
        }
      } else {
        h1.k_2.r(
          fileMover.a,
          3,
          maintainer,
          h0.b_2(srcDir, 7),
          null,
          false,
          56
        )
        moved = true
      }
      return moved
    }
    27 -> {
      val task = captured as m0.f
      return task.c.a(task.b)
    }
    28 -> {
      // Returns a fixed message; captured is not used.
      val source = "BackPressuredBlockingQueue reached capacity:1024"
      return source
    }
    else -> {
      // The message embeds the Runnable's toString.
      val runnable = captured as Runnable
      val source = "Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: $runnable"
      return source
    }
    }
  }
}
