/*
 * Immutable record of one ad group: a time, a count, a resume index, per-ad states, URIs and
 * durations, a content duration and a placeholder flag. Its Bundle keys are the base-36 strings of
 * 0 to 7, and CREATOR is a TypedFactory of type 1, whose fromBundle reads those keys back into an
 * AdGroup. getNextAdIndex walks the states array from a given index, and equals and hashCode both
 * cover all eight instance fields, comparing arrays by content.
 */
package media;

import util.Assertions;
import util.PlayerConstants;

import bundles.BundleItem;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup implements BundleItem {
  public static final String FIELD_CONTENT_DURATION_US;
  public static final TypedFactory CREATOR;
  public static final String FIELD_COUNT;
  /**
   * Stored unchanged from the constructor's contentDurationMs argument, with no unit conversion.
   */
  public final long contentDurationUs;

  public final long[] durationsUs;

  public final boolean isPlaceholder;
  public final int adCount;

  public final int adIndex;

  /**
   * Always the same length as uris, which the constructor checks; durationsUs is not checked
   * against either array.
   */
  public final int[] states;
  public final long timeUs;
  public final Uri[] uris;
  public static final String FIELD_STATES;
  public static final String FIELD_DURATIONS_US;
  public static final String FIELD_TIME_US;
  public static final String FIELD_URIS;
  public static final String FIELD_IS_PLACEHOLDER;
  public static final String FIELD_RESUME_INDEX;
  static {
    int version = PlayerConstants.SDK_INT;
    // Integer.toString(n, 36) for n from 0 to 7 gives the one-character keys "0" to "7".
    FIELD_TIME_US = Integer.toString(0, 36);
    FIELD_COUNT = Integer.toString(1, 36);
    FIELD_URIS = Integer.toString(2, 36);
    FIELD_STATES = Integer.toString(3, 36);
    FIELD_DURATIONS_US = Integer.toString(4, 36);
    FIELD_CONTENT_DURATION_US = Integer.toString(5, 36);
    FIELD_IS_PLACEHOLDER = Integer.toString(6, 36);
    FIELD_RESUME_INDEX = Integer.toString(7, 36);
    // Bundles are decoded by the type-1 branch of TypedFactory.fromBundle.
    CREATOR = new TypedFactory(1);
  }

  public AdGroup(long timeUs,
                 int count,
                 int resumeIndex,
                 int[] states,
                 Uri[] uris,
                 long[] durationsUs,
                 long contentDurationMs,
                 boolean isPlaceholder) {

    // Throws if states and uris differ in length. The arrays are kept by reference, so later
    // changes made by the caller show through this object.
    Assertions.checkArgument(states.length == uris.length);
    this.timeUs = timeUs;
    this.adCount = count;
    this.adIndex = resumeIndex;
    this.states = states;
    this.uris = uris;
    this.durationsUs = durationsUs;
    this.contentDurationUs = contentDurationMs;
    this.isPlaceholder = isPlaceholder;
  }

  /**
   * Returns the first index after adIndex whose state is 0 or 1, or states.length if there is
   * none. For a placeholder group it returns adIndex + 1 without checking. Example: states {2, 3,
   * 1} and adIndex -1 give 0 (state 2, skipped), then 1 (state 3, skipped), then 2 (state 1,
   * stop), so the result is 2.
   */
  public final int getNextAdIndex(int adIndex) {
    adIndex = adIndex + 1;
    while (adIndex < states.length && !isPlaceholder) {
      int i3 = states[adIndex];
      if (i3 != 0 && i3 != 1) {
        adIndex++;
      } else {
        break;
      }
    }
    return adIndex;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other != null) {
      Class<?> clazz = other.getClass();
      if (AdGroup.class == clazz) {
        AdGroup other2 = (AdGroup) other;
        // The ternary inverts a chain of inequalities, so the result is true only when all eight
        // fields match.
        return timeUs != other2.timeUs ||
            adCount != other2.adCount ||
            adIndex != other2.adIndex ||
            !Arrays.equals(uris, other2.uris) ||
            !Arrays.equals(states, other2.states) ||
            !Arrays.equals(durationsUs, other2.durationsUs) ||
            contentDurationUs != other2.contentDurationUs ||
            isPlaceholder != other2.isPlaceholder ? false : true;

      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the same eight fields as equals with the multiplier 31, folding each long into an int
    // by XOR-ing its high 32 bits onto its low 32 bits.
    int i = (adCount * 31) + adIndex;
    long j = this.timeUs;
    return (((((((((((i * 31) + ((int) (j ^ (j >>> 32)))) * 31) + Arrays.hashCode(this.uris)) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs)) * 31) + ((int) (this.contentDurationUs ^ (this.contentDurationUs >>> 32)))) * 31) + (this.isPlaceholder ? 1 : 0);
  }
}
