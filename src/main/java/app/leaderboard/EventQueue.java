/*
 * Queues popup entries, shows them one at a time and carries out the button pressed in each. An
 * entry is built in a fixed order: newNode starts it in building, and the add methods prepend
 * nodes to it. flush then restores their insertion order and appends the entry to the queue at
 * first. update, called each frame, makes the first queued entry active when none is and draws it.
 * press picks a button and cancel starts the fade, after which run performs the button's action
 * and clears active. getImage loads the six popup images on first use.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class EventQueue {
    /**
     * Head of the queue of flushed entries waiting to be shown, linked through next in flush
     * order.
     */
    public LayoutSolver first;
    /**
     * Entry under construction between newNode and flush and null otherwise; the add methods
     * dereference it.
     */
    public LayoutSolver building;
    /**
     * Most recently added node of any kind.
     */
    public Node lastAction;
    public LayoutSolver active;
    public LayoutSolver previous;
    /**
     * Button chosen by press. run reads its cardWidth as the action code and its spacing as a
     * board action, then clears it.
     */
    public CardNode pendingEvent;
    /**
     * Set when update activates an entry. run clears it only once the queue is empty, so it stays
     * true across a chain of queued entries.
     */
    public boolean paused;
    /**
     * Next entry id handed out by newNode.
     */
    public int nextId;
    /**
     * Next button touch id, stored in each CardNode's variant and matched in press.
     */
    public int idCounter;
    public TiledBitmap[] images;
    /**
     * Set by getImage for each slot it has returned.
     */
    public boolean[] loaded;

    /** The six popup image slots getImage loads on demand (GameRenderer releases all six). */
    public EventQueue() {
        images = new TiledBitmap[6];
        loaded = new boolean[6];
        // ids start at 1, so 0 names no entry (JokerPile's and the tutorial's "no popup")
        nextId = 1;
        idCounter = -9999;
    }

    /**
     * Adds a button to the building entry. cardWidth is the action code run switches on, and
     * spacing is a board action run performs after it (0 for none). variant becomes the touch id
     * press looks for.
     */
    public final void addRequest(int pileIndex, int spacing, int cardWidth, Font2 renderer, String label) {
        LayoutSolver layoutSolver = this.building;
        Node head = layoutSolver.head;
        // card nodes are collected under a container node (state 4)
        if (head == null || head.state != 4) {
            // A new container is made only when the head is not a state-4 node; otherwise the
            // request joins the head's children.
            Node group = new ContainerGroup(0);
            group.next = head;
            layoutSolver.head = group;
        }
        // idCounter cycles through -9999 to -9002. Starting from -9999, each call adds 1,
        // and -9002 wraps to -9999. Each request's variant is the value before
        // the step.
        int variant = this.idCounter;
        CardNode cardNode = new CardNode(0);
        cardNode.state = 3;
        cardNode.pileIndex = pileIndex;
        cardNode.label = label;
        cardNode.renderer = renderer;
        cardNode.scrollOffset = 0xFFFFFF;
        cardNode.cardWidth = cardWidth;
        cardNode.spacing = spacing;
        cardNode.variant = variant;
        this.lastAction = cardNode;
        this.idCounter = (variant + 10000) % 998 - 9999;
        // The head is now a state-4 node, which this cast, flush and press all take to be a
        // ContainerGroup.
        ContainerGroup group = (ContainerGroup) layoutSolver.head;
        // Children are prepended too; flush reverses them into call order.
        cardNode.next = group.children;
        group.children = cardNode;
    }

    /**
     * Pushes a ContainerGroup with the given id onto building.head. Like every add method it needs
     * a preceding newNode.
     */
    public final void addMarker(int id) {
        Node node = new ContainerGroup(id);
        this.lastAction = node;
        LayoutSolver layoutSolver = this.building;
        node.next = layoutSolver.head;
        layoutSolver.head = node;
    }

    /**
     * Adds a state-2 node carrying imageId to the front of the building entry.
     */
    public final void addTimed(int imageId, int id) {
        CardPileLayout cardPileLayout = new CardPileLayout(id);
        cardPileLayout.state = 2;
        cardPileLayout.imageId = imageId;
        this.lastAction = cardPileLayout;
        LayoutSolver layoutSolver = this.building;
        cardPileLayout.next = layoutSolver.head;
        layoutSolver.head = cardPileLayout;
    }

    /**
     * Adds a state-5 node carrying weight to the front of the building entry.
     */
    public final void addDelayed(int weight, int id) {
        Node node = new HiddenCardLayout(id);
        node.state = 5;
        node.weight = weight;
        this.lastAction = node;
        LayoutSolver layoutSolver = this.building;
        node.next = layoutSolver.head;
        layoutSolver.head = node;
    }

    /**
     * Adds a state-1 node carrying the text, font, offset and mode to the front of the building
     * entry.
     */
    public final void addLabel(int offset, int mode, int id, Font2 counter, String unitName) {
        PlayerActionTimer playerActionTimer = new PlayerActionTimer(id);
        playerActionTimer.state = 1;
        playerActionTimer.unitName = unitName;
        playerActionTimer.counter = counter;
        playerActionTimer.offset = offset;
        playerActionTimer.mode = mode;
        this.lastAction = playerActionTimer;
        LayoutSolver layoutSolver = this.building;
        playerActionTimer.next = layoutSolver.head;
        layoutSolver.head = playerActionTimer;
    }

    /**
     * Gives an entry the area update zooms about. The active entry is checked first, then the
     * queue; the entry being built is not searched, and an unknown id does nothing. layout runs
     * again with the new values.
     */
    public final void updatePosition(int id, int shiftX, int shiftY, int baseWidth, int baseHeight) {
        LayoutSolver layoutSolver = this.active;
        if (layoutSolver == null || id != layoutSolver.order) {
            layoutSolver = this.first;
            while (layoutSolver != null && layoutSolver.order != id) {
                layoutSolver = layoutSolver.next;
            }
        }
        if (layoutSolver != null) {
            layoutSolver.hasOffset = true;
            layoutSolver.shiftX = shiftX;
            layoutSolver.shiftY = shiftY;
            layoutSolver.baseWidth = baseWidth;
            layoutSolver.baseHeight = baseHeight;
            layoutSolver.layout();
        }
    }

    /**
     * Starts a new entry in building and returns its id: 1 for the first call, 2 for the next.
     * Calling it again before flush replaces building, and the unflushed entry is never queued.
     */
    public final int newNode(int flags) {
        int id = this.nextId;
        this.nextId = id + 1;
        LayoutSolver layoutSolver = new LayoutSolver();
        layoutSolver.order = id;
        layoutSolver.next = null;
        layoutSolver.flags = flags;
        // sizeHint goes to setLayoutFlags in update: 15 normally, 60 when flag 8 is set.
        layoutSolver.sizeHint = 15;
        if ((flags & 8) != 0) {
            layoutSolver.sizeHint = 60;
        }
        layoutSolver.head = null;
        // maxExtent is the dim level update applies, 160 unless changed before display.
        layoutSolver.maxExtent = 160;
        layoutSolver.hasOffset = false;
        layoutSolver.margin = 1000;
        this.building = layoutSolver;
        return id;
    }

    /**
     * Example: addTimed(t) followed by addDelayed(d) leaves the head as d → t; flush relinks them
     * as t → d and queues the entry.
     */
    public final void flush() {
        LayoutSolver layoutSolver = this.building;
        Node node = layoutSolver.head;
        layoutSolver.head = null;
        Node next;
        // reverse the node list, and the children of each container, back into insertion order
        for (; node != null; node = next) {
            next = node.next;
            LayoutSolver current = this.building;
            // Each node is pushed back onto the emptied head, which reverses the list once.
            node.next = current.head;
            current.head = node;
            if (node.state == 4) {
                ContainerGroup group = (ContainerGroup) node;
                Node child = group.children;
                group.children = null;
                Node nextChild;
                for (; child != null; child = nextChild) {
                    nextChild = child.next;
                    child.next = group.children;
                    group.children = child;
                }
            }
        }
        // The finished entry goes to the tail, so entries are shown in flush order.
        LayoutSolver last = this.first;
        if (last != null) {
            while (true) {
                LayoutSolver following = last.next;
                if (following == null) {
                    last.next = this.building;
                    break;
                }
                last = following;
            }
        } else {
            this.first = this.building;
        }
        // building stays null until the next newNode.
        this.building = null;
    }

    /**
     * For the active entry, flag 0x10 runs it at once. Otherwise it stays active with gap 200,
     * fixed and unlocked, and frameDelay is capped at 16. A queued entry is unlinked; an unknown
     * id does nothing.
     */
    public final void cancel(int id, int flags) {
        LayoutSolver layoutSolver = this.active;
        if (layoutSolver != null && id == layoutSolver.order) {
            // flag 0x10 finishes the active entry at once
            if ((flags & 0x10) != 0) {
                this.run();
            } else {
                GameState gameState = GS60_Android_Main.gameState;
                if (16 < gameState.frameDelay) {
                    gameState.frameDelay = 16;
                }
                // A gap of 200 matches the divisor in update, so the fade starts at full alpha and
                // reaches 0 once 200 of frameDelta has been subtracted.
                layoutSolver.gap = 200;
                layoutSolver.fixed = true;
                // Unlocking is what lets update start counting gap down.
                layoutSolver.locked = false;
            }
        } else {
            LayoutSolver current = this.first;
            if (current != null) {
                // Removing a queued entry only unlinks it; run is not called for it.
                if (id != current.order) {
                    while (true) {
                        LayoutSolver following = current.next;
                        if (following == null) {
                            return;
                        }
                        if (following.order == id) {
                            current.next = following.next;
                            return;
                        }
                        current = following;
                    }
                }
                // Here the match is the head of the queue.
                this.first = current.next;
            }
        }
    }

    /**
     * Carries out pendingEvent, if any, and ends the active entry. Action codes not listed, and 0,
     * do nothing, but a nonzero spacing is still passed to board.performAction afterwards. With no
     * pendingEvent, only the closing bookkeeping runs.
     */
    public final void run() {
        CardNode event = this.pendingEvent;
        if (event != null) {
            int action = event.cardWidth;
            if (action != 0) {
                switch (action) {
                    case 1:
                    case 2: {
                        GameState gameState = GS60_Android_Main.gameState;
                        int viewHeight = gameState.viewHeight;
                        int screenWidth = gameState.screenWidth2;
                        // aspect ratio in 14-bit fixed point; the result is not used
                        if (viewHeight > screenWidth) {
                            int ratio = (viewHeight << 14) / screenWidth;
                        } else {
                            int ratio = (screenWidth << 14) / viewHeight;
                        }
                        // Cases 1 and 2 switch boardState to tab 3 and lay out its grid. Case 5
                        // sets the same tab but goes through setBoard and makes boardState the
                        // canvas.
                        gameState.boardState.currentTab = 3;
                        gameState.boardState.layoutGrid(0);
                        break;
                    }
                    case 3: {
                        // With network type 0, an error is shown instead of the social screen.
                        if (ConfigFlags.networkType() == 0) {
                            HomeScreen.showNetworkError();
                            break;
                        }
                        GS60_Android_Main.gameState.socialState.show();
                        break;
                    }
                    case 4: {
                        // Stops the current sound before playing launchSound, then runs board
                        // action 5 and starts the login call with 0.
                        GS60_Android_Main.gameState.soundManager.stop();
                        GameState gameState = GS60_Android_Main.gameState;
                        gameState.soundManager.play(gameState.launchSound, 1);
                        GS60_Android_Main.gameState.board.performAction(5);
                        GS60_Android_Main.gameState.startFacebookLogin(0);
                        break;
                    }
                    case 5: {
                        GameState gameState = GS60_Android_Main.gameState;
                        int viewHeight = gameState.viewHeight;
                        int screenWidth = gameState.screenWidth2;
                        // aspect ratio in 14-bit fixed point; the result is not used
                        if (viewHeight > screenWidth) {
                            int ratio = (viewHeight << 14) / screenWidth;
                        } else {
                            int ratio = (screenWidth << 14) / viewHeight;
                        }
                        gameState.boardState.currentTab = 3;
                        gameState.setBoard(4, 300, 0);
                        GameState current = GS60_Android_Main.gameState;
                        current.setCanvas(current.boardState);
                        break;
                    }
                    case 6: {
                        GS60_Android_Main.gameState.board.performAction(-1);
                        break;
                    }
                    case 13: {
                        // A failure to open the browser is ignored.
                        try {
                            GS60_Android_Main.instance.openBrowser("https://itunes.apple.com/us/app/solitaire-deluxe-2/idAPP_ID?mt=8");
                        } catch (Exception exception) {
                        }
                        break;
                    }
                    case 16: {
                        GS60_Android_Main.gameState.adManager2.requestSync(4);
                        break;
                    }
                    // Cases 18 to 21 make the same static GameState call with 2, 3, 6 and 7.
                    case 18: {
                        GameState.showHelpshiftConversion(2);
                        break;
                    }
                    case 19: {
                        GameState.showHelpshiftConversion(3);
                        break;
                    }
                    case 20: {
                        GameState.showHelpshiftConversion(6);
                        break;
                    }
                    case 21: {
                        GameState.showHelpshiftConversion(7);
                        break;
                    }
                    case 22: {
                        GameState gameState = GS60_Android_Main.gameState;
                        gameState.offsetX2 = 2;
                        gameState.offsetY2 = 0;
                        gameState.setBoard(4, 300, 0);
                        GameState current = GS60_Android_Main.gameState;
                        // The current screen is saved as returnScreen before the canvas switches,
                        // so the achievement screen can go back to it.
                        current.achievementManager.returnScreen = current.currentScreen;
                        current.setCanvas(current.achievementManager);
                        GS60_Android_Main.gameState.achievementManager.rulesIndex = 16;
                        GS60_Android_Main.gameState.achievementManager.scrollFraction = 0;
                        GS60_Android_Main.gameState.achievementManager.state = 6;
                        GS60_Android_Main.gameState.achievementManager.returnPending = true;
                        break;
                    }
                    case 23: {
                        GameState gameState = GS60_Android_Main.gameState;
                        gameState.offsetX2 = 2;
                        gameState.offsetY2 = 0;
                        break;
                    }
                    case 24: {
                        GameState gameState = GS60_Android_Main.gameState;
                        gameState.offsetX2 = 3;
                        gameState.offsetY2 = 0;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            // Runs after the action switch, so a button can combine a screen change with a board
            // action.
            int spacing = this.pendingEvent.spacing;
            if (spacing != 0) {
                GS60_Android_Main.gameState.board.performAction(spacing);
            }
        }
        // paused is cleared only when nothing is queued; otherwise the next update activates the
        // next entry and paused stays true.
        if (this.first == null) {
            this.paused = false;
        }
        // active moves to previous and pendingEvent is dropped, so the next update starts from the
        // queue.
        this.previous = this.active;
        this.active = null;
        this.pendingEvent = null;
    }

    /**
     * Once per frame, over the screen (GameState.updateFrame): when no entry is active the first
     * queued one becomes active, locked (shown until cancel) and laid out. The active entry is
     * drawn: the screen dimmed by maxExtent (0 to 255), the frame (image 0) around its area, and
     * its nodes top to bottom, scaled by zoom; its buttons register their touch areas. Once
     * cancel has unlocked it, it fades out over the gap ms left and then runs.
     */
    public final void update() {
        LayoutSolver entry = this.active;
        if (entry == null) {
            entry = this.first;
            if (entry == null) {
                return;
            }
            // The entry is unlinked from the queue before display.
            this.first = entry.next;
            entry.next = null;
            entry.locked = true;
            this.active = entry;
            this.paused = true;
            entry.layout();
        }
        GameState gameState = GS60_Android_Main.gameState;
        Renderer canvas = gameState.canvas;
        int alpha = canvas.alpha;
        // While fading, each frame scales the canvas alpha by gap / 200; with alpha 255 and 100
        // left this gives 255 * 100 / 200 = 127.
        if (!entry.locked) {
            if (16 < gameState.frameDelay) {
                gameState.frameDelay = 16;
            }
            // frameDelta is subtracted each frame. At 0 or below, the entry runs and nothing more
            // is drawn this frame.
            entry.gap -= gameState.frameDelta;
            if (entry.gap <= 0) {
                this.run();
                return;
            }
            // cancel starts the fade at 200 ms
            canvas.alpha = alpha * entry.gap / 200;
        }
        // The previous layout flags are saved here and restored after drawing, along with the
        // canvas alpha.
        int flags = gameState.setLayoutFlags(entry.sizeHint, false);
        if (entry.maxExtent > 0) {
            gameState.dimScreen(entry.maxExtent);
        }
        // zoom is about the centre of the area layout fitted the entry into
        int centerX = entry.hasOffset ? entry.shiftX + entry.baseWidth / 2 : gameState.screenWidth2 / 2;
        int centerY = entry.hasOffset ? entry.shiftY + entry.baseHeight / 2 : gameState.viewHeight / 2;
        // The centre coordinates are passed shifted left by 14, in 14-bit fixed point.
        canvas.pushTransform(entry.zoom, entry.zoom, centerX << 14, centerY << 14, 0);
        TiledBitmap frame = this.getImage(0);
        // The frame image is drawn as a nine-slice whose corner size is a third of the image in
        // each direction.
        gameState.drawNineSlice(frame, entry.clipLeft, entry.clipTop, entry.rightEdge, entry.bottomEdge, frame.width,
                frame.height, frame.width / 3, frame.height / 3, 1, 0xFFFFFF, entry.scale);
        int y = entry.offsetY;
        for (Node node = entry.head; node != null; node = node.next) {
            // Each node's measure returns how far to move y, which stacks the nodes downward.
            y += node.measure(entry, true, entry.offsetX, y, entry.cellWidth, entry.step);
        }
        canvas.popTransform();
        gameState.setLayoutFlags(flags, true);
        canvas.alpha = alpha;
    }

    /**
     * A tap on a button (touch id variant) of the active entry: the button becomes pendingEvent
     * and the entry closes (cancel), so run carries out its action once the entry has faded.
     */
    public final void press(int id) {
        // active must be set. Only state-3 children of state-4 containers are checked, and an id
        // with no match does nothing.
        for (Node node = this.active.head; node != null; node = node.next) {
            if (node.state == 4) {
                for (Node child = ((ContainerGroup) node).children; child != null; child = child.next) {
                    if (child.state == 3 && ((CardNode) child).variant == id) {
                        this.pendingEvent = (CardNode) child;
                        // Flags 0 take the fade path of cancel, since the id is the active
                        // entry's.
                        this.cancel(this.active.order, 0);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the popup image for slot 0 to 5, creating and loading it when the slot is empty or
     * its bitmap reports not loaded. Slot 0 is the frame update draws. Any other index fails at
     * the first array access.
     */
    public final TiledBitmap getImage(int index) {
        TiledBitmap[] tiledBitmapArray = this.images;
        if (tiledBitmapArray[index] == null || !tiledBitmapArray[index].loaded) {
            switch (index) {
                case 5: {
                    tiledBitmapArray = this.images;
                    // An existing TiledBitmap object is reused and loaded again in place.
                    if (tiledBitmapArray[5] == null) {
                        tiledBitmapArray[5] = new TiledBitmap();
                    }
                    this.images[5].load("/gen_popup__allow.png");
                    break;
                }
                case 4: {
                    tiledBitmapArray = this.images;
                    if (tiledBitmapArray[4] == null) {
                        tiledBitmapArray[4] = new TiledBitmap();
                    }
                    this.images[4].load("/gen_popup__divider_2.png");
                    break;
                }
                case 3: {
                    tiledBitmapArray = this.images;
                    if (tiledBitmapArray[3] == null) {
                        tiledBitmapArray[3] = new TiledBitmap();
                    }
                    this.images[3].load("/gen_popup__divider.png");
                    break;
                }
                case 2: {
                    tiledBitmapArray = this.images;
                    if (tiledBitmapArray[2] == null) {
                        tiledBitmapArray[2] = new TiledBitmap();
                    }
                    this.images[2].load("/gen_popup__button_2.png");
                    break;
                }
                case 1: {
                    tiledBitmapArray = this.images;
                    if (tiledBitmapArray[1] == null) {
                        tiledBitmapArray[1] = new TiledBitmap();
                    }
                    this.images[1].load("/gen_popup__button_1.png");
                    break;
                }
                case 0: {
                    tiledBitmapArray = this.images;
                    if (tiledBitmapArray[0] == null) {
                        tiledBitmapArray[0] = new TiledBitmap();
                    }
                    this.images[0].load("/gen_popup__frame.png");
                }
            }
        }
        // Recorded on every call, whether or not this call loaded anything.
        this.loaded[index] = true;
        return this.images[index];
    }
}
