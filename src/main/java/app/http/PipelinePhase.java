/*
 * A StageChain whose stage list depends on variant: variant 1 gets five stages and any other value
 * gets three. The stages are shared static instances created once when the class loads.
 */
package app.http;

import pipeline.StageChain;
import stages.Stage;

public final class PipelinePhase extends StageChain {
   public static final Stage AFTER;
   public static final Stage BEFORE;
   public static final Stage PARSE;
   public static final Stage RECEIVE;
   public static final Stage RENDER_AFTER;
   public static final Stage RENDER_STATE;
   public static final Stage STATE;
   public static final Stage TRANSFORM;
   public final boolean enabled;
   public final int variant;

   static {
      BEFORE = new Stage("Before", 13, false);
      STATE = new Stage("State", 13, false);
      AFTER = new Stage("After", 13, false);
      RECEIVE = new Stage("Receive", 13, false);
      PARSE = new Stage("Parse", 13, false);
      TRANSFORM = new Stage("Transform", 13, false);
      // RENDER_STATE and RENDER_AFTER reuse the names State and After but are separate objects, so
      // identity checks tell them apart from STATE and AFTER.
      RENDER_STATE = new Stage("State", 13, false);
      RENDER_AFTER = new Stage("After", 13, false);
   }

   public PipelinePhase(boolean enabled, int variant) {
      // Variant 1 runs the receive stages, every other variant the short chain.
      super(variant == 1 ? new Stage[]{RECEIVE, PARSE, TRANSFORM, RENDER_STATE, RENDER_AFTER} : new Stage[]{BEFORE, STATE, AFTER});
      this.variant = variant;
      this.enabled = enabled;
   }

   @Override
   public final boolean isEnabled() {
      // Both branches return enabled, so variant has no effect here.
      switch(this.variant) {
      case 0:
         return this.enabled;
      default:
         return this.enabled;
      }
   }
}
