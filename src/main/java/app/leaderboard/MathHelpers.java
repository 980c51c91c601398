/*
 * Stateless static helpers: integer and float scaling, fixed code-to-name and code-to-number
 * tables, string building, Compose updater calls, a JSON check and a Bundle factory. Integer forms
 * divide with Java's truncation toward zero, so where the division falls in a formula changes the
 * result. The tables accept only the codes they list. Some give the text "null" for other codes,
 * and the rest throw NullPointerException through throw null.
 */
package app.leaderboard;

import android.os.Bundle;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.ViewConfiguration;

import java.util.ArrayList;

import org.json.JSONObject;

import diagnostics.Assertions;

public abstract class MathHelpers {

	/**
	 * Example: value 25, offset 5, divisor 6 and base 1 give 1 + 20 / 6 = 4; a divisor of 0 throws
	 * ArithmeticException.
	 */
	public static int scaleAndOffset(int value, int offset, int divisor, int base) {
		return base + (value - offset) / divisor;
	}

	public static int sumOfFour(int first, int second, int third, int fourth) {
		return first + second + third + fourth;
	}

	public static int sumMinusTwo(int first, int second, int third, int fourth) {
		return first + second - third - fourth;
	}

	/**
	 * Codes 1, 2 and 3 give SUSPEND, DROP_OLDEST and DROP_LATEST; any other code gives the
	 * four-letter string "null", not a null reference.
	 */
	public static String overflowModeName(int mode) {
		String name;
		if(mode != 1) {
			if(mode != 2) {
				if(mode != 3) {
					name = "null";
				}
				else {
					name = "DROP_LATEST";
				}
			}
			else {
				name = "DROP_OLDEST";
			}
		}
		else {
			name = "SUSPEND";
		}

		return name;
	}

	public static String frequencyName(int frequency) {
		// Case 3 keeps this default RARE, 1 and 2 replace it, and any other value gives "null".
		String name = "RARE";
		switch(frequency) {
			case 1: {
				name = "FREQUENT";
				break;
			}
			case 2: {
				name = "AVERAGE";
				break;
			}
			case 3: {
				break;
			}
			default: {
				name = "null";
			}
		}

		return name;
	}

	public static int orWithFlag80(int first, int second, int third) {
		return 0x80 | (first | second | third);
	}

	/**
	 * Levels 1, 2 and 3 give 500, 2000 and 5000; throw null raises NullPointerException for any
	 * other level.
	 */
	public static long timeoutFor(int level) {
		long timeout;
		if(level != 1) {
			if(level != 2) {
				if(level != 3) {
					throw null;
				}
				else {
					timeout = 5000L;
				}
			}
			else {
				timeout = 2000L;
			}
		}
		else {
			timeout = 500L;
		}

		return timeout;
	}

	public static int maskBits180(int flags) {
		return 0x180 & flags;
	}

	public static int maskBit40(int flags) {
		return 0x40 & flags;
	}

	/**
	 * Only codes 1 to 12 have a name; the default branch throws NullPointerException.
	 */
	public static String networkTypeName(int ntv) {
		String name;
		switch(ntv) {
			case 1: {
				name = "network_not_connected";
				break;
			}
			case 2: {
				name = "network_ethernet";
				break;
			}
			case 3: {
				name = "network_wifi";
				break;
			}
			case 4: {
				name = "network_wimax";
				break;
			}
			case 5: {
				name = "network_bluetooth";
				break;
			}
			case 6: {
				name = "network_2G";
				break;
			}
			case 7: {
				name = "network_3G";
				break;
			}
			case 8: {
				name = "network_4G";
				break;
			}
			case 9: {
				name = "network_5G";
				break;
			}
			case 10: {
				name = "network_mobile_other";
				break;
			}
			case 11: {
				name = "network_cellular";
				break;
			}
			case 12: {
				name = "network_other";
				break;
			}
			default: {
				throw null;
			}
		}

		return name;
	}

	/**
	 * Levels 1, 2 and 3 give 1, 10 and 100; any other level throws NullPointerException.
	 */
	public static int sampleCountFor(int level) {
		int count;
		if(level != 1) {
			if(level != 2) {
				if(level != 3) {
					throw null;
				}
				else {
					count = 100;
				}
			}
			else {
				count = 10;
			}
		}
		else {
			count = 1;
		}

		return count;
	}

	/**
	 * Levels 1, 2 and 3 give 3000, 10000 and 35000; any other level throws NullPointerException.
	 */
	public static long longTimeoutFor(int level) {
		long timeout;
		if(level != 1) {
			if(level != 2) {
				if(level != 3) {
					throw null;
				}
				else {
					timeout = 35000L;
				}
			}
			else {
				timeout = 10000L;
			}
		}
		else {
			timeout = 3000L;
		}

		return timeout;
	}

	public static float scaleFloat(float value, float offset, float scale, float base) {
		return base + (value - offset) * scale;
	}

	/**
	 * Division happens before the factor: value 7, multiplier 3, divisor 2 and factor 4 give 4 *
	 * (21 / 2) = 40, not 42.
	 */
	public static int scaleProduct(int value, int multiplier, int divisor, int factor) {
		return factor * (value * multiplier / divisor);
	}

