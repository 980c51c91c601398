/*
 * Loads particle effect templates by name from parsed JSON, fills in defaults, checks them, and
 * runs live instances of them. loadEffect parses a template once and caches it in loadedEffects.
 * prepareEffect copies that into a second cached template in effects, where any field still at
 * Integer.MAX_VALUE counts as not given and gets a default or the previous waypoint's value. spawn
 * and acquire build an instance from the pool or fresh, with its nested child effects, and push it
 * onto the particles list. killInRange and applyToRange walk that list by layer to update, retire
 * and draw it. Numbers use 14 fractional bits (16384 is 1.0), and nested templates, textures and
 * forces go through the game state's shared effectManager.
 */
package particles;

import app.core.TaggedHolder;
import app.encoder.UndoStack;
import app.leaderboard.Constraints2;
import app.leaderboard.JsonNode;
import app.leaderboard.JsonParser;
import app.leaderboard.LayoutState;
import app.leaderboard.ParticleEffect;
import app.leaderboard.TiledBitmap;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class ParticleSystem {
   /**
    * Chain of TaggedHolder entries linked through first; slot holds the texture name and second
    * holds its TiledBitmap or null when no image exists.
    */
   public Object textures;
   /**
    * Chain of UndoStack entries linked through items; values holds the force name matched by
    * affectors, and setScale rescales count.
    */
   public Object forces;
   // templates after defaults and validation
   public Object effects;
   /**
    * Screen scale in 14-bit fixed point, set by setScale from screen width over 320; used to turn
    * template distances and speeds into pixels.
    */
   public int scale;
   // templates as parsed
   public Object loadedEffects;
   // active effects
   public Object particles;
   // recycled effects
   public Object pool;
   public Object extra;
   /**
    * Post-incremented by acquire for each instance, parent or child, and stored in depth as the
    * handle findParticle matches.
    */
   public int nextId;

   /**
    * Returns the new instance's depth as its handle, or 0 when the template is missing or failed
    * checks; the instance goes on the head of particles, so newest effects come first in every
    * walk.
    */
   public int spawn(int layer, String effectName) {
      LayoutState template = this.prepareEffect(effectName);
      if (template != null && template.state == 0) {
         ParticleEffect effect;
         if ((effect = this.acquire(template, layer)) != null) {
            effect.next = (ParticleEffect)this.particles;
            this.particles = effect;
            return effect.depth;
         }
      }

      return 0;
   }

   /**
    * Takes a recycled instance from the head of pool when one exists, else allocates one with a
    * 12-entry matrix. Either way every per-run field is reset, so nothing from a previous run
    * leaks through. Children are acquired recursively, each getting its own id.
    */
   public ParticleEffect acquire(LayoutState template, int layer) {
      if (template != null && template.state == 0) {
         ParticleEffect effect;
         if ((effect = (ParticleEffect)this.pool) != null) {
            this.pool = effect.next;
         } else {
            effect = new ParticleEffect();
            effect.matrix = new int[12];
            effect.firstChild = null;
            effect.spawnedEffects = null;
         }

         int id = this.nextId++;
         effect.template = template;
         effect.layer = layer;
         effect.depth = id;
         effect.firstChild = null;
         effect.spawnedEffects = null;
         effect.segmentIndex = 0;
         effect.segmentTime = 0;
         effect.elapsedTime = 0;
         effect.emitCountdown = 0;
         // Set by prepareEffect when the template has exactly one emitter waypoint.
         effect.sustained = template.dirty;
         effect.exhausted = false;
         effect.firstParticle = null;
         // The seed mixes id with uptime, so two effects spawned in the same millisecond still
         // differ.
         effect.randomState = id * (int)SystemClock.uptimeMillis();
         effect.emitRemainder = 0;
         effect.flags = 0;
         effect.tinted = false;
         // 1.0 in 14-bit fixed point
         int one = 16384;
         int[] matrix;
         (matrix = effect.matrix)[0] = 0;
         matrix[1] = one;
         matrix[2] = 0;
         matrix[3] = 0;
         matrix[4] = 0;
         matrix[5] = 0;
         matrix[6] = one;
         matrix[7] = 0;
         matrix[8] = one;
         matrix[9] = 0;
         matrix[10] = 0;
         matrix[11] = 0;

         // Walking children from last to first while pushing each on the head of firstChild leaves
         // the list in template order, index 0 first.
         for(int index = effect.template.childCount - 1; index >= 0; --index) {
            LayoutState childTemplate;
            if ((childTemplate = effect.template.children[index]) != null) {
               ParticleEffect child;
               if ((child = GS60_Android_Main.gameState.effectManager.acquire(childTemplate, effect.layer)) != null) {
                  int tint;
                  // Integer.MAX_VALUE marks a child entry with no r, g or b in the file; otherwise
                  // the value is packed RGB from loadEffect.
                  if ((tint = effect.template.orderIndices[index]) != Integer.MAX_VALUE) {
                     child.setTint(tint);
                  }

                  child.next = effect.firstChild;
                  effect.firstChild = child;
               }
            }
         }

         return effect;
      } else {
         return null;
      }
   }

   /**
    * Unlinks the effect from particles and calls its recycle; an effect not on the list is left
    * untouched. Unlike recycleIfDone, this does not link the effect into pool.
    */
   public void release(ParticleEffect effect) {
      ParticleEffect current;
      if ((current = (ParticleEffect)this.particles) != null) {
         if (current != effect) {
            ParticleEffect next;
            while((next = current.next) != null) {
               if (next == effect) {
                  current.next = next.next;
                  effect.recycle();
                  return;
               }

               current = next;
            }
         } else {
            this.particles = current.next;
            effect.recycle();
         }

      }
   }

   /**
    * Linear search from the head, so if two instances share a depth the newest one wins; returns
    * null when none matches.
    */
   public ParticleEffect findParticle(int id) {
      ParticleEffect effect = (ParticleEffect)this.particles;

      while(true) {
         if (effect == null) {
            return null;
         }

         if (effect.depth == id) {
            break;
         }

         effect = effect.next;
      }

      return effect;
   }

   /**
    * Gives the checked template for a name, or null if loading or any check failed. Results are
    * cached by name, including failures, so a failed name is never retried. A non-zero state
    * records why: 4 no source, 6 no particle waypoints, 7 no emitter waypoints, 8 last waypoint
    * has a duration, 9 an inner waypoint lacks one, 10 no first spawn rate.
    */
   public LayoutState prepareEffect(String name) {
      for (LayoutState cached = (LayoutState)this.effects; cached != null; cached = cached.parent) {
         // A null name throws here from compareTo.
         if (name.compareTo(cached.tag) == 0) {
            return cached.state == 0 ? cached : null;
         }
      }

      // The entry is registered before loading, so nested lookups of the same name reached while
      // loading find it instead of starting again.
      LayoutState effect = new LayoutState(name);
      effect.parent = (LayoutState)this.effects;
      this.effects = effect;
      LayoutState source = this.loadEffect(name);
      if (source != null && source.state == 0) {
         source.copyInto(effect, 0, 0);
         // A template with children skips every default and check below and keeps whatever state
         // copyInto left.
         if (effect.state == 0 && effect.childCount == 0) {
            if (effect.constraintCount == 0) {
               effect.state = 6;
            } else {
               int cellCount = effect.cellCount;
               if (cellCount != 0) {
                  if (effect.minWidth == Integer.MAX_VALUE) {
                     effect.minWidth = 0;
                  }

                  if (effect.minHeight == Integer.MAX_VALUE) {
                     effect.minHeight = 0;
                  }

                  if (effect.right == Integer.MAX_VALUE) {
                     effect.right = 0;
                  }

                  if (effect.maxWidth == Integer.MAX_VALUE) {
                     // Unset maxWidth defaults to a tenth of scale, e.g. 1638 when scale is 16384.
                     effect.maxWidth = GS60_Android_Main.gameState.effectManager.scale / 10;
                  }

                  if (effect.maxHeight == Integer.MAX_VALUE) {
                     effect.maxHeight = 0;
                  }

                  if (effect.left == Integer.MAX_VALUE) {
                     effect.left = 0;
                  }

                  if (effect.top == Integer.MAX_VALUE) {
                     effect.top = 0;
                  }

                  if (effect.bottom == Integer.MAX_VALUE) {
                     effect.bottom = 0;
                  }

                  if (effect.gravity == Integer.MAX_VALUE) {
                     effect.gravity = 0;
                  }

                  if (effect.padding == Integer.MAX_VALUE) {
                     // Unset padding defaults to the full scale value, one scaled unit.
                     effect.padding = GS60_Android_Main.gameState.effectManager.scale;
                  }

                  if (effect.margin == Integer.MAX_VALUE) {
                     effect.margin = 0;
                  }

                  if (effect.spacing == Integer.MAX_VALUE) {
                     effect.spacing = 0;
                  }

                  if (effect.weight == Integer.MAX_VALUE) {
                     effect.weight = 0;
                  }

                  // A single emitter waypoint makes instances sustained through template.dirty in
                  // acquire.
                  if (cellCount == 1) {
                     effect.dirty = true;
                  }

                  boolean constraintsValid = true;

                  // Particle waypoints: the last must end with zero duration (unset counts as
                  // zero), every other one must give a duration, and missing colour, scale and
                  // drag values come from the previous waypoint or, for the first, from white,
                  // opaque, 1.0 scale and zero drag.
                  for(int index = 0; index < effect.constraintCount; ++index) {
                     int last = effect.constraintCount - 1;
                     // With a single waypoint, index 0 is also the last, so only the zero-duration
                     // rule applies to it.
                     if (index == last) {
                        Constraints2 end = effect.constraints[index];
                        if (end.lifetime == Integer.MAX_VALUE) {
                           end.lifetime = 0;
                        }

                        if (end.lifetime != 0) {
                           effect.state = 8;
                           constraintsValid = false;
                           break;
                        }
                     }

                     if (index != last && effect.constraints[index].lifetime == Integer.MAX_VALUE) {
                        effect.state = 9;
                        constraintsValid = false;
                        break;
                     }

                     Constraints2 constraint = effect.constraints[index];
                     if (index == 0) {
                        if (constraint.baseRed == Integer.MAX_VALUE) {
                           constraint.baseRed = 255;
                        }

                        if (constraint.baseGreen == Integer.MAX_VALUE) {
                           constraint.baseGreen = 255;
                        }

                        if (constraint.baseBlue == Integer.MAX_VALUE) {
                           constraint.baseBlue = 255;
                        }

                        if (constraint.baseAlpha == Integer.MAX_VALUE) {
                           constraint.baseAlpha = 255;
                        }

                        if (constraint.baseScale == Integer.MAX_VALUE) {
                           constraint.baseScale = 16384;
                        }

                        if (constraint.drag == Integer.MAX_VALUE) {
                           constraint.drag = 0;
                        }
                     } else {
                        Constraints2 previous = effect.constraints[index - 1];
                        if (constraint.baseRed == Integer.MAX_VALUE) {
                           constraint.baseRed = previous.baseRed;
                        }

                        if (constraint.baseGreen == Integer.MAX_VALUE) {
                           constraint.baseGreen = previous.baseGreen;
                        }

                        if (constraint.baseBlue == Integer.MAX_VALUE) {
                           constraint.baseBlue = previous.baseBlue;
                        }

                        if (constraint.baseAlpha == Integer.MAX_VALUE) {
                           constraint.baseAlpha = previous.baseAlpha;
                        }

                        if (constraint.baseScale == Integer.MAX_VALUE) {
                           constraint.baseScale = previous.baseScale;
                        }

                        if (constraint.drag == Integer.MAX_VALUE) {
                           constraint.drag = previous.drag;
                        }
                     }

                     // per-frame steps from the previous waypoint to this one
                     if (index > 0) {
                        Constraints2 previous = effect.constraints[index - 1];
                        int duration = previous.lifetime;
                        // A zero-duration segment has no rates; it is only marked fixedColor,
                        // which also avoids dividing by zero.
                        if (duration != 0) {
                           int stepRed = previous.redRate = (constraint.baseRed - previous.baseRed << 14) / duration;
                           int stepGreen = previous.greenRate = (constraint.baseGreen - previous.baseGreen << 14) / duration;
                           int stepBlue = previous.blueRate = (constraint.baseBlue - previous.baseBlue << 14) / duration;
                           previous.alphaRate = (constraint.baseAlpha - previous.baseAlpha << 14) / duration;
                           previous.scaleRate = (constraint.baseScale - previous.baseScale) / duration;
                           previous.acceleration = (constraint.drag - previous.drag) / duration;
                           // fixedColor marks a segment whose RGB does not change; alpha and scale
                           // may still change.
                           if (stepRed == 0 && stepGreen == 0 && stepBlue == 0) {
                              previous.fixedColor = true;
                           }
                        } else {
                           previous.fixedColor = true;
                        }
                     }
                  }

                  if (constraintsValid) {
                     // Emitter waypoints follow the same shape. The last must have zero duration,
                     // an inner one without duration gives state 9, and the first must give
                     // spawn_rate. Its burst fields default to chance 1.0, minimum length 1 and no
                     // extra length, and later waypoints inherit missing values from the one
                     // before.
                     for(int index = 0; index < effect.cellCount; ++index) {
                        if (index == effect.cellCount - 1) {
                           DimensionCell end = effect.cells[index];
                           if (end.duration == Integer.MAX_VALUE) {
                              end.duration = 0;
                           }

                           if (end.duration != 0) {
                              effect.state = 8;
                              break;
                           }
                        }

                        DimensionCell[] cells = effect.cells;
                        DimensionCell cell = cells[index];
                        if (cell.duration == Integer.MAX_VALUE) {
                           effect.state = 9;
                           break;
                        }

                        if (index == 0) {
                           if (cell.spawnRate == Integer.MAX_VALUE) {
                              effect.state = 10;
                              break;
                           }

                           if (cell.burstChance == Integer.MAX_VALUE) {
                              cell.burstChance = 16384;
                           }

                           if (cell.burstDurationMin == Integer.MAX_VALUE) {
                              cell.burstDurationMin = 1;
                           }

                           if (cell.burstDurationInc == Integer.MAX_VALUE) {
                              cell.burstDurationInc = 0;
                           }
                        } else {
                           if (cell.spawnRate == Integer.MAX_VALUE) {
                              cell.spawnRate = cells[index - 1].spawnRate;
                           }

                           if (cell.burstChance == Integer.MAX_VALUE) {
                              cell.burstChance = cells[index - 1].burstChance;
                           }

                           if (cell.burstDurationMin == Integer.MAX_VALUE) {
                              cell.burstDurationMin = cells[index - 1].burstDurationMin;
                           }

                           if (cell.burstDurationInc == Integer.MAX_VALUE) {
                              cell.burstDurationInc = cells[index - 1].burstDurationInc;
                           }
                        }
                     }
                  }
               } else {
                  effect.state = 7;
               }
            }
         }
      } else {
         effect.state = 4;
      }

      if (effect.state == 0) {
         return effect;
      }

      return null;
   }

   /**
    * Parses the template for a name once and caches it in loadedEffects, failures included.
    * Converted values are stored in fixed point and frame units, with numbers read from each
    * node's childCount cast to int. The template starts at state 3, parse failed, and becomes 0
    * only once the parser returns a root.
    */
   public LayoutState loadEffect(String name) {
      for (LayoutState cached = (LayoutState)this.loadedEffects; cached != null; cached = cached.parent) {
         if (name.compareTo(cached.tag) == 0) {
            return cached.state == 0 ? cached : null;
         }
      }

      LayoutState template = new LayoutState(name);
      template.parent = (LayoutState)this.loadedEffects;
      this.loadedEffects = template;
      template.state = 3;
      JsonParser parser = new JsonParser();
      JsonNode root;
      if ((root = parser.parseString(name)) != null) {
         template.state = 0;
         JsonNode node;
         // Each child names a nested effect by Fname, prepared at once. Optional r, g and b tint
         // it, missing channels defaulting to 255, e.g. r 255, g 128 and no b pack to (255 << 16)
         // + (128 << 8) + 255 = 16744703.
         if ((node = root.findChild("child_list")) != null) {
            int count = (int)node.childCount;
            template.childCount = count;
            template.children = new LayoutState[count];
            template.orderIndices = new int[count];

            for(int index = 0; index < template.childCount; ++index) {
               long position = index;
               String childName = node.getChildAt(position).findChild("Fname").text;
               template.children[index] = GS60_Android_Main.gameState.effectManager.prepareEffect(childName);
               template.orderIndices[index] = Integer.MAX_VALUE;
               JsonNode redNode = node.getChildAt(position).findChild("r");
               JsonNode greenNode = node.getChildAt(position).findChild("g");
               JsonNode blueNode = node.getChildAt(position).findChild("b");
               if (redNode != null || greenNode != null || blueNode != null) {
                  int red = redNode != null ? (int)redNode.childCount : 255;
                  int green = greenNode != null ? (int)greenNode.childCount : 255;
                  int blue = blueNode != null ? (int)blueNode.childCount : 255;
                  template.orderIndices[index] = (red << 16) + (green << 8) + blue;
               }
            }
         }

         if ((node = root.findChild("texture")) != null) {
            String textureName = node.text;
            ParticleSystem system = GS60_Android_Main.gameState.effectManager;
            TaggedHolder holder = (TaggedHolder)system.textures;
            TiledBitmap texture;

            // Finds the texture by name in the shared chain or adds a new entry. A new entry is
            // registered even when no image exists, so later lookups get a null bitmap without
            // trying again.
            while(true) {
               if (holder == null) {
                  TaggedHolder created = new TaggedHolder(7);
                  created.second = null;
                  created.slot = textureName;
                  created.first = (TaggedHolder)system.textures;
                  system.textures = created;
                  if (TiledBitmap.hasImage(textureName)) {
                     TiledBitmap bitmap = new TiledBitmap();
                     created.second = bitmap;
                     bitmap.load(textureName);
                  }

                  texture = (TiledBitmap)created.second;
                  break;
               }

               if (textureName.compareTo((String)holder.slot) == 0) {
                  texture = (TiledBitmap)holder.second;
                  break;
               }

               holder = (TaggedHolder)holder.first;
            }

            template.texture = texture;
            if (texture != null) {
               // The texture width is kept in 14-bit fixed point.
               template.textureIndex = texture.width << 14;
            }
         }

         // Up to eight affectors are kept. Entry child 0 names a force and child 1 a value in
         // thousandths, e.g. 500 becomes (500 << 14) / 1000 = 8192.
         if ((node = root.findChild("affectors")) != null) {
            int count = (int)root.findChild("affectors").childCount;
            template.attributeCount = 0;

            for(int index = 0; index < count; ++index) {
               JsonNode entry = node.getSiblingAt(index);
               int valueSlot = template.attributeCount;
               template.attributeValues[valueSlot] = ((int)entry.getChildAt(1L).childCount << 14) / 1000;
               int attributeSlot = template.attributeCount;
               ParticleSystem system = GS60_Android_Main.gameState.effectManager;
               String forceName = entry.getChildAt(0L).text;
               UndoStack force = (UndoStack)system.forces;

               while(true) {
                  if (force == null) {
                     force = null;
                     break;
                  }

                  if (forceName.compareTo((String)force.values) == 0) {
                     break;
                  }

                  force = (UndoStack)force.items;
               }

               // The slot is written before the name is known to match. attributeCount only
               // advances on a match, so an unknown force's slot is reused by the next entry.
               UndoStack[] attributes = template.attributes;
               attributes[attributeSlot] = force;
               if (attributes[template.attributeCount] != null) {
                  ++template.attributeCount;
               }

               if (template.attributeCount >= 8) {
                  break;
               }
            }
         }

         // The parent is loaded through loadEffect into delegate; a template with both a parent
         // and children is rejected as state 5 at the end.
         if ((node = root.findChild("parent")) != null) {
            String parentName = node.text;
            template.delegate = GS60_Android_Main.gameState.effectManager.loadEffect(parentName);
         }

         JsonNode flag;
         // Each flag sets its bit in bits when the node has children and clears it otherwise, and
         // always sets the same bit in mask, so mask records which flags the file gave at all.
         if ((node = root.findChild("flags")) != null) {
            if ((flag = node.findChild("flipbook_rand_start")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 64;
               } else {
                  template.bits &= -65;
               }

               template.mask |= 64;
            }

            if ((flag = node.findChild("flipbook_randomly_backwards")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 128;
               } else {
                  template.bits &= -129;
               }

               template.mask |= 128;
            }

            if ((flag = node.findChild("2D")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 4;
               } else {
                  template.bits &= -5;
               }

               template.mask |= 4;
            }

            if ((flag = node.findChild("decal")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 2;
               } else {
                  template.bits &= -3;
               }

               template.mask |= 2;
            }

            if ((flag = node.findChild("lit")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 1;
               } else {
                  template.bits &= -2;
               }

               template.mask |= 1;
            }

            if ((flag = node.findChild("zero_starting_orientation")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 8;
               } else {
                  template.bits &= -9;
               }

               template.mask |= 8;
            }

            if ((flag = node.findChild("reverse_velocity")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 16;
               } else {
                  template.bits &= -17;
               }

               template.mask |= 16;
            }

            if ((flag = node.findChild("inherit_color")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 32;
               } else {
                  template.bits &= -33;
               }

               template.mask |= 32;
            }

            if ((flag = node.findChild("additive")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 256;
               } else {
                  template.bits &= -257;
               }

               template.mask |= 256;
            }

            if ((flag = node.findChild("randomly_reverse_spin")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 512;
               } else {
                  template.bits &= -513;
               }

               template.mask |= 512;
            }

            // Only the key's presence counts here: right becomes 1 whatever the value.
            if (node.findChild("spawn_along_emitter_dir") != null) {
               template.right = 1;
            }

            if ((flag = node.findChild("face_camera")) != null) {
               if (flag.hasChildren()) {
                  template.bits |= 1024;
               } else {
                  template.bits &= -1025;
               }

               template.mask |= 1024;
            }
         }

         if ((node = root.findChild("emit_dist_min")) != null) {
            // Thousandths become 14-bit fixed point, then are multiplied by scale; e.g. 1000 at
            // scale 16384 gives 16384. The long casts keep the product from overflowing int.
            template.maxWidth = (int)((long)(int)(((long)(int)node.childCount << 14) / 1000L) * GS60_Android_Main.gameState.effectManager.scale >> 14);
         }

         if ((node = root.findChild("emit_dist_inc")) != null) {
            template.maxHeight = (int)((long)(int)(((long)(int)node.childCount << 14) / 1000L) * GS60_Android_Main.gameState.effectManager.scale >> 14);
         }

         if ((node = root.findChild("emit_fan_min")) != null) {
            // Degrees become a 14-bit fraction of a full turn, e.g. 90 gives (90 << 14) / 360 =
            // 4096.
            template.left = ((int)node.childCount << 14) / 360;
         }

         if ((node = root.findChild("emit_fan_inc")) != null) {
            template.top = ((int)node.childCount << 14) / 360;
         }

         if ((node = root.findChild("emit_speed_min")) != null) {
            // Multiplied by scale, then divided by 60.
            template.bottom = GS60_Android_Main.gameState.effectManager.scale * (int)node.childCount / 60;
         }

         if ((node = root.findChild("emit_speed_inc")) != null) {
            template.gravity = GS60_Android_Main.gameState.effectManager.scale * (int)node.childCount / 60;
         }

         if ((node = root.findChild("emit_size_min")) != null) {
            template.padding = (int)((long)(int)(((long)(int)node.childCount << 14) / 1000L) * GS60_Android_Main.gameState.effectManager.scale >> 14);
         }

         if ((node = root.findChild("emit_size_inc")) != null) {
            template.margin = (int)((long)(int)(((long)(int)node.childCount << 14) / 1000L) * GS60_Android_Main.gameState.effectManager.scale >> 14);
         }

         if ((node = root.findChild("flipbook_frame_msec")) != null) {
            // Milliseconds become 60ths of a second, and the +8 lifts short times; e.g. 10 ms
            // gives 18 * 60 / 1000 = 1 instead of 0.
            template.alpha = ((int)node.childCount + 8) * 60 / 1000;
         }

         if ((node = root.findChild("flipbook_num_frames")) != null) {
            template.spacing = (int)node.childCount;
         }

         if ((node = root.findChild("flipbook_grid_width")) != null) {
            template.weight = (int)node.childCount;
         }

         if ((node = root.findChild("emitter_waypoints")) != null) {
            template.cells = new DimensionCell[template.cellCount = (int)node.childCount];

            for(int index = 0; index < template.cellCount; ++index) {
               template.cells[index] = new DimensionCell();
            }

            // A lone waypoint's duration is pre-marked as unset, so prepareEffect turns it into
            // zero unless the file supplies one.
            if (template.cellCount == 1) {
               template.cells[0].duration = Integer.MAX_VALUE;
            }

            for(int index = 0; index < template.cellCount; ++index) {
               template.cells[index].size = template.cellCount;
               JsonNode waypoint = root.findChild("emitter_waypoints").getSiblingAt(index);
               if ((flag = waypoint.findChild("duration")) != null) {
                  int milliseconds = (int)flag.childCount;
                  DimensionCell cell = template.cells[index];
                  // A non-zero time that rounds to zero frames is raised to one frame; only an
                  // explicit 0 stays 0.
                  if ((cell.duration = (milliseconds + 8) * 60 / 1000) == 0 && milliseconds != 0) {
                     cell.duration = 1;
                  }
               }

               if ((flag = waypoint.findChild("spawn_rate")) != null) {
                  // Divided by 3600 after the 14-bit shift, so 3600 in the file gives 16384.
                  template.cells[index].spawnRate = ((int)flag.childCount << 14) / 3600;
               }

               if ((flag = waypoint.findChild("burst_chance")) != null) {
                  template.cells[index].burstChance = ((int)flag.childCount << 14) / 3600;
               }

               if ((flag = waypoint.findChild("burst_duration_min")) != null) {
                  DimensionCell cell = template.cells[index];
                  // A burst lasts at least one frame, so values under about 17 ms become 1.
                  if ((cell.burstDurationMin = (int)flag.childCount * 60 / 1000) < 1) {
                     cell.burstDurationMin = 1;
                  }
               }

               if ((flag = waypoint.findChild("burst_duration_inc")) != null) {
                  template.cells[index].burstDurationInc = (int)flag.childCount * 60 / 1000;
               }
            }
         }

         if ((node = root.findChild("particle_waypoints")) != null) {
            template.constraints = new Constraints2[template.constraintCount = (int)node.childCount];

            for(int index = 0; index < template.constraintCount; ++index) {
               template.constraints[index] = new Constraints2();
            }

            for(int index = 0; index < template.constraintCount; ++index) {
               template.constraints[index].size = template.constraintCount;
               JsonNode waypoint = root.findChild("particle_waypoints").getSiblingAt(index);
               if ((flag = waypoint.findChild("duration")) != null) {
                  // Converted to 60ths of a second without rounding up, unlike the emitter
                  // waypoint durations.
                  template.constraints[index].lifetime = (int)flag.childCount * 60 / 1000;
               }

               if ((flag = waypoint.findChild("rpm")) != null) {
                  // rpm becomes 14-bit fixed point times 32, divided by 60 twice; e.g. 60 gives
                  // 8738. The int product overflows once rpm reaches 4096.
                  template.constraints[index].drag = ((int)flag.childCount << 14) * 32 / 60 / 60;
               }

               if ((flag = waypoint.findChild("scale")) != null) {
                  // File scale is in thousandths, so 1000 gives 16384, which is 1.0.
                  template.constraints[index].baseScale = (int)flag.childCount * 16384 / 1000;
               }

               if ((flag = waypoint.findChild("r")) != null) {
                  template.constraints[index].baseRed = (int)flag.childCount;
               }

               if ((flag = waypoint.findChild("g")) != null) {
                  template.constraints[index].baseGreen = (int)flag.childCount;
               }

               if ((flag = waypoint.findChild("b")) != null) {
                  template.constraints[index].baseBlue = (int)flag.childCount;
               }

               if ((flag = waypoint.findChild("a")) != null) {
                  template.constraints[index].baseAlpha = (int)flag.childCount;
               }

               // A waypoint may name an effect by Fname; it is prepared and stored as that
               // waypoint's childTemplate.
               if ((flag = waypoint.findChild("wp_hit_emitter")) != null) {
                  JsonNode emitterName = flag.findChild("Fname");
                  if (emitterName != null) {
                     String ownerName = emitterName.text;
                     template.constraints[index].childTemplate = GS60_Android_Main.gameState.effectManager.prepareEffect(ownerName);
                     LayoutState owner = template.constraints[index].childTemplate;
                  }
               }
            }
         }

         if (template.delegate != null && template.children != null) {
            template.state = 5;
         }
      }

      if (template.state == 0) {
         return template;
      }

      return null;
   }

   /**
    * Sets scale to screen width over 320 in 14-bit fixed point, e.g. 640 gives 32768, which is
    * 2.0. It then multiplies count by that scale on every force whose position is 0. Each call
    * multiplies again, so repeated calls compound.
    */
   public void setScale(int screenWidth) {
      this.scale = (screenWidth << 14) / 320;
      Object current = this.forces;

      while(true) {
         UndoStack force;
         if ((force = (UndoStack)current) == null) {
            return;
         }

         long factor = (long)this.scale;
         if (force.position == 0) {
            force.count = (int)((long)force.count * factor >> 14);
         }

         current = force.items;
      }
   }

   /**
    * Updates every effect whose layer lies in the inclusive range and retires the finished ones.
    */
   public void killInRange(int minLayer, int maxLayer, int elapsed) {
      ParticleEffect effect = (ParticleEffect)this.particles;

      while(true) {
         if (effect == null) {
            return;
         }

         ParticleEffect current = effect;
         // The next link is saved before updating, because recycleIfDone may unlink the current
         // effect and reuse its next field for the pool.
         effect = effect.next;
         int layer;
         if ((layer = current.layer) >= minLayer && layer <= maxLayer) {
            this.recycleIfDone(current, elapsed);
         }
      }
   }

   /**
    * Advances the effect by elapsed. When update reports it finished, the effect is unlinked from
    * particles and pushed on the head of pool for acquire to reuse. An effect not found on the
    * list is still pushed onto pool.
    */
   public void recycleIfDone(ParticleEffect effect, int elapsed) {
      if (effect.update(elapsed)) {
         if (this.particles != effect) {
            for(Object current = this.particles; current != null; current = ((ParticleEffect)current).next) {
               if (((ParticleEffect)current).next == effect) {
                  ((ParticleEffect)current).next = effect.next;
                  break;
               }
            }
         } else {
            this.particles = effect.next;
         }

         effect.next = (ParticleEffect)this.pool;
         this.pool = effect;
      }

   }

   /**
    * Draws each effect whose layer lies in the inclusive range at offset x, y, newest first,
    * following list order.
    */
   public void applyToRange(int minLayer, int maxLayer, int x, int y) {
      ParticleEffect effect = (ParticleEffect)this.particles;

      while(true) {
         if (effect == null) {
            return;
         }

         int layer = effect.layer;
         if (layer >= minLayer && layer <= maxLayer) {
            effect.render(x, y);
         }

         effect = effect.next;
      }
   }
}
