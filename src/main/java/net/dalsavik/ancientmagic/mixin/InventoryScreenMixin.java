/*
 * Extends the inventory screen with two side panels beside its 176-pixel main panel: a left wing
 * whose tabs depend on which companion mods are loaded, and a right wing listing four spell slots.
 * The render injection draws both wings, then the toggle buttons, then the carried stack. The
 * click injections test the same rectangles the draw methods use, so any layout offset must be
 * changed in both places. Panel visibility and the left tab live in shared
 * InventoryHubClientState, the chosen quest act in a static field, and card counts are cached for
 * a second across frames. Clicks that act send packets or open other screens by class name through
 * reflection.
 */
package net.dalsavik.ancientmagic.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalsavik.ancientmagic.client.SubTabEntry;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlot;
import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.client.hub.InventoryHubClientState;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.client.ClientPlayerData;
import net.dalsavik.core.quest.PlayerQuestManager;
import net.dalsavik.core.quest.Quest;
import net.dalsavik.core.quest.QuestAct;
import net.dalsavik.core.quest.QuestRegistry;
import net.dalsavik.core.quest.QuestStatus;
import net.dalsavik.core.quest.client.QuestClientNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_485;
import net.minecraft.class_490;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into Minecraft's native InventoryScreen that adds a left-side systems wing and a right-side spell gem wing.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_490.class, priority = 2000)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    /**
     * Dynamically assemble available tabs based on loaded mods.
     */
    private static List<SubTabEntry> getAvailableTabs() {
        // Rebuilt on every click and every frame, so the tab row follows which mods are loaded
        // without any cached state. Each entry keeps a fixed id from 0 to 5 whatever its position,
        // and the click and draw code switch on that id, never on the list index. With only the
        // professions mod loaded, the list holds one entry, and its id is 1.
        List<SubTabEntry> tabs = new ArrayList<>();
        // Each flag accepts any of several mod ids. The RPG flag alone controls four of the six
        // tabs.
        boolean rpgLoaded = FabricLoader.getInstance().isModLoaded("dalsavik_rpg") || FabricLoader.getInstance().isModLoaded("cosmicrpg") || FabricLoader.getInstance().isModLoaded("customattributes");
        boolean profLoaded = FabricLoader.getInstance().isModLoaded("dalsavik_professions") || FabricLoader.getInstance().isModLoaded("professions");
        boolean cardsLoaded = FabricLoader.getInstance().isModLoaded("dalsavik_cards") || FabricLoader.getInstance().isModLoaded("ancientcards") || FabricLoader.getInstance().isModLoaded("cards");

        if (rpgLoaded) tabs.add(new SubTabEntry(0, "📊", "Character & Attributes"));
        if (profLoaded) tabs.add(new SubTabEntry(1, "⚒", "Professions & Gathering"));
        if (rpgLoaded) {
            tabs.add(new SubTabEntry(2, "📖", "Ancient Codex & Quests"));
            tabs.add(new SubTabEntry(3, "👑", "Titles Wardrobe"));
        }
        if (cardsLoaded) tabs.add(new SubTabEntry(4, "🃏", "Ancient Card Album"));
        if (rpgLoaded) tabs.add(new SubTabEntry(5, "✦", "Constellation Skill Tree"));

        return tabs;
    }

    /**
     * Returns the stored tab id when it is still among the available tabs. Otherwise it rewrites
     * the shared state to the first available tab, so later frames and clicks agree, and returns
     * that id. An empty list gives -1, which matches no subview case or click branch. Example: a
     * stored id of 4 while no cards mod is loaded is replaced by the first entry's id.
     */
    private static int getEffectiveActiveTab(List<SubTabEntry> tabs) {
        if (tabs.isEmpty()) return -1;
        for (SubTabEntry tab : tabs) {
            if (tab.id == InventoryHubClientState.leftActiveTab) return tab.id;
        }
        InventoryHubClientState.leftActiveTab = tabs.get(0).id;
        return tabs.get(0).id;
    }

    // Act currently selected in the codex subview
    private static QuestAct selectedQuestAct = QuestAct.ACT_I;

    /**
     * Required only because the mixin class extends the screen's superclass; Mixin does not use it
     * to build instances.
     */
    public InventoryScreenMixin(class_1723 screenHandler, class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Runs after the vanilla init has finished, on every init of the screen, so the magic tab flag
     * is set again each time.
     */
    @Inject(method = "init", at = @At("RETURN"))
    private void onScreenInit(CallbackInfo ci) {
        // Select the magic tab whenever the inventory opens
        SpellSlot.activeTabIsMagic = true;
    }

    // Handle clicks on the toggle buttons and the side wings
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void handleInventoryWingClicks(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Shared toggle row: both buttons are 12-pixel squares starting 152 pixels below the
        // screen's top, the same values drawToggleButtons uses. Setting a return value of true on
        // this cancellable HEAD injection ends the call there, so vanilla slot handling never sees
        // a click that a branch here consumed. A click that matches nothing falls through to
        // vanilla.
        int toggleBtnY = field_2800 + 152; // Near bottom of player inventory box to avoid conflicts
        int btnSize = 12;

        // 1. Check left toggle button (only if available)
        if (InventoryHubClientState.isLeftPanelAvailable()) {
            // The left button spans from 14 to 2 pixels left of the main panel, and the right one
            // from 2 to 14 pixels right of it, so neither overlaps the 176-pixel panel.
            int leftBtnX = field_2776 - 14;
            if (mouseX >= leftBtnX && mouseX <= leftBtnX + btnSize && mouseY >= toggleBtnY && mouseY <= toggleBtnY + btnSize) {
                InventoryHubClientState.toggleLeftPanel();
                playClickSound();
                cir.setReturnValue(true);
                return;
            }
        }

        // 2. Check right SpellGem toggle button click
        int rightBtnX = field_2776 + 176 + 2;
        // Unlike the left button, this one is always tested, because the right wing has no
        // availability check.
        if (mouseX >= rightBtnX && mouseX <= rightBtnX + btnSize && mouseY >= toggleBtnY && mouseY <= toggleBtnY + btnSize) {
            InventoryHubClientState.toggleRightPanel();
            playClickSound();
            cir.setReturnValue(true);
            return;
        }

        // 3. Check Left Panel Tabs & Actions (if left wing is active)
        if (InventoryHubClientState.isLeftPanelVisible()) {
            // The tab list is rebuilt exactly as when drawn, so header positions match the screen.
            // An empty list means the wing shows nothing, and the click goes on to vanilla.
            List<SubTabEntry> tabs = getAvailableTabs();
            if (tabs.isEmpty()) return;

            int leftX = field_2776 - 196;
            int topY = field_2800;
            int panelWidth = 196;

            // Check tab headers clicks
            if (mouseX >= leftX + 2 && mouseX <= leftX + panelWidth - 2 && mouseY >= topY + 2 && mouseY <= topY + 19) {
                // Header width comes from integer division: six tabs give (196 - 6) / 6 = 31
                // pixels each. The first starts at leftX + 3, and the last ends at leftX + 3 +
                // 5*31 + 30 = leftX + 188. The leftover pixels on the right select nothing.
                int tabW = (panelWidth - 6) / tabs.size();
                for (int i = 0; i < tabs.size(); i++) {
                    int tx = leftX + 3 + i * tabW;
                    if (mouseX >= tx && mouseX <= tx + tabW - 1) {
                        InventoryHubClientState.setLeftActiveTab(tabs.get(i).id);
                        playClickSound();
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }

            // Check interactive buttons inside active subviews
            int activeTab = getEffectiveActiveTab(tabs);
            // Subview buttons react only inside the content area below the header separator, rows
            // 20 to 166 of the wing. This bound also supplies the horizontal limit for the title
            // rows further down, which test only the vertical position.
            if (mouseX >= leftX && mouseX <= leftX + panelWidth && mouseY >= topY + 20 && mouseY <= topY + 166) {
                if (activeTab == 2) { // Quests subview
                    // Check Act tabs
                    if (mouseY >= topY + 23 && mouseY <= topY + 36) {
                        // Act tabs mirror renderCodexSubview: equal integer widths taken from 186
                        // pixels, each hit box two pixels narrower than its step so the gaps
                        // between tabs do nothing. The choice goes into the static
                        // selectedQuestAct, so it survives closing and reopening the screen.
                        QuestAct[] acts = QuestAct.values();
                        int actW = (panelWidth - 10) / acts.length;
                        for (int i = 0; i < acts.length; i++) {
                            int abx = leftX + 5 + i * actW;
                            if (mouseX >= abx && mouseX <= abx + actW - 2) {
                                selectedQuestAct = acts[i];
                                playClickSound();
                                cir.setReturnValue(true);
                                return;
                            }
                        }
                    }

                    // Check Claim button inside quest cards
                    List<Quest> quests = QuestRegistry.getByAct(selectedQuestAct);
                    // At most three quest cards are hit-tested, 41 pixels apart from topY + 39, as
                    // drawn. The claim rectangle is tested only for READY_TO_CLAIM quests, the
                    // same condition under which the button is drawn, so a button that is not
                    // shown cannot be clicked.
                    class_1657 player = class_310.method_1551().field_1724;
                    for (int i = 0; i < Math.min(3, quests.size()); i++) {
                        Quest q = quests.get(i);
                        int cardY = topY + 39 + i * 41;
                        QuestStatus status = PlayerQuestManager.getStatus(player, q.getId());
                        if (status == QuestStatus.READY_TO_CLAIM) {
                            int btnX = leftX + panelWidth - 56;
                            int btnY = cardY + 24;
                            if (mouseX >= btnX && mouseX <= btnX + 50 && mouseY >= btnY && mouseY <= btnY + 12) {
                                // Claim quest reward via packet
                                QuestClientNetwork.sendClaimReward(q.getId());
                                // Play confirmation sound
                                if (player != null) {
                                    // The sound plays on the client as soon as the claim packet is
                                    // sent; nothing here waits for a reply.
                                    player.method_5783(class_3417.field_15195, 0.8f, 1.2f);
                                }
                                cir.setReturnValue(true);
                                return;
                            }
                        }
                    }
                } else if (activeTab == 3) { // Titles subview
                    // Detect active wardrobe title switch clicks
                    PlayerDataCompound titleData = ClientPlayerData.get("dalsavik_titles");
                    // Unlocked titles arrive as one comma-separated string, with "wanderer" as the
                    // default. Rows start at topY + 74, which is the render layout's 24 + 38 + 12,
                    // and step 17 pixels. At most five rows are tested, and empty entries are
                    // skipped but keep their row slot, exactly as drawn.
                    String rawUnlocked = titleData.getString("unlocked_titles", "wanderer");
                    String[] unlockedList = rawUnlocked.split(",");
                    
                    int itemY = topY + 74;
                    for (int i = 0; i < Math.min(5, unlockedList.length); i++) {
                        String t = unlockedList[i].trim();
                        if (!t.isEmpty()) {
                            int rowY = itemY + i * 17;
                            if (mouseY >= rowY && mouseY <= rowY + 15) {
                                // Sync switch to player's active_title
                                class_2540 buf = PacketByteBufs.create();
                                // The trimmed title is sent lowercased on the dalsavik_titles
                                // channel. This code does not change the local title data; the
                                // wardrobe shows whatever active_title the client data holds.
                                buf.method_10814(t.toLowerCase());
                                ClientPlayNetworking.send(new class_2960("dalsavik_titles", "set_active_title"), buf);
                                
                                playClickSound();
                                cir.setReturnValue(true);
                                return;
                            }
                        }
                    }
                } else if (activeTab == 1) { // Professions tab
                    // Detect "OPEN PROFESSIONS MENU" button click
                    int btnX = leftX + 6;
                    // Same 184 by 22 rectangle as the button drawn at the bottom of
                    // renderProfessionsSubview. The cards tab below tests an identical one.
                    int btnY = topY + 138;
                    int btnW = panelWidth - 12;
                    int btnH = 22;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                        playClickSound();
                        // The screen is opened by class name, so this class needs no compile-time
                        // link to the professions mod. If the class is absent, the exception is
                        // printed, the click is still consumed, and the inventory stays open.
                        openScreenByName("net.dalsavik.professions.client.ProfessionsJournalScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                } else if (activeTab == 4) { // Cards tab
                    // Detect "OPEN CARD ALBUM" button click
                    int btnX = leftX + 6;
                    int btnY = topY + 138;
                    int btnW = panelWidth - 12;
                    int btnH = 22;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                        playClickSound();
                        openScreenByName("net.dalsavik.ancientcards.client.screen.CardAlbumScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                } else if (activeTab == 5) { // Constellation Skill Tree tab
                    // Detect "OPEN SKILL TREE" button click
                    int btnX = leftX + 10;
                    // The skill tree launcher differs from the other two: it is 176 by 24, starts
                    // 10 pixels in and 130 below the top, matching renderTreeSubview.
                    int btnY = topY + 130;
                    int btnW = panelWidth - 20;
                    int btnH = 24;
                    if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
                        playClickSound();
                        openScreenByName("net.dalsavik.cosmicattributes.client.CosmicSheetScreen");
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
        }
    }

    // A click within a shown wing counts as inside the screen, so it reaches the wing's slots (the
    // spell slots at x 205) instead of throwing the carried stack (slot -999).
    @Inject(method = "isClickOutsideBounds", at = @At("HEAD"), cancellable = true)
    private void keepWingClicksInside(double mouseX, double mouseY, int left, int top, int button, CallbackInfoReturnable<Boolean> cir) {
        // The wings are 196 by 166, beside the 176-pixel panel, as drawDualInventoryWings draws them.
        boolean wingRows = mouseY >= top && mouseY < top + 166;
        // Horizontal bounds are half-open, so x = left + 176 belongs to the right wing and x =
        // left to the main panel. The right wing reads the rightPanelVisible field directly, and
        // the left wing asks isLeftPanelVisible, the same checks drawDualInventoryWings makes.
        // When neither wing is hit, nothing is set and vanilla decides.
        boolean inRightWing = InventoryHubClientState.rightPanelVisible && mouseX >= left + 176 && mouseX < left + 176 + 196;
        boolean inLeftWing = InventoryHubClientState.isLeftPanelVisible() && mouseX >= left - 196 && mouseX < left;
        if (wingRows && (inRightWing || inLeftWing)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * The client and its sound manager are checked first, so a click handled before either exists
     * plays nothing instead of failing.
     */
    private void playClickSound() {
        if (field_22787 != null && field_22787.method_1483() != null) {
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    /**
     * Needs a no-argument constructor; setAccessible lets a non-public one be used too. Any
     * failure, including a missing class or a constructor that throws, is only printed, and the
     * current screen remains open.
     */
    private void openScreenByName(String className) {
        try {
            Class<?> cls = Class.forName(className);
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            class_437 screen = (class_437) constructor.newInstance();
            class_310.method_1551().method_1507(screen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injected at the tail so the wings paint over everything the vanilla render drew. The order
     * matters: wings first, then the toggle buttons on top of the wing edges, then the cursor
     * stack last.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void drawDualInventoryWings(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Render Left System Wing
        if (InventoryHubClientState.isLeftPanelVisible()) {
            drawLeftSystemsWing(context, field_2776 - 196, field_2800, 196, 166, mouseX, mouseY);
        }

        // Render Right SpellGem Wing
        if (InventoryHubClientState.rightPanelVisible) {
            drawRightSpellGemWing(context, field_2776 + 176, field_2800, 196, 166, mouseX, mouseY);
        }

        // Draw toggle buttons
        drawToggleButtons(context, mouseX, mouseY);

        // Always draw mouse cursor carried item on top to prevent layer clipping
        if (field_2797 != null) {
            // The carried stack is drawn again, 8 pixels up and left of the mouse, which centres
            // the 16-pixel item on the cursor. Without this, the wings would paint over the copy
            // vanilla drew earlier.
            class_1799 cursorStack = field_2797.method_34255();
            if (cursorStack != null && !cursorStack.method_7960()) {
                context.method_51427(cursorStack, mouseX - 8, mouseY - 8);
                context.method_51431(field_22793, cursorStack, mouseX - 8, mouseY - 8);
            }
        }
    }

    /**
     * Hover states use the same rectangles as the click handler. The left button and its tooltip
     * exist only while the left panel is available.
     */
    private void drawToggleButtons(class_332 context, int mouseX, int mouseY) {
        int btnY = field_2800 + 152;
        int btnSize = 12;

        // 1. Draw Left Toggle button (Only if left panel is available)
        boolean isLeftHovered = false;
        if (InventoryHubClientState.isLeftPanelAvailable()) {
            int leftBtnX = field_2776 - 14;
            isLeftHovered = mouseX >= leftBtnX && mouseX <= leftBtnX + btnSize && mouseY >= btnY && mouseY <= btnY + btnSize;

            // Pretty button background styling
            int leftBg = isLeftHovered ? 0xFF334155 : 0xF50F172A;
            int leftBorder = isLeftHovered ? 0xFFF59E0B : 0xFF334155;
            context.method_25294(leftBtnX, btnY, leftBtnX + btnSize, btnY + btnSize, leftBg);
            context.method_49601(leftBtnX, btnY, btnSize, btnSize, leftBorder);

            // Icon arrow styling
            String leftIcon = InventoryHubClientState.isLeftPanelVisible() ? "◀" : "▶";
            // The arrow is centred by subtracting its measured width from the 12-pixel button,
            // then shifted one pixel right. It flips with the left panel's visibility.
            int lIconW = field_22793.method_1727(leftIcon);
            context.method_27535(field_22793, class_2561.method_43470(leftIcon), leftBtnX + (btnSize - lIconW) / 2 + 1, btnY + 2, isLeftHovered ? 0xFDE047 : 0x94A3B8);
        }

        // 2. Draw Right Toggle button
        int rightBtnX = field_2776 + 176 + 2;
        boolean isRightHovered = mouseX >= rightBtnX && mouseX <= rightBtnX + btnSize && mouseY >= btnY && mouseY <= btnY + btnSize;
        int rightBg = isRightHovered ? 0xFF334155 : 0xF50F172A;
        int rightBorder = isRightHovered ? 0xFFF59E0B : 0xFF334155;
        context.method_25294(rightBtnX, btnY, rightBtnX + btnSize, btnY + btnSize, rightBg);
        context.method_49601(rightBtnX, btnY, btnSize, btnSize, rightBorder);

        // Icon arrow styling
        String rightIcon = InventoryHubClientState.rightPanelVisible ? "▶" : "◀";
        // The right arrow uses the opposite pair to the left one: it shows "▶" while the right
        // panel is visible.
        int rIconW = field_22793.method_1727(rightIcon);
        context.method_27535(field_22793, class_2561.method_43470(rightIcon), rightBtnX + (btnSize - rIconW) / 2 + 1, btnY + 2, isRightHovered ? 0xFDE047 : 0x94A3B8);

        // Tooltips
        if (isLeftHovered && InventoryHubClientState.isLeftPanelAvailable()) {
            // Only one tooltip is drawn. The left check comes first, though both buttons cannot be
            // hovered at once since they sit on opposite sides of the panel.
            context.method_51438(field_22793, class_2561.method_43470(InventoryHubClientState.isLeftPanelVisible() ? "Collapse Left Panel" : "Expand Left Panel").method_27692(class_124.field_1054), mouseX, mouseY);
        } else if (isRightHovered) {
            context.method_51438(field_22793, class_2561.method_43470(InventoryHubClientState.rightPanelVisible ? "Collapse Spell Gems" : "Expand Spell Gems").method_27692(class_124.field_1054), mouseX, mouseY);
        }
    }

    /**
     * The tabs and the effective tab are worked out again each frame, so a tab that disappears
     * falls back to the first available one before anything is drawn. The tooltip for a hovered
     * header is held back and drawn after the subview, so the content cannot cover it.
     */
    private void drawLeftSystemsWing(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        List<SubTabEntry> tabs = getAvailableTabs();
        if (tabs.isEmpty()) return;
        int activeTab = getEffectiveActiveTab(tabs);

        // Background base
        context.method_25294(left, top, left + panelWidth, top + panelHeight, 0xF50F172A);
        context.method_49601(left, top, panelWidth, panelHeight, 0xFF334155);
        context.method_49601(left + 1, top + 1, panelWidth - 2, panelHeight - 2, 0xFF1E293B);

        // Draw horizontal subtabs selector row
        int tabW = (panelWidth - 6) / tabs.size();

        class_2561 hoveredTabTooltip = null;
        for (int i = 0; i < tabs.size(); i++) {
            SubTabEntry tab = tabs.get(i);
            int tx = left + 3 + i * tabW;
            int ty = top + 2;
            boolean isActive = activeTab == tab.id;
            // The hover box is one pixel narrower than the tab step, leaving a one-pixel gap
            // between headers. It is the same width the click handler tests.
            boolean isHovered = mouseX >= tx && mouseX <= tx + tabW - 1 && mouseY >= ty && mouseY <= ty + 16;

            int tabBg = isActive ? 0xFF020617 : (isHovered ? 0xFF334155 : 0xFF1E293B);
            int tabBorder = isActive ? 0xFFF59E0B : (isHovered ? 0xFF64748B : 0xFF334155);
            context.method_25294(tx, ty, tx + tabW - 1, ty + 16, tabBg);
            context.method_49601(tx, ty, tabW - 1, 16, tabBorder);

            // Draw Icon
            String icon = tab.icon;
            int iW = field_22793.method_1727(icon);
            context.method_27535(field_22793, class_2561.method_43470(icon), tx + (tabW - 1 - iW) / 2, ty + 4, isActive ? 0xFDE047 : 0xCBD5E1);

            if (isHovered) {
                hoveredTabTooltip = class_2561.method_43470(tab.name).method_27692(class_124.field_1054);
            }
        }

        // Tab content separator line
        context.method_25294(left + 2, top + 20, left + panelWidth - 2, top + 21, 0xFF334155);

        // Render specific content subviews
        switch (activeTab) {
            // Dispatch is by tab id, so a subview appears only when its id is in the available
            // list. The -1 an empty list would give never gets here because of the early return
            // above.
            case 0 -> renderStatsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 1 -> renderProfessionsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 2 -> renderCodexSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 3 -> renderTitlesSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 4 -> renderCardsSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
            case 5 -> renderTreeSubview(context, left, top, panelWidth, panelHeight, mouseX, mouseY);
        }

        if (hoveredTabTooltip != null) {
            context.method_51438(field_22793, hoveredTabTooltip, mouseX, mouseY);
        }
    }

    // -------------------------------------------------------------
    // SUBVIEW 0: CHARACTER STATS & ATTRIBUTES
    // -------------------------------------------------------------
    private void renderStatsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        // player is null when the client has no player. Each read below then falls back: level to
        // 1, defense and armor to 0, and the attribute resolver receives a null player.
        class_1657 player = field_22787 != null ? field_22787.field_1724 : null;
        PlayerDataCompound rpgData = ClientPlayerData.get("dalsavik_rpg");
        PlayerDataCompound attrData = ClientPlayerData.get("dalsavik_attributes");

        // The level comes from the RPG data block when present; otherwise it is read from the
        // player and raised to at least 1.
        int level = rpgData.getInt("level", player != null ? Math.max(1, player.field_7520) : 1);
        int xp = rpgData.getInt("current_xp", 0);
        // max_xp is raised to at least 1, so the bar's division below never divides by zero.
        int maxXp = Math.max(1, rpgData.getInt("max_xp", 100));

        // 1. Character Header (Level / XP)
        int lvlY = top + 24;
        context.method_25294(left + 3, lvlY, left + panelWidth - 3, lvlY + 22, 0xFF1E293B);
        context.method_49601(left + 3, lvlY, panelWidth - 6, 22, 0xFFF59E0B);

        // Level text
        String lvlStr = "Character Level " + level;
        context.method_27535(field_22793, class_2561.method_43470(lvlStr).method_27692(class_124.field_1054), left + 8, lvlY + 4, 0xFDE047);

        // XP numeric
        String xpStr = xp + " / " + maxXp + " XP";
        int xpW = field_22793.method_1727(xpStr);
        context.method_27535(field_22793, class_2561.method_43470(xpStr).method_27692(class_124.field_1080), left + panelWidth - xpW - 8, lvlY + 4, 0x94A3B8);

        // Progress Bar Graphic inside header
        int xpBarX = left + 8;
        int xpBarY = lvlY + 14;
        int xpBarW = panelWidth - 16;
        // The fraction is clamped to 0..1, so XP above the maximum shows a full bar. Example: 50
        // of 200 XP fills a quarter of the 180-pixel bar, 45 pixels.
        float xpPct = class_3532.method_15363((float) xp / maxXp, 0.0f, 1.0f);
        context.method_25294(xpBarX, xpBarY, xpBarX + xpBarW, xpBarY + 3, 0xFF0B0E14);
        int fillW = Math.round(xpBarW * xpPct);
        // A zero-width fill is skipped rather than drawn as an empty rectangle.
        if (fillW > 0) {
            context.method_25294(xpBarX, xpBarY, xpBarX + fillW, xpBarY + 3, 0xFF059669);
        }

        // 2. Split Stats Layout (2 Columns: Core Attributes & Combat Derived Stats)
        int colStartY = lvlY + 26;
        // Two 91-pixel columns, at left + 4 and left + 99, leave a 4-pixel gap between them inside
        // the 196-pixel wing. Each of the six rows is 16 high on an 18-pixel step.
        int colW = 91;
        int leftColX = left + 4;

        String[] statNames = {"Strength", "Dexterity", "Intelligence", "Wisdom", "Vitality", "Defense"};
        String[] statShort = {"STR", "DEX", "INT", "WIS", "VIT", "DEF"};
        String[] statIcons = {"⚔", "🏹", "🔮", "📖", "❤", "🛡"};

        // Passive tree bonuses
        int treeStr = attrData.getInt("str", 0);
        // Wisdom's tree bonus is stored under the key "mind". No tree bonus is read for defense.
        int treeDex = attrData.getInt("dex", 0);
        int treeInt = attrData.getInt("int", 0);
        int treeWis = attrData.getInt("mind", 0);
        int treeVit = attrData.getInt("vit", 0);

        // Compute evaluated fields using AdventureAttributes resolver
        int str = (int) Math.round(AdventureAttributes.getValue(player, AdventureAttributes.STRENGTH, 10.0 + treeStr));
        // Each core value passes 10 plus its tree bonus to the resolver along with the player, and
        // the result is rounded to the nearest integer. The tooltips show that same 10 and bonus
        // as the breakdown.
        int dex = (int) Math.round(AdventureAttributes.getValue(player, AdventureAttributes.DEXTERITY, 10.0 + treeDex));
        int intVal = (int) Math.round(AdventureAttributes.getValue(player, AdventureAttributes.INTELLIGENCE, 10.0 + treeInt));
        int wis = (int) Math.round(AdventureAttributes.getValue(player, AdventureAttributes.WISDOM, 10.0 + treeWis));
        int vit = (int) Math.round(AdventureAttributes.getValue(player, AdventureAttributes.VITALITY, 10.0 + treeVit));
        // Defense instead reads a player attribute directly, the same value the armor row uses
        // later, and is 0 with no player.
        int def = (int) Math.round(player != null ? player.method_26825(class_5134.field_23724) : 0.0);

        int[] statValues = {str, dex, intVal, wis, vit, def};

        // One tooltip list is shared by both columns. Whichever row is hovered replaces it, and it
        // is drawn once after both loops, so it sits above every card.
        List<class_2561> hoveredTooltip = null;
        for (int s = 0; s < statNames.length; s++) {
            int sy = colStartY + s * 18;
            boolean isHovered = mouseX >= leftColX && mouseX <= leftColX + colW && mouseY >= sy && mouseY <= sy + 16;

            // Custom Card Styling
            context.method_25294(leftColX, sy, leftColX + colW, sy + 16, isHovered ? 0xFF334155 : 0xFF1E293B);
            context.method_49601(leftColX, sy, colW, 16, isHovered ? 0xFF64748B : 0xFF334155);

            // Icon & Abbreviation
            context.method_27535(field_22793, class_2561.method_43470(statIcons[s] + " " + statShort[s]), leftColX + 5, sy + 4, 0xFFFFFF);

            // Numeric value anchored right
            String valStr = String.valueOf(statValues[s]);
            int vW = field_22793.method_1727(valStr);
            context.method_27535(field_22793, class_2561.method_43470(valStr).method_27692(class_124.field_1075), leftColX + colW - vW - 5, sy + 4, 0x38BDF8);

            // Detailed Tooltip lookup bindings
            if (isHovered) {
                // A fresh list is made per hovered row. The five trained stats get a header, a
                // base-and-passives line and a description; defense gets only a header and a
                // description.
                hoveredTooltip = new java.util.ArrayList<>();
                switch (s) {
                    case 0 -> {
                        hoveredTooltip.add(class_2561.method_43470("Strength: " + str).method_27695(class_124.field_1061, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeStr).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Empowers melee physical damage & mining speed.").method_27692(class_124.field_1063));
                    }
                    case 1 -> {
                        hoveredTooltip.add(class_2561.method_43470("Dexterity: " + dex).method_27695(class_124.field_1060, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeDex).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Increases movement speed & attack speed.").method_27692(class_124.field_1063));
                    }
                    case 2 -> {
                        hoveredTooltip.add(class_2561.method_43470("Intelligence: " + intVal).method_27695(class_124.field_1075, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeInt).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Increases spell damage & maximum mana.").method_27692(class_124.field_1063));
                    }
                    case 3 -> {
                        hoveredTooltip.add(class_2561.method_43470("Wisdom: " + wis).method_27695(class_124.field_1076, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeWis).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Accelerates mana recovery & elemental defense.").method_27692(class_124.field_1063));
                    }
                    case 4 -> {
                        hoveredTooltip.add(class_2561.method_43470("Vitality: " + vit).method_27695(class_124.field_1065, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Base: 10  |  Passives: +" + treeVit).method_27692(class_124.field_1080));
                        hoveredTooltip.add(class_2561.method_43470("Fortifies maximum health & natural health regen.").method_27692(class_124.field_1063));
                    }
                    case 5 -> {
                        hoveredTooltip.add(class_2561.method_43470("Defense: " + def).method_27695(class_124.field_1078, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Total armor rating from equipped gear & passives.").method_27692(class_124.field_1063));
                    }
                }
            }
        }

        // 3. Derived Combat Grid (Right column: Strike %, Crit %, Mana %, Armor Mitigation etc)
        int rightColX = left + 99;
        String[] derivedShort = {"Melee", "Crit %", "Spell", "Mana/s", "HP/s", "Armor"};
        String[] derivedIcons = {"💥", "⚡", "🔮", "💧", "❤", "🛡"};

        // Compute driven values mathematically based on current base Stats
        double meleeBonusPct = Math.max(0, (str - 10) * 2.0);
        // The melee bonus is 2 percent per Strength point above 10 and never negative: Strength 15
        // gives +10%, and Strength 8 gives +0%. Locale.ROOT keeps the decimal separator a dot
        // whatever the client's locale.
        String meleeStr = String.format(Locale.ROOT, "+%.0f%%", meleeBonusPct);

        // Crit chance is handled as a fraction, with 0.05 passed to the resolver; multiplied by
        // 100, that shows as 5.0%.
        double critChance = AdventureAttributes.getValue(player, AdventureAttributes.CRITICAL_CHANCE, 0.05);
        String critStr = String.format(Locale.ROOT, "%.1f%%", Math.max(0.0, critChance * 100.0));

        double spellAttr = AdventureAttributes.getValue(player, AdventureAttributes.SPELL_DAMAGE, 0.0);
        // Spell power adds the attribute, as a percentage, to 2.5 percent per Intelligence point
        // above 10. Example: attribute 0.1 and Intelligence 14 give 10 + 10 = +20%.
        double totalSpellPct = (spellAttr * 100.0) + Math.max(0, (intVal - 10) * 2.5);
        String spellStr = String.format(Locale.ROOT, "+%.0f%%", totalSpellPct);

        double manaRegAttr = AdventureAttributes.getValue(player, AdventureAttributes.MANA_REGEN, 0.0);
        // Mana regeneration starts from the RPG block's mana_regen (2.5 when absent), adds the
        // attribute, and adds 0.1 per Wisdom point above 10. Example: Wisdom 20 with no attribute
        // gives 2.5 + 1.0 = 3.5/s.
        float baseManaReg = rpgData.getFloat("mana_regen", 2.5f);
        double totalManaReg = baseManaReg + manaRegAttr + Math.max(0, (wis - 10) * 0.1);
        String manaStr = String.format(Locale.ROOT, "%.1f/s", totalManaReg);

        double hpRegAttr = AdventureAttributes.getValue(player, AdventureAttributes.HEALTH_REGEN, 0.0);
        // Health regeneration has a fixed base of 1.0, plus the attribute, plus 0.05 per Vitality
        // point above 10. Example: Vitality 30 with no attribute gives 2.0/s.
        double totalHpReg = 1.0 + hpRegAttr + Math.max(0, (vit - 10) * 0.05);
        String hpStr = String.format(Locale.ROOT, "%.1f/s", totalHpReg);

        double armorVal = player != null ? player.method_26825(class_5134.field_23724) : 0.0;
        double toughnessVal = player != null ? player.method_26825(class_5134.field_23725) : 0.0;
        // Reduction is 3.5 percent per armor point plus 1.5 per toughness point, capped at 80.
        // Examples: 10 armor and 4 toughness give 41.0%; 20 armor and 4 toughness give 76.0%; 22
        // armor and 4 toughness would give 83 and are cut to 80.0%.
        double reductionPct = Math.min(80.0, (armorVal * 3.5) + (toughnessVal * 1.5));
        String armorStr = String.format(Locale.ROOT, "%.1f%%", reductionPct);

        String[] derivedValues = {meleeStr, critStr, spellStr, manaStr, hpStr, armorStr};

        // The derived rows reuse the left column's 18-pixel step, so derived row d lines up with
        // core stat d.
        for (int d = 0; d < derivedShort.length; d++) {
            int dy = colStartY + d * 18;
            boolean isHovered = mouseX >= rightColX && mouseX <= rightColX + colW && mouseY >= dy && mouseY <= dy + 16;

            // Custom Card Styling
            context.method_25294(rightColX, dy, rightColX + colW, dy + 16, isHovered ? 0xFF334155 : 0xFF1E293B);
            context.method_49601(rightColX, dy, colW, 16, isHovered ? 0xFF64748B : 0xFF334155);

            // Icon & Abbreviation
            context.method_27535(field_22793, class_2561.method_43470(derivedIcons[d] + " " + derivedShort[d]), rightColX + 4, dy + 4, 0xCBD5E1);

            // Value at right
            int dW = field_22793.method_1727(derivedValues[d]);
            context.method_27535(field_22793, class_2561.method_43470(derivedValues[d]).method_27692(class_124.field_1060), rightColX + colW - dW - 5, dy + 4, 0x34D399);

            // Detailed Tooltips
            if (isHovered) {
                hoveredTooltip = new java.util.ArrayList<>();
                switch (d) {
                    case 0 -> {
                        hoveredTooltip.add(class_2561.method_43470("Melee Damage: " + meleeStr).method_27695(class_124.field_1061, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Physical strike power bonus derived from Strength.").method_27692(class_124.field_1063));
                    }
                    case 1 -> {
                        hoveredTooltip.add(class_2561.method_43470("Critical Strike Chance: " + critStr).method_27695(class_124.field_1054, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Chance to deal critical strikes (attacks & spells).").method_27692(class_124.field_1063));
                    }
                    case 2 -> {
                        hoveredTooltip.add(class_2561.method_43470("Spell Power: " + spellStr).method_27695(class_124.field_1075, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Damage amplification for active spells and magic.").method_27692(class_124.field_1063));
                    }
                    case 3 -> {
                        hoveredTooltip.add(class_2561.method_43470("Mana Recovery: " + manaStr).method_27695(class_124.field_1078, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Passive mana restored per second (boosted by Wisdom).").method_27692(class_124.field_1063));
                    }
                    case 4 -> {
                        hoveredTooltip.add(class_2561.method_43470("Health Recovery: " + hpStr).method_27695(class_124.field_1060, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Natural health points recovered per second.").method_27692(class_124.field_1063));
                    }
                    case 5 -> {
                        hoveredTooltip.add(class_2561.method_43470("Damage Reduction: " + armorStr).method_27695(class_124.field_1068, class_124.field_1067));
                        hoveredTooltip.add(class_2561.method_43470("Physical damage mitigated by total Armor & Toughness.").method_27692(class_124.field_1063));
                    }
                }
            }
        }

        // Drawn last in the subview so it sits above both columns.
        if (hoveredTooltip != null) {
            context.method_51434(field_22793, hoveredTooltip, mouseX, mouseY);
        }
    }

    // -------------------------------------------------------------
    // SUBVIEW 1: PROFESSIONS & GATHERING SKILLS
    // -------------------------------------------------------------
    private void renderProfessionsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        // Profession XP is read from the "Professions" block by profession id, and a missing id
        // counts as 0 XP. Seven rows on a 16-pixel step run from top + 22 to top + 132, ending
        // before the launcher button at top + 138.
        PlayerDataCompound profData = ClientPlayerData.get("Professions");

        String[] profIds = {"mining", "woodcutting", "herbalism", "smithing", "alchemy", "inscribing", "cooking"};
        String[] profNames = {"Mining", "Woodcutting", "Herbalism", "Smithing", "Alchemy", "Inscribing", "Cooking"};
        String[] profIcons = {"\u26cf\ufe0f", "🪓", "🌿", "🔨", "🧪", "📜", "🍳"};

        int startY = top + 22;
        int rowH = 16;

        for (int p = 0; p < profIds.length; p++) {
            int py = startY + p * rowH;
            
            // Read skill progression from client player data block
            long xp = profData.getLong(profIds[p], 0L);
            
            // Standard professional level calculator matching formula: Level = floor(sqrt(XP / 100)) + 1
            int lvl = Math.max(1, (int) Math.floor(Math.sqrt(xp / 100.0)) + 1);
            
            // Level n spans XP from (n-1)^2*100 up to n^2*100. Example: 2500 XP gives
            // floor(sqrt(25)) + 1 = 6, so the level runs from 2500 to 3600 and the row shows
            // 0/1100. At 3000 XP it shows 500/1100 with the bar about 45 percent full.
            long currentLvlBaseXp = (long) Math.pow(lvl - 1, 2.0) * 100L;
            long nextLvlBaseXp = (long) Math.pow(lvl, 2.0) * 100L;
            long xpInLvl = Math.max(0L, xp - currentLvlBaseXp);
            // Raised to at least 1 so the progress division cannot divide by zero.
            long xpNeeded = Math.max(1L, nextLvlBaseXp - currentLvlBaseXp);
            float progress = class_3532.method_15363((float) xpInLvl / xpNeeded, 0.0f, 1.0f);

            // Row Card
            context.method_25294(left + 3, py, left + panelWidth - 3, py + rowH - 2, 0xFF1E293B);
            context.method_49601(left + 3, py, panelWidth - 6, rowH - 2, 0xFF334155);

            // Prof Label
            String label = profIcons[p] + " " + profNames[p];
            context.method_27535(field_22793, class_2561.method_43470(label).method_27692(class_124.field_1068), left + 6, py + 1, 0xFFFFFF);

            // Level Counter Badge
            String xpText = "Lv." + lvl + " (" + xpInLvl + "/" + xpNeeded + " XP)";
            int xW = field_22793.method_1727(xpText);
            context.method_27535(field_22793, class_2561.method_43470(xpText).method_27692(class_124.field_1054), left + panelWidth - xW - 6, py + 1, 0xFDE047);

            // Custom Progress Bar
            int barX = left + 6;
            int barY = py + 10;
            int barW = panelWidth - 12;
            int barH = 2;
            context.method_25294(barX, barY, barX + barW, barY + barH, 0xFF0B0E14); // Void track
            int fillW = Math.round(barW * progress);
            if (fillW > 0) {
                context.method_25294(barX, barY, barX + fillW, barY + barH, 0xFF059669); // Progress fill
                context.method_25294(barX, barY, barX + fillW, barY + 1, 0xFF34D399);    // Bright highlight strip
            }
        }

        // Action launch button at bottom
        int btnX = left + 6;
        int btnY = top + 138;
        int btnW = panelWidth - 12;
        int btnH = 22;
        // This hover rectangle is the one the click handler tests for tab 1, so moving the button
        // means changing both.
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, isHover ? 0xFF047857 : 0xFF065F46);
        context.method_49601(btnX, btnY, btnW, btnH, isHover ? 0xFF34D399 : 0xFF10B981);
        String btnText = "⚒ OPEN PROFESSIONS MENU";
        int bW = field_22793.method_1727(btnText);
        context.method_27535(field_22793, class_2561.method_43470(btnText).method_27695(class_124.field_1068, class_124.field_1067), btnX + (btnW - bW) / 2, btnY + 7, 0xFFFFFF);
    }

    // -------------------------------------------------------------
    // SUBVIEW 2: QUESTS CODEX LAYOUT
    // -------------------------------------------------------------
    private void renderCodexSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        // Draw Act Sub-Tabs Row
        QuestAct[] acts = QuestAct.values();
        // Act tabs split 186 pixels evenly among the acts. They are labelled "Act 1", "Act 2" and
        // so on by position in QuestAct's declaration order, not by the constant's name.
        int actW = (panelWidth - 10) / acts.length;

        for (int i = 0; i < acts.length; i++) {
            int abx = left + 5 + i * actW;
            int aby = top + 23;
            boolean isSel = selectedQuestAct == acts[i];
            context.method_25294(abx, aby, abx + actW - 2, aby + 13, isSel ? 0xFF020617 : 0xFF1E293B);
            context.method_49601(abx, aby, actW - 2, 13, isSel ? 0xFFF59E0B : 0xFF334155);

            String title = "Act " + (i + 1);
            int tW = field_22793.method_1727(title);
            context.method_27535(field_22793, class_2561.method_43470(title), abx + (actW - 2 - tW) / 2, aby + 3, isSel ? 0xFDE047 : 0x94A3B8);
        }

        // Render Quest Cards
        List<Quest> quests = QuestRegistry.getByAct(selectedQuestAct);
        // Only the first three quests of the selected act are shown. Each is a 38-pixel card on a
        // 41-pixel step from top + 39, so the third ends at top + 159, inside the 166-pixel wing;
        // later quests do not appear in this view.
        class_1657 player = class_310.method_1551().field_1724;

        int startY = top + 39;
        for (int i = 0; i < Math.min(3, quests.size()); i++) {
            Quest q = quests.get(i);
            int cy = startY + i * 41;
            QuestStatus status = PlayerQuestManager.getStatus(player, q.getId());

            // Card design styled by status
            int cardBg = status == QuestStatus.READY_TO_CLAIM ? 0xFF172554 : (status == QuestStatus.COMPLETED ? 0xFF064E3B : 0xFF1E293B);
            int border = status == QuestStatus.READY_TO_CLAIM ? 0xFF3B82F6 : (status == QuestStatus.COMPLETED ? 0xFF10B981 : 0xFF334155);
            context.method_25294(left + 3, cy, left + panelWidth - 3, cy + 38, cardBg);
            context.method_49601(left + 3, cy, panelWidth - 6, 38, border);

            // Quest Title
            String header = q.getIcon() + " " + q.getTitle();
            context.method_27535(field_22793, class_2561.method_43470(header).method_27695(class_124.field_1068, class_124.field_1067), left + 7, cy + 4, 0xFFFFFF);

            // Status Badges
            String statusBadge = switch (status) {
                // Any status other than the three named ones shows as ACTIVE.
                case COMPLETED -> "✅ DONE";
                case READY_TO_CLAIM -> "🎁 CLAIM";
                case LOCKED -> "🔒 LOCKED";
                default -> "⏳ ACTIVE";
            };
            int sW = field_22793.method_1727(statusBadge);
            context.method_27535(field_22793, class_2561.method_43470(statusBadge), left + panelWidth - sW - 7, cy + 4, status == QuestStatus.COMPLETED ? 0x34D399 : (status == QuestStatus.READY_TO_CLAIM ? 0x60A5FA : (status == QuestStatus.LOCKED ? 0x94A3B8 : 0xFBBF24)));

            // Detailed Description (truncated for tiny space)
            String obj = q.getObjective();
            // Objectives wider than 180 pixels are trimmed to 174 and given "..". The reward line
            // uses smaller limits, 126 and 120, so it leaves room for the claim button on the same
            // row.
            if (field_22793.method_1727(obj) > panelWidth - 16) {
                obj = field_22793.method_27523(obj, panelWidth - 22) + "..";
            }
            context.method_27535(field_22793, class_2561.method_43470(obj).method_27692(class_124.field_1080), left + 7, cy + 15, 0x94A3B8);

            // Reward text
            String rew = "Reward: " + q.getRewardSummary();
            if (field_22793.method_1727(rew) > panelWidth - 70) {
                rew = field_22793.method_27523(rew, panelWidth - 76) + "..";
            }
            context.method_27535(field_22793, class_2561.method_43470(rew).method_27692(class_124.field_1054), left + 7, cy + 26, 0xFDE047);

            // Claim Button (if ready)
            if (status == QuestStatus.READY_TO_CLAIM) {
                // The same 50 by 12 rectangle, 56 pixels from the right edge and 24 below the card
                // top, that the click handler tests.
                int btnX = left + panelWidth - 56;
                int btnY = cy + 24;
                boolean isBtnHover = mouseX >= btnX && mouseX <= btnX + 50 && mouseY >= btnY && mouseY <= btnY + 12;
                context.method_25294(btnX, btnY, btnX + 50, btnY + 12, isBtnHover ? 0xFF2563EB : 0xFF1D4ED8);
                context.method_49601(btnX, btnY, 50, 12, 0xFF60A5FA);
                context.method_27535(field_22793, class_2561.method_43470("CLAIM").method_27695(class_124.field_1068, class_124.field_1067), btnX + 9, btnY + 2, 0xFFFFFF);
            }
        }
    }

    // -------------------------------------------------------------
    // SUBVIEW 3: WARDROBE TITLES
    // -------------------------------------------------------------
    private void renderTitlesSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        PlayerDataCompound titleData = ClientPlayerData.get("dalsavik_titles");

        // An empty stored title is treated like a missing one, so substring(0, 1) below always has
        // a character to capitalise.
        String activeTitle = titleData.getString("active_title", "Wanderer");
        if (activeTitle.isEmpty()) activeTitle = "Wanderer";

        String rawUnlocked = titleData.getString("unlocked_titles", "wanderer");
        // The unlocked count is the length of the split array, so "a,,b" counts three while only
        // two rows are drawn.
        String[] unlockedList = rawUnlocked.split(",");

        // 1. Current Highlight Card
        int cardY = top + 24;
        context.method_25294(left + 3, cardY, left + panelWidth - 3, cardY + 34, 0xFF1E293B);
        context.method_49601(left + 3, cardY, panelWidth - 6, 34, 0xFFF59E0B);

        // "Active Title" header
        context.method_27535(field_22793, class_2561.method_43470("👑 ACTIVE TITLE:").method_27692(class_124.field_1065), left + 8, cardY + 4, 0xFDE047);

        // Title Name highlight
        String displayTitle = activeTitle.substring(0, 1).toUpperCase() + activeTitle.substring(1);
        context.method_27535(field_22793, class_2561.method_43470("[ " + displayTitle + " ]").method_27695(class_124.field_1075, class_124.field_1067), left + 8, cardY + 17, 0x38BDF8);

        // Unlocks count indicator
        String countStr = unlockedList.length + " Unlocked";
        int cW = field_22793.method_1727(countStr);
        context.method_27535(field_22793, class_2561.method_43470(countStr).method_27692(class_124.field_1080), left + panelWidth - cW - 8, cardY + 17, 0x94A3B8);

        // 2. Wardrobe Grid label
        int listY = cardY + 38;
        context.method_27535(field_22793, class_2561.method_43470("WARDROBE (CLICK TO EQUIP):").method_27692(class_124.field_1054), left + 8, listY, 0xFDE047);

        // 3. Unlocked Titles List rows
        int itemY = listY + 12;
        // Rows start at top + 74 and step 17 pixels. At most five are drawn, the fifth ending at
        // top + 157.
        for (int i = 0; i < Math.min(5, unlockedList.length); i++) {
            String t = unlockedList[i].trim();
            if (!t.isEmpty()) {
                String tCap = t.substring(0, 1).toUpperCase() + t.substring(1);
                // Matching ignores case, so an active title stored as "Wanderer" marks the
                // unlocked entry "wanderer" as equipped.
                boolean isCur = t.equalsIgnoreCase(activeTitle);

                int rowY = itemY + i * 17;
                boolean isHover = mouseX >= left + 3 && mouseX <= left + panelWidth - 3 && mouseY >= rowY && mouseY <= rowY + 15;

                context.method_25294(left + 3, rowY, left + panelWidth - 3, rowY + 15, isCur ? 0xFF0F172A : (isHover ? 0xFF334155 : 0xFF1E293B));
                context.method_49601(left + 3, rowY, panelWidth - 6, 15, isCur ? 0xFFF59E0B : (isHover ? 0xFF64748B : 0xFF334155));

                // Row label
                context.method_27535(field_22793, class_2561.method_43470((isCur ? "▶ " : "• ") + tCap).method_27692(isCur ? class_124.field_1054 : class_124.field_1068), left + 8, rowY + 3, 0xFFFFFF);

                // Status indicator badge on the row right side
                if (isCur) {
                    context.method_27535(field_22793, class_2561.method_43470("EQUIPPED").method_27695(class_124.field_1060, class_124.field_1067), left + panelWidth - 58, rowY + 3, 0x34D399);
                } else if (isHover) {
                    context.method_27535(field_22793, class_2561.method_43470("EQUIP").method_27692(class_124.field_1075), left + panelWidth - 42, rowY + 3, 0x38BDF8);
                }
            }
        }
    }

    // -------------------------------------------------------------
    // SUBVIEW 4: ANCIENT CARD ALBUM (Cards)
    // -------------------------------------------------------------
    private static int cachedTotalCards = 0;
    /**
     * Card counts are cached in statics shared by every instance of the screen. cachedCatCounts
     * holds "owned/total" strings per group, in the display order used by renderCardsSubview.
     */
    private static int cachedMaxCards = 0;
    private static final String[] cachedCatCounts = new String[]{"0/0", "0/0", "0/0", "0/0"};
    private static long lastCardCacheUpdate = 0;

    /**
     * Refreshes at most once per second; the zero check lets the first call through. The timestamp
     * is set before the work, so a failing lookup is also retried only once per second. Card
     * classes are looked up by name at runtime, so the cards mod is not needed to load this class.
     */
    private static void updateCardCounts(class_310 mc) {
        long now = System.currentTimeMillis();
        if (now - lastCardCacheUpdate < 1000 && lastCardCacheUpdate != 0) {
            return; // Cached within the last second
        }
        lastCardCacheUpdate = now;

        int totalCards = 0;
        int maxCards = 0;
        int floraCount = 0, floraTotal = 0;
        int faunaCount = 0, faunaTotal = 0;
        int gearCount = 0, gearTotal = 0;
        int abyssCount = 0, abyssTotal = 0;

        try {
            // Dynamically resolve ancient-cards classes using reflection
            Class<?> collectionClass = Class.forName("net.dalsavik.ancientcards.player.PlayerCardCollection");
            java.lang.reflect.Method getCountMethod = collectionClass.getMethod("getUnlockedCardCount", net.minecraft.class_1657.class);
            java.lang.reflect.Method hasCardMethod = collectionClass.getMethod("hasCard", net.minecraft.class_1657.class, String.class);

            Class<?> registryClass = Class.forName("net.dalsavik.ancientcards.card.CardRegistry");
            java.lang.reflect.Method getTotalMethod = registryClass.getMethod("getTotalCardCount");
            java.lang.reflect.Method getAllCardsMethod = registryClass.getMethod("getAllCards");

            // 1. Get total player discovered
            if (mc.field_1724 != null) {
                // Stays 0 when no player exists. The registry and collection methods are invoked
                // with a null receiver, as static methods.
                totalCards = (int) getCountMethod.invoke(null, mc.field_1724);
            }

            // 2. Get registry max size
            maxCards = (int) getTotalMethod.invoke(null);

            // 3. Populate categories
            List<?> allCards = (List<?>) getAllCardsMethod.invoke(null);
            // Every card is sorted into one of four groups by the string form of its category. Two
            // categories map to flora and two to gear, fauna has one, and anything else, including
            // a null category, falls into the last group.
            if (allCards != null) {
                for (Object cardObj : allCards) {
                    if (cardObj == null) continue;

                    java.lang.reflect.Method getCatMethod = cardObj.getClass().getMethod("getCategory");
                    java.lang.reflect.Method getIdMethod = cardObj.getClass().getMethod("getId");

                    Object cat = getCatMethod.invoke(cardObj);
                    String cardId = (String) getIdMethod.invoke(cardObj);
                    String catName = cat != null ? cat.toString() : "";

                    // Ownership is checked only when a player exists; otherwise every card counts
                    // toward the totals but not toward owned.
                    boolean has = mc.field_1724 != null && (boolean) hasCardMethod.invoke(null, mc.field_1724, cardId);

                    if ("FASCINATING_FLORA".equals(catName) || "FAMOUS_FOODSTUFF".equals(catName)) {
                        floraTotal++;
                        if (has) floraCount++;
                    } else if ("FANTASTIC_FAUNA".equals(catName)) {
                        faunaTotal++;
                        if (has) faunaCount++;
                    } else if ("GRINDY_GEAR".equals(catName) || "TINKERS_TOOLBOX".equals(catName)) {
                        gearTotal++;
                        if (has) gearCount++;
                    } else {
                        abyssTotal++;
                        if (has) abyssCount++;
                    }
                }
            }
        } catch (Throwable ignored) {
            // Reflection fallback
            net.dalsavik.core.playerdata.PlayerDataCompound cardData = net.dalsavik.core.playerdata.client.ClientPlayerData.get("dalsavik_cards");
            // Any failure, even midway through the card loop, replaces the discovered total with
            // the stored one. maxCards and the group tallies keep whatever was counted before the
            // failure.
            totalCards = cardData.getInt("total_cards_collected", 0);
        }

        // All cached values are replaced together here, after the try, whether or not reflection
        // succeeded.
        cachedTotalCards = totalCards;
        cachedMaxCards = maxCards;
        cachedCatCounts[0] = floraCount + "/" + floraTotal;
        cachedCatCounts[1] = faunaCount + "/" + faunaTotal;
        cachedCatCounts[2] = gearCount + "/" + gearTotal;
        cachedCatCounts[3] = abyssCount + "/" + abyssTotal;
    }

    private void renderCardsSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        class_310 mc = class_310.method_1551();
        updateCardCounts(mc);

        // 1. Discovery Progress Header
        int topY = top + 24;
        context.method_25294(left + 3, topY, left + panelWidth - 3, topY + 28, 0xFF1E293B);
        context.method_49601(left + 3, topY, panelWidth - 6, 28, 0xFFF59E0B);

        context.method_27535(field_22793, class_2561.method_43470("🃏 ANCIENT CARD ALBUM").method_27692(class_124.field_1065), left + 8, topY + 4, 0xFDE047);

        // Count numeric indicator
        int displayMax = cachedMaxCards > 0 ? cachedMaxCards : 100;
        // With no registry size, as after a failed lookup, 100 is shown as the denominator.
        context.method_27535(field_22793, class_2561.method_43470(cachedTotalCards + " / " + displayMax + " Cards Discovered").method_27692(class_124.field_1075), left + 8, topY + 15, 0x38BDF8);

        // 2. Category breakdown mapping
        int listY = top + 54;
        // Labels must stay in the same order as the cachedCatCounts indices 0 to 3 that
        // updateCardCounts fills.
        String[] cats = {"Flora & Plants", "Beasts & Fauna", "Ores & Gear", "Relics & Bosses"};
        String[] catIcons = {"🌿", "🐺", "💎", "👑"};

        for (int i = 0; i < cats.length; i++) {
            int cy = listY + i * 20;
            context.method_25294(left + 3, cy, left + panelWidth - 3, cy + 18, 0xFF1E293B);
            context.method_49601(left + 3, cy, panelWidth - 6, 18, 0xFF334155);
            context.method_27535(field_22793, class_2561.method_43470(catIcons[i] + " " + cats[i]), left + 8, cy + 5, 0xFFFFFF);

            int cW = field_22793.method_1727(cachedCatCounts[i]);
            context.method_27535(field_22793, class_2561.method_43470(cachedCatCounts[i]).method_27692(class_124.field_1054), left + panelWidth - cW - 8, cy + 5, 0xFDE047);
        }

        // 3. Launcher button
        int btnX = left + 6;
        int btnY = top + 138;
        int btnW = panelWidth - 12;
        int btnH = 22;
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;

        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, isHover ? 0xFF9333EA : 0xFF7E22CE);
        context.method_49601(btnX, btnY, btnW, btnH, isHover ? 0xFFC084FC : 0xFFA855F7);
        String btnText = "🃏 OPEN CARD ALBUM";
        int bW = field_22793.method_1727(btnText);
        context.method_27535(field_22793, class_2561.method_43470(btnText).method_27695(class_124.field_1068, class_124.field_1067), btnX + (btnW - bW) / 2, btnY + 7, 0xFFFFFF);
    }

    // -------------------------------------------------------------
    // SUBVIEW 5: CONSTELLATION SKILL TREE
    // -------------------------------------------------------------
    private void renderTreeSubview(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        PlayerDataCompound attrData = ClientPlayerData.get("dalsavik_attributes");

        // Both values default to empty or zero when the attributes block lacks them.
        int unspentPoints = attrData.getInt("unallocated_points", 0);
        String allocatedStr = attrData.getString("allocated_nodes", "");
        int totalAllocated = 0;
        // Counts comma-separated node ids, skipping blank entries and the token "origin":
        // "origin,a,b," gives 2.
        if (!allocatedStr.isEmpty()) {
            String[] tokens = allocatedStr.split(",");
            for (String s : tokens) {
                if (!s.trim().isEmpty() && !s.equals("origin")) {
                    totalAllocated++;
                }
            }
        }

        // 1. Dashboard Card
        int topY = top + 24;
        context.method_25294(left + 3, topY, left + panelWidth - 3, topY + 44, 0xFF1E293B);
        context.method_49601(left + 3, topY, panelWidth - 6, 44, 0xFFA855F7);

        // Header title
        context.method_27535(field_22793, class_2561.method_43470("✦ CONSTELLATION TREE").method_27695(class_124.field_1076, class_124.field_1067), left + 8, topY + 4, 0xA855F7);

        // Unspent points
        context.method_27535(field_22793, class_2561.method_43470("Unspent Points: " + unspentPoints).method_27692(class_124.field_1060), left + 8, topY + 17, 0x34D399);

        // Allocated nodes count
        context.method_27535(field_22793, class_2561.method_43470("Allocated Passives: " + totalAllocated).method_27692(class_124.field_1080), left + 8, topY + 29, 0x94A3B8);

        // 2. Description text box
        int descY = topY + 48;
        context.method_25294(left + 3, descY, left + panelWidth - 3, descY + 48, 0xFF0F172A);
        context.method_49601(left + 3, descY, panelWidth - 6, 48, 0xFF334155);
        context.method_27535(field_22793, class_2561.method_43470("Passive Tree Overview:").method_27692(class_124.field_1054), left + 8, descY + 4, 0xFDE047);

        context.method_27535(field_22793, class_2561.method_43470("• Over 120 interconnected nodes").method_27692(class_124.field_1080), left + 8, descY + 16, 0x94A3B8);
        context.method_27535(field_22793, class_2561.method_43470("• Branching keystones & powers").method_27692(class_124.field_1080), left + 8, descY + 27, 0x94A3B8);
        context.method_27535(field_22793, class_2561.method_43470("• Deep elemental synergies").method_27692(class_124.field_1080), left + 8, descY + 38, 0x94A3B8);

        // 3. Launcher Button
        int btnX = left + 10;
        // This rectangle must stay in sync with the tab 5 click test in handleInventoryWingClicks.
        int btnY = top + 130;
        int btnW = panelWidth - 20;
        boolean isHover = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + 24;

        context.method_25294(btnX, btnY, btnX + btnW, btnY + 24, isHover ? 0xFF7C3AED : 0xFF6D28D9);
        context.method_49601(btnX, btnY, btnW, 24, 0xFFA855F7);
        String btnText = "✦ OPEN SKILL TREE [K]";
        int bW = field_22793.method_1727(btnText);
        context.method_27535(field_22793, class_2561.method_43470(btnText).method_27695(class_124.field_1068, class_124.field_1067), btnX + (btnW - bW) / 2, btnY + 8, 0xFFFFFF);
    }

    // -------------------------------------------------------------
    // RIGHT SPELLGEM COMBAT LOADOUT WING
    // -------------------------------------------------------------
    private void drawRightSpellGemWing(class_332 context, int left, int top, int panelWidth, int panelHeight, int mouseX, int mouseY) {
        // Panel base
        context.method_25294(left, top, left + panelWidth, top + panelHeight, 0xF50F172A);
        // The right wing is drawn whenever rightPanelVisible is set, independent of any loaded
        // mods.
        context.method_49601(left, top, panelWidth, panelHeight, 0xFF334155);

        // Inner stroke
        context.method_49601(left + 1, top + 1, panelWidth - 2, panelHeight - 2, 0xFF1E293B);

        class_310 mc = class_310.method_1551();

        // Header Title
        context.method_25294(left + 3, top + 2, left + panelWidth - 3, top + 18, 0xFF1E293B);
        context.method_49601(left + 3, top + 2, panelWidth - 6, 16, 0xFFF59E0B);
        context.method_27535(field_22793, class_2561.method_43470("✨ ACTIVE SPELL GEMS").method_27695(class_124.field_1065, class_124.field_1067), left + 8, top + 6, 0xFDE047);

        // Connected Magic Resources texts
        PlayerDataCompound magicData = ClientPlayerData.get("dalsavik_magic");
        // Mana falls back to 50 of 100 when the magic block lacks the keys.
        float mana = magicData.getFloat("current_mana", 50.0f);
        int maxMana = magicData.getInt("max_mana", 100);
        String manaStr = String.format("💧 %.0f/%d", mana, maxMana);
        int mW = field_22793.method_1727(manaStr);
        context.method_27535(field_22793, class_2561.method_43470(manaStr).method_27692(class_124.field_1075), left + panelWidth - mW - 8, top + 6, 0x38BDF8);

        // Separator line
        context.method_25294(left + 2, top + 20, left + panelWidth - 2, top + 21, 0xFF334155);

        // Spell Grid logic parameters
        String[] keys = {"[R]", "[F]", "[G]", "[X]"};
        // Four rows 34 pixels apart, with key labels in slot order 0 to 3, matching the spell
        // inventory index i. Each card spans from 2 pixels above to 28 below its row y, so the
        // last ends at top + 155.
        int[] rowY = {top + 25, top + 59, top + 93, top + 127};

        class_1799 hoveredSpellStack = null;

        for (int i = 0; i < 4; i++) {
            int ry = rowY[i];

            // Draw Row Card
            context.method_25294(left + 3, ry - 2, left + panelWidth - 3, ry + 28, 0xFF1E293B);
            
            // Row border
            context.method_49601(left + 3, ry - 2, panelWidth - 6, 30, 0xFF334155);

            // Keybinding indicator
            context.method_27535(field_22793, class_2561.method_43470(keys[i]).method_27695(class_124.field_1054, class_124.field_1067), left + 6, ry + 7, 0xFDE047);

            // Verify unlock status dynamically based on player progression level
            boolean isUnlocked = mc.field_1724 == null || net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements.isSlotUnlocked(mc.field_1724, i);
            // With no player, every slot is drawn as unlocked. The required level is fetched for
            // each slot but shown only when the slot is locked.
            int reqLvl = net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements.getRequiredLevel(i);

            // Icon Box Frame
            int asX = left + 28;
            int asY = ry;
            context.method_25294(asX, asY, asX + 18, asY + 18, isUnlocked ? 0xFF020617 : 0xFF0F172A);
            context.method_49601(asX, asY, 18, 18, isUnlocked ? 0xFFF59E0B : 0xFF475569);

            int textAreaX = left + 52;
            int maxTextWidth = panelWidth - 52 - 6;

            if (!isUnlocked) {
                // Locked representation styles
                context.method_27535(field_22793, class_2561.method_43470("🔒"), asX + 5, asY + 5, 0xEF4444);
                context.method_27535(field_22793, class_2561.method_43470("🔒 Locked Slot " + (i + 1)).method_27695(class_124.field_1061, class_124.field_1067), textAreaX, ry + 4, 0xF87171);
                context.method_27535(field_22793, class_2561.method_43470("Unlocks at Level " + reqLvl).method_27692(class_124.field_1054), textAreaX, ry + 15, 0xFDE047);
            } else {
                // Takes stack i of the player's spell inventory. With no player, the empty stack
                // constant is used, so the empty-slot layout shows.
                class_1799 slottedStack = mc.field_1724 != null ? net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager.getInventory(mc.field_1724).method_5438(i) : class_1799.field_8037;

                if (!slottedStack.method_7960()) {
                    // Draw physical slot item icon
                    context.method_51427(slottedStack, asX + 1, asY + 1);
                    context.method_51431(field_22793, slottedStack, asX + 1, asY + 1);

                    // Tooltip hover check for slotted item
                    if (mouseX >= asX && mouseX <= asX + 18 && mouseY >= asY && mouseY <= asY + 18) {
                        context.method_25294(asX + 1, asY + 1, asX + 17, asY + 17, 0x80FFFFFF);
                        hoveredSpellStack = slottedStack;
                    }

                    // Slot Spell Name
                    String displayName = slottedStack.method_7964().getString();
                    // Names wider than the 138-pixel text area are trimmed to 130 pixels and given
                    // "..".
                    if (field_22793.method_1727(displayName) > maxTextWidth) {
                        displayName = field_22793.method_27523(displayName, maxTextWidth - 8) + "..";
                    }
                    context.method_27535(field_22793, class_2561.method_43470(displayName).method_27692(class_124.field_1065), textAreaX, ry + 2, 0xFFD700);

                    // Spell properties read from the item NBT
                    class_2487 tag = slottedStack.method_7969();
                    // Only stacks with PrimaryElement get the detail lines. Form is taken from
                    // Form, then DeliveryForm, or else left out; the resource type defaults to
                    // MANA; the cost reads ResourceCost, else ManaCost.
                    if (tag != null && tag.method_10545("PrimaryElement")) {
                        String element = tag.method_10558("PrimaryElement");
                        String form = tag.method_10545("Form") ? tag.method_10558("Form") : (tag.method_10545("DeliveryForm") ? tag.method_10558("DeliveryForm") : "");
                        String resType = tag.method_10545("ResourceType") ? tag.method_10558("ResourceType") : "MANA";
                        int cost = tag.method_10545("ResourceCost") ? tag.method_10550("ResourceCost") : tag.method_10550("ManaCost");
                        // Cooldown ticks become seconds at 20 ticks per second: 50 ticks shows
                        // "2.5s CD".
                        float cdSec = tag.method_10583("CooldownTicks") / 20.0f;

                        // Line 2: Element & Form
                        String line2 = "§b" + element + (form.isEmpty() ? "" : " §7• §f" + form);
                        if (field_22793.method_1727(line2) > maxTextWidth) {
                            line2 = field_22793.method_27523(line2, maxTextWidth - 8) + "..";
                        }
                        context.method_27535(field_22793, class_2561.method_43470(line2), textAreaX, ry + 11, 0xA0AEC0);

                        // Line 3: Cost & Cooldown
                        String costStr;
                        // The resource type is compared ignoring case, and any type not listed is
                        // shown as Mana.
                        if ("ENERGY".equalsIgnoreCase(resType)) {
                            costStr = "§a" + cost + " Energy";
                        } else if ("RAGE".equalsIgnoreCase(resType)) {
                            costStr = "§c" + cost + " Rage";
                        } else if ("BLOOD".equalsIgnoreCase(resType)) {
                            costStr = "§4" + cost + " HP";
                        } else {
                            costStr = "§9" + cost + " Mana";
                        }
                        String line3 = costStr + " §7• §e" + String.format("%.1f", cdSec) + "s CD";
                        context.method_27535(field_22793, class_2561.method_43470(line3), textAreaX, ry + 20, 0x718096);

                    } else {
                        context.method_27535(field_22793, class_2561.method_43470("§7Spell Crystal Slotted"), textAreaX, ry + 13, 0x94A3B8);
                    }
                } else {
                    // Empty Slot layout
                    if (mouseX >= asX && mouseX <= asX + 18 && mouseY >= asY && mouseY <= asY + 18) {
                        context.method_25294(asX + 1, asY + 1, asX + 17, asY + 17, 0x40FFFFFF);
                    }
                    context.method_27535(field_22793, class_2561.method_43470("§7Empty Spell Slot"), textAreaX, ry + 4, 0x64748B);
                    context.method_27535(field_22793, class_2561.method_43470("§8Insert Spell Gem/Crystal"), textAreaX, ry + 15, 0x475569);
                }
            }
        }

        // Draw tooltip over hovered spell crystal item
        if (hoveredSpellStack != null) {
            // The icon boxes do not overlap, so at most one stack is hovered. Its item tooltip is
            // drawn after all rows so no row card covers it.
            context.method_51446(field_22793, hoveredSpellStack, mouseX, mouseY);
        }
    }
}
