package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class StickerWindow extends Screen {
   public int bgCount;
   public int cbCount;
   public int cfCount;
   public int fadeStep;
   public boolean hidden;
   public boolean exitRequested;
   public boolean clampToWindow;
   public boolean visible;
   public int cellRows;
   public int alphaLevel;
   public int deadline;
   public boolean opened;
   public int dayIndex;
   public int scrollOffset;
   public boolean muted;
   public int selectedIndex;
   public int modeChangeTime;
   public int pageIndex;
   public Widget headerWidget;
   public int awardDate;
   public Widget footerWidget;
   public final short[] achievementIds = new short[1024];
   public final short[] cardSlot = new short[1024];
   public final JsonNode[] slots = new JsonNode[1024];
   public final int[] awarded = new int[32];
   public final int[] loadedBits = new int[32];
   public final int[] completedBits = new int[32];
   public final int[] awardClaimed = new int[32];
   public final int[] animMask = new int[32];
   public final int[] availableBits = new int[32];
   public final int[] activeMask = new int[32];
   public final int[] counterA = new int[17];
   public final short[] downloadedStickers = new short[1024];
   public final int[] bgIds = new int[10];
   public final int[] cbIds = new int[10];
   public final int[] cfIds = new int[10];
   public final int[][] levelCells;
   public final int[] counts;
   public final int[] altFoundations;
   public final boolean[] enabledFlags;
   public JsonNode board;
   public boolean busy2;
   public int downloadCount;
   public int currentIndex;
   public boolean pendingRefresh;
   public boolean animating2;
   public boolean dirty;
   public boolean updatePending;
   public int lastIndex;
   public int maxIndex;
   public boolean active;
   public boolean dirty3;
   public byte mode;
   public int lastCheckTime;
   public final Object lock;
   public JsonNode focusedSlot;

   public final void applyStickerListResponse(int size, byte[] data) {
      StringBuffer value = new StringBuffer(32767);
      StringBuffer key = new StringBuffer(1024);
      value.setLength(0);
      if (GS60_Android_Main.gameState.readJsonValue("fm_overwrite_local", data, size, value)) {
         GS60_Android_Main.gameState.vibrateBriefly();
      }

      int count;
      for(int level = 0; level < 17; ++level) {
         key.setLength(0);
         value.setLength(0);
         key.append("winning_times");
         key.append(level);
         key.append("_count");
         GS60_Android_Main.gameState.readJsonValue(key.toString(), data, size, value);
         this.counts[level] = GameState.parseIntOr(0, value);
         // Caps the entries read per level at 25, so the inner loop never fills more than 25 cells
         // of levelCells[level].
         if (this.counts[level] > 25) {
            this.counts[level] = 25;
         }

         for(int entry = 0; entry < this.counts[level]; ++entry) {
            key.setLength(0);
            value.setLength(0);
            key.append("winning_times");
            key.append(level);
            GS60_Android_Main.gameState.readJsonArrayValue(key.toString(), entry, data, size, value);
            this.levelCells[level][entry] = GameState.parseIntOr(0, value);
         }
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("cb_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      // Caps at 10, the length of cbIds. cf and bg below use the same limit.
      if (count > 10) {
         count = 10;
      }

      this.cbCount = count;

      int index;
      for(index = 0; index < this.cbCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("cb", index, data, size, value);
         this.cbIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("cf_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      if (count > 10) {
         count = 10;
      }

      this.cfCount = count;

      for(index = 0; index < this.cfCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("cf", index, data, size, value);
         this.cfIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("bg_count", data, size, value);
      count = GameState.parseIntOr(0, value);
      if (count > 10) {
         count = 10;
      }

      this.bgCount = count;

      for(index = 0; index < this.bgCount; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("bg", index, data, size, value);
         this.bgIds[index] = GameState.parseIntOr(0, value);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sticker_count", data, size, value);
      count = GameState.parseIntOr(0, value);

      // sticker_count is not clamped, so the index < 32 bound keeps reads inside the 32-word masks
      // (32 * 32 = 1024 stickers). Words past count keep their old values.
      for(index = 0; index < count && index < 32; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("sticker", index, data, size, value);
         int bits = GameState.parseIntOr(0, value);

         // stickers newly set in this word of the bit mask
         for(int bit = 0; bit < 32; ++bit) {
            int stickerId = index * 32 + bit;
            // A sticker is unloaded only on a 0-to-1 change, comparing against the old awarded
            // word before it is overwritten below. The sticker id is word * 32 + bit, so word 2,
            // bit 5 is sticker 69.
            if (stickerId < 1024 && (this.awarded[index] >> bit & 1) == 0 && (bits >> bit & 1) == 1) {
               this.unloadCardImage(stickerId);
            }
         }

         // This must come after the bit loop, which needs the previous word to find the newly set
         // bits.
         this.awarded[index] = bits;
      }

      // award_daily uses the same sticker_count bound, so words beyond it keep their previous
      // claims.
      for(index = 0; index < count && index < 32; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("award_daily", index, data, size, value);
         int claimed = GameState.parseIntOr(0, value);
         this.awardClaimed[index] = claimed;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("postgame", data, size, value);
      boolean postGame = GameState.parseIntOr(0, value) != 0;

      for(index = 0; index < 17; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("streak", index, data, size, value);
         // The old streak is kept so each ribbon event fires only when this response crosses 5, 10
         // or 25, and only for postgame responses.
         int previous = this.altFoundations[index];
         this.altFoundations[index] = GameState.parseIntOr(0, value);
         if (postGame) {
            if (previous < 5 && this.altFoundations[index] >= 5) {
               GS60_Android_Main.instance.trackEvent("Earn_5_Day_Ribbon", "2s2ln0");
            }

            if (previous < 10 && this.altFoundations[index] >= 10) {
               GS60_Android_Main.instance.trackEvent("Earn_10_Day_Ribbon", "d1plw1");
            }

            if (previous < 25 && this.altFoundations[index] >= 25) {
               GS60_Android_Main.instance.trackEvent("Earn_25_Day_Ribbon", "fjh5lk");
            }
         }

         // Streak 0 has no offsets entry; offsets[index - 1] covers levels 1 to 16. A timestamp is
         // stored when a streak drops to zero, or when it is zero and the offset is still -1.
         if (index > 0 && this.altFoundations[index] == 0 && (previous > 0 || GS60_Android_Main.gameState.offsets[index - 1] == -1)) {
            GS60_Android_Main.gameState.offsets[index - 1] = (int)(System.currentTimeMillis() / 1000L);
         }
      }

      for(index = 0; index < 17; ++index) {
         value.setLength(0);
         GS60_Android_Main.gameState.readJsonArrayValue("streak_ext", index, data, size, value);
         this.enabledFlags[index] = GameState.parseIntOr(0, value) == 1;
      }

      if (postGame) {
         AdManager.applyUserData(size, data);
         // A true result sets mode 2 with currentIndex 0, so updateSync sends a sync without the
         // 30-second wait.
         if (this.applyRules(true, false, GS60_Android_Main.gameState.fltrParamA, 0, 0, 0, 0, false, 0, 0, true)) {
            this.currentIndex = 0;
            this.mode = 2;
         }
      } else {
         this.applyRules(false, false, 0, 0, 0, 0, 0, false, 0, 0, false);
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sec_to_reset", data, size, value);
      // A missing field parses as -1 and leaves the deadline unchanged. Otherwise the deadline is
      // epoch seconds, e.g. now 1000000 plus 3600 gives 1003600.
      count = GameState.parseIntOr(-1, value);
      if (count >= 0) {
         this.deadline = (int)(System.currentTimeMillis() / 1000L) + count;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("today", data, size, value);
      int today = GameState.parseIntOr(-1, value);
      if (today != -1) {
         this.dayIndex = today;
         this.awardDate = today;
      }

      this.exitRequested = true;
      this.clampToWindow = true;
      // Owned counts are refreshed only while adScheduler is the current screen.
      if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.adScheduler) {
         this.recountOwned();
      }

      // Completion bits are cleared after every list response.
      for(int word = 0; word < 32; ++word) {
         this.completedBits[word] = 0;
      }

      GS60_Android_Main.gameState.saveGame();
   }

   public final void applyStickerUpdate(int size, byte[] data) {
      StringBuffer value = new StringBuffer(32767);
      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("StickerVer", data, size, value);
      int version = GameState.parseIntOr(-1, value);
      // Only a newer StickerVer is applied. fadeStep advances only if the file write succeeds, so
      // after a failed write the same version is accepted again.
      if (version > this.fadeStep) {
         synchronized(this.lock) {
            if (GS60_Android_Main.gameState.writeSaveFile(size, "StickerJSON", data, "sticker.bin")) {
               this.fadeStep = version;
            }
         }

         // Reloads from disk whether or not the write succeeded.
         this.loadStickerJson();
         StringBuffer fileName = new StringBuffer(1024);

         // drop downloaded images whose version is now 0
         for(int image = 0; image <= this.maxIndex; ++image) {
            // img_ver and maxIndex were just rebuilt by loadStickerJson. If no image has a
            // positive version, maxIndex is -1 and this loop does not run.
            if ((int)this.focusedSlot.item(image).value == 0 && this.downloadedStickers[image] != 0) {
               fileName.setLength(0);
               fileName.append("dl_stickers_");
               // Zero-pads to four digits: image 7 becomes dl_stickers_0007.bin and 42 becomes
               // dl_stickers_0042.bin.
               if (image < 1000) {
                  fileName.append("0");
               }

               if (image < 100) {
                  fileName.append("0");
               }

               if (image < 10) {
                  fileName.append("0");
               }

               fileName.append(image);
               fileName.append(".bin");
               String name = fileName.toString();

               try {
                  GS60_Android_Main.instance.deleteFile(name);
               } catch (Exception ignored) {
               }

               // The image is marked not downloaded even when deleteFile threw.
               this.downloadedStickers[image] = 0;
            }
         }
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("sec_to_reset", data, size, value);
      int secondsToReset = GameState.parseIntOr(-1, value);
      if (secondsToReset >= 0) {
         this.deadline = (int)(System.currentTimeMillis() / 1000L) + secondsToReset;
      }

      value.setLength(0);
      GS60_Android_Main.gameState.readJsonValue("today", data, size, value);
      int today = GameState.parseIntOr(-1, value);
      if (today != -1) {
         this.dayIndex = today;
      }

   }

   /**
    * cellRows counts ready stickers in group 0 or 3. Every level gets the same countActive()
    * result.
    */
   public final void recountOwned() {
      this.cellRows = 0;
      this.recountVisible();

      int sticker;
      for(int level = 0; level < 17; ++level) {
         this.counterA[level] = this.countActive();
      }

      for(sticker = 0; sticker < 1024; ++sticker) {
         if ((this.cardSlot[sticker] == 0 || this.cardSlot[sticker] == 3) && this.isReady(sticker)) {
            ++this.cellRows;
         }
      }

   }

   public final void updateSync() {
      boolean online = ConfigFlags.networkStatus() != 0;
      int now = (int)(System.currentTimeMillis() / 1000L);
      // Sets bit 30 of stateFlags once the deadline has passed, no sync is in flight, the
      // 30-second wait is over and the mode is not 1.
      if (now - this.deadline > 0 && !this.dirty3 && (this.currentIndex == 0 || now - this.currentIndex >= 30) && this.mode != 1) {
         GS60_Android_Main.gameState.stateFlags |= 1073741824;
      }

      // On an offline-to-online change, downloadCount is set 30 seconds back so the throttle below
      // passes at once. muted holds the previous online state.
      if (online && !this.muted) {
         this.downloadCount = now - 30;
      }

      this.muted = online;
      // At most one update every 30 seconds. active is cleared and busy2 set, so only one update
      // request is outstanding.
      if (this.active && !this.busy2 && (this.downloadCount == 0 || now - this.downloadCount >= 30)) {
         StringBuffer request = new StringBuffer(32767);
         if (ConfigFlags.networkStatus() != 0) {
            this.active = false;
            request.setLength(0);
            request.append(GS60_Android_Main.gameState.getConfigValue("PROJ_STICKER_UPDATE_URL", ""));
            request.append("?appid=");
            request.append("APP_ID");
            String updateUrl = request.toString();
            request.setLength(0);
            request.append("&");
            request.append("zdlkmgp23wl94h=alkjbires4o5j");
            request.append("&json_ver=");
            request.append(this.fadeStep);
            request.append("&sticker_ver=");
            request.append(4);
            String updateBody = request.toString();
            HttpRequest updateRequest = new HttpRequest();
            updateRequest.open(2, updateUrl);
            updateRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            updateRequest.setHeader("Content-Language", "en-US");
            updateRequest.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            updateRequest.setHeader("Connection", "close");
            updateRequest.setBody(updateBody);
            updateRequest.send(19, 0, (String)null);
            this.busy2 = true;
            this.downloadCount = (int)(System.currentTimeMillis() / 1000L);
         }
      }

      boolean fullSync;
      String syncUrl;
      // Syncs run only in modes 1 and 2; mode 1 asks for a full sync. dirty3 is set after sending,
      // so only one sync is in flight at a time.
      if (this.mode != 0 && this.mode != 3 && !this.dirty3 && !this.busy2 && (this.currentIndex == 0 || now - this.currentIndex >= 30)) {
         fullSync = this.mode == 1;
         if (ConfigFlags.networkStatus() != 0 && GS60_Android_Main.gameState.deckSize > 0 && this.board != null) {
            StringBuffer query = new StringBuffer(32767);
            query.setLength(0);
            query.append(GS60_Android_Main.gameState.getConfigValue("PROJ_STICKER_SYNC_URL", ""));
            syncUrl = query.toString();
            query.setLength(0);
            query.append("zdlkmgp23wl94h=alkjbires4o5j");
            query.append("&uid=");
            query.append(GS60_Android_Main.gameState.deckSize);
            query.append("&app_version=");
            query.append(73860864);
            query.append("&prod=");
            query.append("APP_ID");
            query.append("&pid=");
            query.append(23001);
            if (GS60_Android_Main.gameState.pendingUrl != null && GS60_Android_Main.gameState.pendingUrl.length() > 1) {
               query.append("&facebook_id=");
               query.append(GS60_Android_Main.gameState.pendingUrl);
            }

            this.appendQuery(fullSync, query);
            // Score parameters go out once. postScoreSent is set first, so later syncs leave them
            // out.
            if (GS60_Android_Main.gameState.undoFlag && !GS60_Android_Main.gameState.postScoreSent) {
               GS60_Android_Main.gameState.postScoreSent = true;
               query.append("&postscore=1");
               GS60_Android_Main.gameState.appendScoreParams(query);
            }

            // The body is the query followed by the serialized bitFlags.
            CharSequence[] parts = new CharSequence[]{query.toString(), GS60_Android_Main.gameState.bitFlags.serialize(true)};
            String syncBody = "" + parts[0] + parts[1];
            HttpRequest syncRequest = new HttpRequest();
            syncRequest.open(2, syncUrl);
            syncRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            syncRequest.setHeader("Content-Language", "en-US");
            syncRequest.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            syncRequest.setHeader("Connection", "close");
            syncRequest.setBody(syncBody);
            syncRequest.send(21, 0, (String)null);
            this.dirty3 = true;
         }
      } else if (this.mode == 3 && now - this.modeChangeTime > 30) {
         if (GS60_Android_Main.gameState.currentScreen == GS60_Android_Main.gameState.cardDrawer) {
            this.mode = 1;
         } else {
            this.mode = 2;
         }

         this.currentIndex = 0;
      }

      if (this.pendingRefresh && online) {
         this.dirty = true;
         this.pendingRefresh = false;
      }

      // Downloads are requested at most once per 60 seconds after lastCheckTime, and only when
      // online with no update running. dirty is cleared before the request.
      if (!GS60_Android_Main.gameState.busy2.get() && this.dirty && !this.animating2 && online && !this.busy2 && (this.lastCheckTime == 0 || now - this.lastCheckTime > 60)) {
         this.alphaLevel = 0;
         this.dirty = false;
         this.animating2 = true;
         this.requestStickerDownloads();
      }

      // The day rolls over only when no update or sync is in flight.
      if (!this.busy2 && !this.dirty3 && now - this.deadline > 0) {
         this.advanceDay();
      }

   }

   public final void loadStickerJson() {
      synchronized(this.lock) {
         JsonParser parser = new JsonParser();
         // A downloaded sticker.bin is preferred, with the built-in file as fallback.
         byte[] json = FileStore.readFile("sticker.bin", false);
         if (json == null) {
            json = FileStore.readFile("builtin_sticker_json.json", false);
         }

         if (json != null) {
            // hidden is set and saved for the rebuild, then cleared and saved again at the end.
            this.hidden = true;
            this.save();
            JsonNode previousBoard = this.board;
            // If parsing fails, the previous board is restored below, but the state is still
            // marked dirty and recounted.
            this.board = parser.parse(0, GS60_Android_Main.gameState.currentThreadSlot(), json);
            this.lastIndex = 0;
            this.maxIndex = -1;
            int i;
            if (this.board != null) {
               for(i = 0; i < 1024; ++i) {
                  // -1 marks ids listed in no group, so the group 0 or 3 test in recountOwned
                  // skips them.
                  this.cardSlot[i] = -1;
                  this.achievementIds[i] = -1;
               }

               JsonNode info = this.board.child("sticker_info");
               i = (int)info.value;

               int group;
               for(group = 0; group < 1024; ++group) {
                  this.slots[group] = null;
               }

               for(group = 0; group < 32; ++group) {
                  this.availableBits[group] = 0;
               }

               for(group = 0; group < i; ++group) {
                  JsonNode groupNode = info.item((long)group);
                  int stickerCount = (int)groupNode.value;

                  for(int entry = 0; entry < stickerCount; ++entry) {
                     long entryIndex = (long)entry;
                     int stickerId = (int)groupNode.item(entryIndex).child("id").value;
                     int image = (int)groupNode.item(entryIndex).child("img").value;
                     // Ids outside 0 to 1023 are skipped, and achievementIds stops filling after
                     // 1024 entries.
                     if (stickerId < 0 || stickerId >= 1024 || this.lastIndex >= 1024) {
                        continue;
                     }

                     this.slots[stickerId] = groupNode.item(entryIndex);
                     this.cardSlot[stickerId] = (short)group;
                     this.achievementIds[this.lastIndex] = (short)stickerId;
                     if (image >= 0 && image < 1024 && this.allowsWrap(stickerId)) {
                        // Image 70 sets word 2, bit 6.
                        int word = image / 32;
                        this.availableBits[word] |= 1 << image % 32;
                     }

                     ++this.lastIndex;
                  }
               }

               this.resetCache();
               this.focusedSlot = this.board.child("img_ver");

               // highest image index with a positive version
               for(i = 0; i < (int)this.focusedSlot.value && i < 1024; ++i) {
                  if ((int)this.focusedSlot.item((long)i).value > 0) {
                     this.maxIndex = i;
                  }
               }
            } else {
               this.board = previousBoard;
            }

            this.alphaLevel = 0;
            this.dirty = true;
            this.recountVisible();
            this.hidden = false;
            this.save();
         }
      }

      // Item 476 is removed from adScheduler and its state cleared under the autoPlayer lock, so
      // both change together.
      if (SocialState.isConnected() && !this.isUsed(476) && GS60_Android_Main.gameState.adScheduler.hasItem(476)) {
         Object itemLock = GS60_Android_Main.gameState.autoPlayer.syncLock;
         synchronized(itemLock) {
            GS60_Android_Main.gameState.adScheduler.removeItem(476);
            GS60_Android_Main.gameState.autoPlayer.setItemState(476, false);
         }
      }

   }

   public final void advanceDay() {
      int now = (int)(System.currentTimeMillis() / 1000L);
      int days = MathHelpers.scaleAndOffset(now, this.deadline, 86400, 1);
      this.dayIndex += days;
      // The deadline moves by whole days: 2 days adds 172800 seconds.
      this.deadline += days * 86400;

      for(int level = 0; level < 17; ++level) {
         // A streak resets when its level was not flagged for the day or more than one day passed.
         // Counts and flags are cleared for every level.
         if (!this.enabledFlags[level] || days > 1) {
            if (level > 0 && this.altFoundations[level] > 0) {
               GS60_Android_Main.gameState.offsets[level - 1] = (int)(System.currentTimeMillis() / 1000L);
            }

            this.altFoundations[level] = 0;
         }

         this.counts[level] = 0;
         this.enabledFlags[level] = false;
      }

      // Daily award claims start empty on each new day.
      for(int word = 0; word < 32; ++word) {
         this.awardClaimed[word] = 0;
      }

      this.save();
   }
}