	/**
	 * Example: value 10, offset 4, multiplier 3, divisor 4 and base 100 give 100 + 18 / 4 = 104.
	 */
	public static int scaleOffsetProduct(int value, int offset, int multiplier, int divisor, int base) {
		return base + (value - offset) * multiplier / divisor;
	}

	/**
	 * Multiplies the coordinate from getCoord before dividing, keeping precision that dividing
	 * first would lose.
	 */
	public static int scaledProperty(SpriteAnimator animator, SlotState state, String key, int index, int multiplier, int divisor) {
		return multiplier * animator.getCoord(state, key, index) / divisor;
	}

	public static int scaledPropertyPlus(SpriteAnimator animator, SlotState state, String key, int index, int multiplier, int divisor, int base) {
		return base + animator.getCoord(state, key, index) * multiplier / divisor;
	}

	public static SkippableUpdater updateViewConfiguration(ComposerImpl composer, ViewConfiguration configuration, kotlin.jvm.functions.Function2 content, ComposerImpl updaterComposer) {
		Updater.a(content, composer, configuration);
		composer.p();
		return new SkippableUpdater(updaterComposer);
	}

	/**
	 * Offset 1 gives the last element; offset 0 or above the size throws
	 * IndexOutOfBoundsException.
	 */
	public static Object getFromEnd(int offset, ArrayList list) {
		return list.get(list.size() - offset);
	}

	/**
	 * Example: value 5 with prefix "id" gives "id5".
	 */
	public static String appendInt(int value, String prefix) {
		prefix = new StringBuilder(prefix).append(value).toString();
		return prefix;
	}

	/**
	 * These append helpers change the caller's builder and return its whole contents, not just the
	 * part appended.
	 */
	public static String appendFloatChar(StringBuilder builder, float value, char suffix) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static String appendIntChar(StringBuilder builder, int value, char suffix) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static String appendLongString(StringBuilder builder, long value, String suffix) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static String appendBoolChar(StringBuilder builder, boolean value, char suffix) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static String appendBoolString(StringBuilder builder, boolean value, String suffix) {
		builder.append(value);
		builder.append(suffix);
		return builder.toString();
	}

	public static StringBuilder concatThree(String first, String second, String third) {
		return new StringBuilder(first).append(second).append(third);
	}

	public static void invokeContent(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, ComposerImpl composer, int marker) {
		lambda.invoke(updater, composer, Integer.valueOf(changed));
		composer.B(marker);
	}

	/**
	 * Builds prefix followed by value and passes it to Assertions.log under tag.
	 */
	public static void logWithPrefix(int value, String prefix, String tag) {
		prefix = new StringBuilder(prefix).append(value).toString();
		Assertions.log(tag, prefix);
	}

	/**
	 * Returns quietly only for null; any other value throws ClassCastException.
	 */
	public static void requireNull(Object value) {
		if(value != null) {
			throw new ClassCastException();
		}
	}

	/**
	 * optBoolean gives false for a missing or non-boolean key, so an expected FALSE also matches
	 * an absent key. A null expected throws NullPointerException.
	 */
	public static boolean optBooleanEquals(JSONObject json, String key, Boolean expected) {
		return expected.equals(Boolean.valueOf(json.optBoolean(key)));
	}

	/**
	 * Example: 4, 6, 8 and 30 give 30 / (24 / 8) = 10; an inner quotient of 0, as with 2 * 3 / 8,
	 * throws ArithmeticException.
	 */
	public static int divideByProduct(int first, int second, int divisor, int dividend) {
		return dividend / (first * second / divisor);
	}

	/**
	 * base - value * multiplier / divisor: a fraction of a size taken back from base, as in a
	 * fade 255 - time * 255 / 500.
	 */
	public static int subtractScaled(int value, int multiplier, int divisor, int base) {
		return base - value * multiplier / divisor;
	}

	/**
	 * (value - offset) * multiplier / divisor: a fraction of a difference, as in a scroll thumb's
	 * (track - thumb) * offset / overflow.
	 */
	public static int scaleDifference(int value, int offset, int multiplier, int divisor) {
		return (value - offset) * multiplier / divisor;
	}

	/**
	 * value * multiplier / divisor * multiplier2 / divisor2, dividing after each product.
	 */
	public static int scaleChain(int value, int multiplier, int divisor, int multiplier2, int divisor2) {
		return value * multiplier / divisor * multiplier2 / divisor2;
	}

	/**
	 * Linear travel since start: (now - start) * rate / divisor * speed.
	 */
	public static int easeOut(int now, int start, int rate, int divisor, int speed) {
		return (now - start) * rate / divisor * speed;
	}

	/**
	 * The bar size for a landscape screen: a design fraction of the full height, the view height
	 * plus the banner strip below it (getDelay() is 0 while ads are off).
	 */
	public static int scaleToDesign(AdManager ads, int height, int multiplier, int divisor) {
		return (ads.getDelay() + height) * multiplier / divisor;
	}

	/**
	 * Returns a new Bundle holding only key mapped to value.
	 */
	public static Bundle bundleOf(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}
}
