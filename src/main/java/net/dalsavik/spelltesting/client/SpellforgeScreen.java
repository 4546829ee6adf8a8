/*
 * Draws and drives the client screen of a spell forge: a tier-sized rune matrix, a sidebar with a
 * stats card, result and dye sockets, a resource-mode control, and frames for the player
 * inventory. The handler in field_2797 is the shared state that every method reads: its tier fixes
 * the grid size and the slot indices, and it holds the current synthesis, the custom spell name
 * and the forced resource type. method_25426 has to run before rendering or input, because it
 * decides whether nameField exists. The name field and the mode control change handler state on
 * the client and send it to the server as string packets. method_2389, method_25402 and
 * drawGridFieldTooltips each recompute the same pixel layout from the panel origin, so any change
 * to a rectangle has to be copied to all of them.
 */
package net.dalsavik.spelltesting.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.dalsavik.spelltesting.network.SpellforgeNetwork;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;
import net.minecraft.class_757;

/**
 * Screen bound to SpellforgeScreenHandler, reached through field_2797, which supplies the tier,
 * the current synthesis, the custom name and the forced resource type that drive all drawing and
 * input here.
 */
public class SpellforgeScreen extends class_465<SpellforgeScreenHandler> {
    /**
     * Null whenever the tier does not allow naming; every method that uses it checks for null
     * first, and method_25426 reassigns it each time it runs.
     */
    private class_342 nameField;

    public SpellforgeScreen(SpellforgeScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Background size
        this.field_2792 = 220;
        // The panel is 220 wide and 214 tall; every method finds the top-left origin by halving
        // the leftover of field_22789 and field_22790 against these two values.
        this.field_2779 = 214;
        // Player inventory label and title positions
        this.field_25269 = 30;
        this.field_25270 = 114;
        this.field_25268 = 7;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres field_25267 by halving the space that remains after the width method_27525 gives
        // for field_22785; a result of 60 gives (220 - 60) / 2 = 80.
        this.field_25267 = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;

        // Same origin formula used in method_2389, method_25402 and drawGridFieldTooltips, so
        // every rectangle below is an offset from this point.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // The name field is only available on tier 4+ or 5x5 grids.
        int barX = x + 108;
        // barX and barY equal sidebarOffsetX and sidebarOffsetY in method_2389, so the field at
        // +4, +4 with size 94x14 covers exactly the rectangle where the locked naming placeholder
        // is drawn when nameField is null.
        int barY = y + 20;

        int gridSize = this.field_2797.tier.gridSize;
        // The field is created when tierLevel is 4 or more, or the grid is at least 5 wide. A
        // tier-3 forge with a 4x4 grid gets null; a tier-4 forge always gets a field.
        if (this.field_2797.tier.tierLevel < 4 && gridSize < 5) {
            nameField = null;
        } else {
            nameField = new class_342(this.field_22793, barX + 4, barY + 4, 94, 14, class_2561.method_43470("Spell Name"));
            nameField.method_1880(24);
            nameField.method_47404(class_2561.method_43470("§8Spell Name..."));
            // Seeded from the name the handler already holds, so reopening the screen shows the
            // stored name instead of an empty field.
            nameField.method_1852(this.field_2797.getCustomSpellName());

            // Whenever this callback runs with the field's text, it first stores the text on the
            // local handler and then sends the whole string under RENAME_SPELL_PACKET_ID, so the
            // server receives the full name each time and not a partial edit.
            nameField.method_1863(text -> {
                this.field_2797.setCustomSpellName(text);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(text);
                ClientPlayNetworking.send(SpellforgeNetwork.RENAME_SPELL_PACKET_ID, buf);
            });
            nameField.method_1858(true);
            // Focus is then set only by method_25402, which focuses the field on a click inside it
            // and clears focus on any other click.
            nameField.method_25365(false); // Starts unfocused

            this.method_25429(nameField);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks reach the name field first. A click outside it clears its focus and falls through
        // to the mode control and then to super; a click inside it is passed to the field and goes
        // no further.
        if (nameField != null) {
            boolean isOver = nameField.method_25405(mouseX, mouseY);
            nameField.method_25365(isOver); // Focus the field only when clicked on
            if (isOver) {
                return nameField.method_25402(mouseX, mouseY, button);
            }
        }
        // The resource mode control drawn under the dye and result slots in method_2389.
        int modeX = (this.field_22789 - this.field_2792) / 2 + 112;
        // The hit area is 94x12 at x + 112, y + 98, which is sidebarOffsetX + 4 and sidebarOffsetY
        // + 78 in method_2389, so it matches the drawn Cost box exactly. The button number is not
        // checked, so any mouse button cycles the mode.
        int modeY = (this.field_22790 - this.field_2779) / 2 + 98;
        if (mouseX >= modeX && mouseX < modeX + 94 && mouseY >= modeY && mouseY < modeY + 12) {
            // Cycles AUTO (null) -> MANA -> ENERGY -> RAGE -> BLOOD -> AUTO, here and on the server.
            SpellSynthesisResult.SpellResourceType[] types = SpellSynthesisResult.SpellResourceType.values();
            SpellSynthesisResult.SpellResourceType mode = this.field_2797.getForcedResourceType();
            // The step follows declaration order: null maps to index 0, and each constant maps to
            // ordinal + 1. When the current mode is the last constant, next equals types.length
            // and the mode wraps back to null, which means AUTO.
            int next = mode == null ? 0 : mode.ordinal() + 1;
            mode = next < types.length ? types[next] : null;
            // The handler is updated before the packet is sent, so the Cost label drawn in
            // method_2389 shows the new mode on the next frame without waiting for the server.
            this.field_2797.setForcedResourceType(mode);
            class_2540 buf = PacketByteBufs.create();
            // The server receives either the literal "AUTO" or the enum constant's name(), so
            // renaming a SpellResourceType constant changes what goes over the wire.
            buf.method_10814(mode == null ? "AUTO" : mode.name());
            ClientPlayNetworking.send(SpellforgeNetwork.SET_RESOURCE_MODE_PACKET_ID, buf);
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // A character reaches the field only while it is focused and only if the field reports
        // that it used the character; otherwise super gets it.
        if (nameField != null && nameField.method_25370() && nameField.method_25400(chr, modifiers)) {
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Checked before the focused-field branch, so Escape closes the screen even while a name
        // is being typed.
        if (keyCode == 256) { // Escape Key
            this.method_25419();
            return true;
        }
        // While the field is focused, no key falls through to super, so the inventory, drop and
        // hotbar keys do not act on the screen while a name is typed.
        if (nameField != null && nameField.method_25370()) {
            // The field's return value is ignored and true is returned anyway, so a focused field
            // swallows every key.
            nameField.method_25404(keyCode, scanCode, modifiers);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        RenderSystem.setShader(class_757::method_34542);
        // Reset shader color to full opacity
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        SpellforgeTier tier = this.field_2797.tier;
        int gridSize = tier.gridSize;

        // 1. Main Background Panel
        context.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF12141A);
        context.method_49601(x, y, this.field_2792, this.field_2779, tier.borderColor);
        context.method_49601(x + 1, y + 1, this.field_2792 - 2, this.field_2779 - 2, 0xFF1C202B);

        // 2. Center Matrix Grid Container Background
        int gridAreaX = x + 12;
        int gridAreaY = y + 20;
        // Render grid plate background (fixed at 90x90)
        context.method_25294(gridAreaX, gridAreaY, gridAreaX + 90, gridAreaY + 90, 0xFF0B0D12);
        context.method_49601(gridAreaX - 1, gridAreaY - 1, 92, 92, 0xFF4A5568);

        // Center the dynamic matrix slots within the 90x90 slot frame
        int matrixWidth = gridSize * 18;
        int matrixHeight = gridSize * 18;
        int gridOffsetX = gridAreaX + (90 - matrixWidth) / 2;
        // The offset halves the unused space: a 3x3 grid is 54 wide, so (90 - 54) / 2 = 18; a 4x4
        // grid gives 9; a 2x2 grid gives 27.
        int gridOffsetY = gridAreaY + (90 - matrixHeight) / 2;

        SpellSynthesisResult syn = this.field_2797.getCurrentSynthesis();
        // Without a synthesis or a hotspot array, a zero-filled array of totalSlots entries is
        // used, which draws no overlays.
        int[] localHotspots = (syn != null && syn.cellStrainHotspots != null) ? syn.cellStrainHotspots : new int[tier.totalSlots];

        for (int yy = 0; yy < gridSize; yy++) {
            for (int xx = 0; xx < gridSize; xx++) {
                // Indices are row-major, matching the handler's slot order used by
                // drawGridFieldTooltips; in a 3x3 grid, xx = 2 and yy = 1 give 2 + 1 * 3 = 5.
                int slotIndex = xx + yy * gridSize;
                int slotX = gridOffsetX + xx * 18;
                int slotY = gridOffsetY + yy * 18;

                // Cell background
                context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF181D28);

                // Highlight special core/outer ring slots with programmatic geometry
                boolean isMythicCore = (gridSize % 2 == 1) && (slotIndex == (gridSize * gridSize) / 2) && gridSize >= 3;
                boolean isHarmonicCardinals = ((yy == 0 || yy == gridSize - 1) && (xx == 0 || xx == gridSize - 1) && gridSize >= 3);

                if (isMythicCore) {
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFFCC00); // Gold border for mythic matrix
                } else if (isHarmonicCardinals) {
                    context.method_49601(slotX, slotY, 18, 18, 0xFF44AAFF); // Cyan border for harmonic pillars
                } else {
                    context.method_49601(slotX, slotY, 18, 18, 0xFF283141);
                }

                // ===== STRAIN HOTSPOT OVERLAYS =====
                int heatLevel = (slotIndex < localHotspots.length) ? localHotspots[slotIndex] : 0;
                if (heatLevel == 2) {
                    // Critical Hotspot: Danger Red alarm aura
                    context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x66E53E3E);
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFF0000);
                } else if (heatLevel == 1) {
                    // Moderate Hotspot: Caution Orange alert aura
                    context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x44DD6B20);
                    context.method_49601(slotX, slotY, 18, 18, 0xFFFFA500);
                }
            }
        }

        // Render synergy links
        if (syn != null && syn.synergyLinkSlots != null) {
            for (int[] link : syn.synergyLinkSlots) {
                int sA = link[0];
                int sB = link[1];
                int color = link[2];
                if (sA < tier.totalSlots && sB < tier.totalSlots) {
                    int x1 = gridOffsetX + (sA % gridSize) * 18 + 9;
                    int y1 = gridOffsetY + (sA / gridSize) * 18 + 9;
                    int x2 = gridOffsetX + (sB % gridSize) * 18 + 9;
                    int y2 = gridOffsetY + (sB / gridSize) * 18 + 9;
                    // Render continuous glowing magical energy path between slots
                    drawContinuousConduitLine(context, x1, y1, x2, y2, color);
                }
            }
        }

        // 3. Integrated Right Side Forge Panel
        int sidebarOffsetX = x + 108;
        int sidebarOffsetY = y + 20;
        int sidebarWidth = 102;
        int sidebarHeight = 92;

        context.method_25294(sidebarOffsetX, sidebarOffsetY, sidebarOffsetX + sidebarWidth, sidebarOffsetY + sidebarHeight, 0xFF0B0D12);
        context.method_49601(sidebarOffsetX - 1, sidebarOffsetY - 1, sidebarWidth + 2, sidebarHeight + 2, 0xFF4A5568);

        // Minimal stability badge at title level (full stats live in the card tooltip)
        if (syn != null) {
            String shortBadge;
            // Tiers by instabilityPercentage: harmonized or 0 and below is Harmony, up to 120 is
            // Stable, up to 160 is Volatile, and anything higher is Meltdown. A value of 130 shows
            // Volatile. The stats card and the card tooltip repeat the same cascade, so all three
            // have to change together.
            if (syn.isHarmonized || syn.instabilityPercentage <= 0) {
                shortBadge = "§b[✨ Harmony]";
            } else if (syn.instabilityPercentage <= 120) {
                shortBadge = "§a[⚡ Stable]";
            } else if (syn.instabilityPercentage <= 160) {
                shortBadge = "§6[♨ Volatile]";
            } else {
                shortBadge = "§c[⚠️ Meltdown]";
            }
            // Drawn at y + 8, above the sidebar frame, on the same line as the title.
            context.method_51433(this.field_22793, shortBadge, sidebarOffsetX + 2, y + 8, 0xFFFFFF, false);
        }

        // ===== SPELL STATS CARD =====
        // This is ALWAYS shown regardless of whether a spell exists
        int statsBoxX = sidebarOffsetX + 4;
        // The card is 94x34 at sidebarOffsetX + 4, sidebarOffsetY + 18. The tooltip hit test in
        // drawGridFieldTooltips uses the same numbers.
        int statsBoxY = sidebarOffsetY + 18;
        int statsBoxW = sidebarWidth - 8;
        int statsBoxH = 34;
        context.method_25294(statsBoxX, statsBoxY, statsBoxX + statsBoxW, statsBoxY + statsBoxH, 0xFF141722);
        context.method_49601(statsBoxX, statsBoxY, statsBoxW, statsBoxH, 0xFF2A3447);

        if (syn != null) {
            // resourceCost is used when it is positive and manaCost otherwise; with resourceCost 0
            // and manaCost 40, the badge reads 40.
            int costVal = syn.resourceCost > 0 ? syn.resourceCost : syn.manaCost;
            String costBadge;
            // Any type other than ENERGY, RAGE or BLOOD falls through to the blue mana glyph.
            if (syn.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
                costBadge = "§a⚡" + costVal;
            } else if (syn.resourceType == SpellSynthesisResult.SpellResourceType.RAGE) {
                costBadge = "§c♨" + costVal;
            } else if (syn.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
                costBadge = "§4♥" + costVal + "HP";
            } else {
                costBadge = "§9✦" + costVal;
            }

            // Row 1: Instability badge
            String stabBadge;
            int stabHeaderColor;
            if (syn.isHarmonized || syn.instabilityPercentage <= 0) {
                stabBadge = "§b✨ Harmony";
                stabHeaderColor = 0x55FFFF;
            } else if (syn.instabilityPercentage <= 120) {
                stabBadge = "§a⚡ Stable (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0x55FF55;
            } else if (syn.instabilityPercentage <= 160) {
                stabBadge = "§6♨ Volatile (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0xFFAA00;
            } else {
                stabBadge = "§c⚠️ Meltdown (" + syn.instabilityPercentage + "%)";
                stabHeaderColor = 0xFF5555;
            }
            context.method_51433(this.field_22793, stabBadge, statsBoxX + 4, statsBoxY + 3, stabHeaderColor, false);

            // Row 2: element + cost on same line
            String line2 = syn.primaryElement.color + syn.primaryElement.name + " §7• " + costBadge;
            // Truncate if needed
            if (this.field_22793.method_1727(line2) > statsBoxW - 6) {
                line2 = this.field_22793.method_27523(line2, statsBoxW - 10) + "..";
            }
            context.method_51433(this.field_22793, line2, statsBoxX + 4, statsBoxY + 13, 0xFFFFFF, false);

            // Row 3: archetype title for utility spells, or resource tag for other spells
            net.dalsavik.spelltesting.synthesis.ArchetypeRegistry.SpellArchetype cardArch = syn.getArchetype();
            // Utility archetypes show their icon and title on row 3. All other spells show a label
            // chosen by resourceType, which must not be null here because a switch on a null enum
            // throws NullPointerException.
            if (cardArch != null && cardArch.isUtility()) {
                String archLine = "§e" + cardArch.icon + " " + cardArch.title;
                if (this.field_22793.method_1727(archLine) > statsBoxW - 6) {
                    archLine = this.field_22793.method_27523(archLine, statsBoxW - 10) + "..";
                }
                context.method_51433(this.field_22793, archLine, statsBoxX + 4, statsBoxY + 23, 0xFFFF55, false);
            } else {
                String resLabel = switch (syn.resourceType) {
                    case ENERGY -> "§a⚡ Energy Spell";
                    case RAGE -> "§c♨ Rage Spell";
                    case BLOOD -> "§4♥ Blood Spell";
                    case MANA -> "§9✦ Mana Spell";
                };
                context.method_51433(this.field_22793, resLabel, statsBoxX + 4, statsBoxY + 23, 0xFFFFFF, false);
            }
        } else {
            // No spell yet — show a dimmed placeholder so the box has presence
            context.method_51433(this.field_22793, "§e§l✦ SYNTHESIS ✦", statsBoxX + 4, statsBoxY + 3, 0xFFFF55, false);
            // The placeholder still reports the tier's grid size, so the card gives information
            // even before any catalyst is placed.
            context.method_51433(this.field_22793, "§8Matrix: " + gridSize + "x" + gridSize, statsBoxX + 4, statsBoxY + 13, 0x888888, false);
            context.method_51433(this.field_22793, "§8Add Catalysts...", statsBoxX + 4, statsBoxY + 23, 0x666666, false);
        }

        // ===== SPELL NAME PLACEHOLDER =====
        if (nameField == null) {
            // Grids without a name field show a locked status glyph instead.
            context.method_25294(sidebarOffsetX + 4, sidebarOffsetY + 4, sidebarOffsetX + 98, sidebarOffsetY + 18, 0xFF141722);
            context.method_49601(sidebarOffsetX + 4, sidebarOffsetY + 4, 94, 14, 0xFF2A3447);
            context.method_51433(this.field_22793, "§8✖ Naming (5x5)", sidebarOffsetX + 8, sidebarOffsetY + 7, 0x64748B, false);
        }

        // 4. Result Slot (Index tier.totalSlots)
        int resX = x + 166;
        // The 18x18 frame at x + 166, y + 78 matches the result-slot hover test in
        // drawGridFieldTooltips. An awakened synthesis swaps the gold stroke for magenta.
        int resY = y + 78;
        context.method_25294(resX + 1, resY + 1, resX + 17, resY + 17, 0xFF202531);
        int stroke = (syn != null && syn.isAwakened) ? 0xFFFF55FF : 0xFFECC94B;
        context.method_49601(resX, resY, 18, 18, stroke);

        // 5. Dye Aesthetics Socket (Tier 3+)
        int dyeX = x + 124;
        int dyeY = y + 78;
        // Tiers below 3 get a dark, locked-looking socket with a cross. The dye slot's hover
        // tooltip does not check the tier, so it can still appear over this locked socket.
        if (tier.tierLevel >= 3) {
            context.method_25294(dyeX + 1, dyeY + 1, dyeX + 17, dyeY + 17, 0xFF181524);
            // A non-empty customDyeName switches the border to customDyeColor (RGB, made opaque).
            // customDyeName must be non-null whenever a synthesis exists.
            int dyePortBorder = (syn != null && !syn.customDyeName.isEmpty()) ? syn.customDyeColor | 0xFF000000 : 0xFF9F7AEA;
            context.method_49601(dyeX, dyeY, 18, 18, dyePortBorder);
        } else {
            // Locked port placeholder for lower tiers
            context.method_25294(dyeX + 1, dyeY + 1, dyeX + 17, dyeY + 17, 0xFF12141A);
            context.method_49601(dyeX, dyeY, 18, 18, 0xFF2A3447);
            context.method_51433(this.field_22793, "✖", dyeX + 5, dyeY + 5, 0x64748B, false);
        }
        // Placed at x + 147, between the dye socket (x + 124..142) and the result slot (x + 166).
        context.method_51433(this.field_22793, "§6➔", x + 147, dyeY + 5, 0xFFA500, false);

        // Resource mode control under the slots; a click cycles it (see method_25402).
        SpellSynthesisResult.SpellResourceType mode = this.field_2797.getForcedResourceType();
        context.method_25294(sidebarOffsetX + 4, sidebarOffsetY + 78, sidebarOffsetX + 98, sidebarOffsetY + 90, 0xFF141722);
        context.method_49601(sidebarOffsetX + 4, sidebarOffsetY + 78, 94, 12, 0xFF2A3447);
        context.method_51433(this.field_22793, "§7Cost: " + (mode == null ? "§fAuto" : mode.color + mode.displayName), sidebarOffsetX + 8, sidebarOffsetY + 80, 0xFFFFFF, false);

        // 6. Render Player Inventory Rows
        int invX = x + 29;
        // A 3x9 grid of frames starting at x + 29, y + 124. The hotbar row below sits at y + 186,
        // which is 124 + 3 * 18 plus an 8-pixel gap.
        int invY = y + 124;
        for (int ry = 0; ry < 3; ry++) {
            for (int rx = 0; rx < 9; rx++) {
                int slotX = invX + rx * 18;
                int slotY = invY + ry * 18;
                context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF181D28);
                context.method_49601(slotX, slotY, 18, 18, 0xFF283141);
            }
        }

        // 7. Render Player Hotbar
        int hotX = x + 29;
        int hotY = y + 186;
        for (int rx = 0; rx < 9; rx++) {
            int slotX = hotX + rx * 18;
            context.method_25294(slotX + 1, hotY + 1, slotX + 17, hotY + 17, 0xFF181D28);
            context.method_49601(slotX, hotY, 18, 18, 0xFF283141);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing order matters: background, then super, then the name field on top, then
        // method_2380 and the custom tooltips last, so that tooltips cover everything drawn before
        // them.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        if (nameField != null) {
            nameField.method_25394(context, mouseX, mouseY, delta);
        }
        this.method_2380(context, mouseX, mouseY);
        drawGridFieldTooltips(context, mouseX, mouseY);
    }

    // ===== MATRIX TOOLTIPS & BONUS EXPLANATIONS =====
    private void drawGridFieldTooltips(class_332 context, int mouseX, int mouseY) {
        // Recomputes the same layout as method_2389; if the grid plate, sidebar or socket
        // positions move there, these numbers have to move too.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        SpellforgeTier tier = this.field_2797.tier;
        int gridSize = tier.gridSize;

        int gridAreaX = x + 12;
        int gridAreaY = y + 20;
        int matrixWidth = gridSize * 18;
        int matrixHeight = gridSize * 18;
        int gridOffsetX = gridAreaX + (90 - matrixWidth) / 2;
        int gridOffsetY = gridAreaY + (90 - matrixHeight) / 2;

        // 1. Mouse is over the interactive Spellforge Matrix Slots grid
        if (mouseX >= gridOffsetX && mouseX < gridOffsetX + matrixWidth &&
                mouseY >= gridOffsetY && mouseY < gridOffsetY + matrixHeight) {

            // Integer division maps a pixel to a cell: 40 pixels right of gridOffsetX gives column
            // 2.
            int col = (mouseX - gridOffsetX) / 18;
            int row = (mouseY - gridOffsetY) / 18;
            if (col >= 0 && col < gridSize && row >= 0 && row < gridSize) {
                int slotIndex = col + row * gridSize;
                // Only empty matrix cells get this tooltip; a cell that holds an item shows
                // nothing from this method.
                boolean isEmpty = this.field_2797.method_7611(slotIndex).method_7677().method_7960();

                if (isEmpty) {
                    SpellSynthesisResult synthesis = this.field_2797.getCurrentSynthesis();
                    // The hotspot level is guarded against a missing synthesis, a missing array
                    // and an out-of-range index, and defaults to 0.
                    int hotspotLevel = (synthesis != null && synthesis.cellStrainHotspots != null && slotIndex < synthesis.cellStrainHotspots.length)
                            ? synthesis.cellStrainHotspots[slotIndex]
                            : 0;

                    List<class_2561> tooltip = new ArrayList<>();
                    boolean isMythicCore = (gridSize % 2 == 1) && (slotIndex == (gridSize * gridSize) / 2) && gridSize >= 3;
                    boolean isHarmonicCardinals = ((row == 0 || row == gridSize - 1) && (col == 0 || col == gridSize - 1) && gridSize >= 3);

                    if (isMythicCore) {
                        tooltip.add(class_2561.method_43470("§e§l✦ HARMONIC FOCAL CORE ✦"));
                        tooltip.add(class_2561.method_43470("§7The sacred epicenter of the spell matrix."));
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6• Tripled Resonance: §7Runes or gems seated here"));
                        tooltip.add(class_2561.method_43470("  §7exert §e3x focal weight§7 over the spell's delivery form"));
                        tooltip.add(class_2561.method_43470("  §7and dominant elemental affinity."));
                        tooltip.add(class_2561.method_43470("§b• Keystone Awakening: §7Mythic relics or celestial"));
                        tooltip.add(class_2561.method_43470("  §7stones seated here awaken unique legendary phenomena."));
                    } else if (isHarmonicCardinals) {
                        tooltip.add(class_2561.method_43470("§b§l✦ CARDINAL RESONANCE PILLAR ✦"));
                        tooltip.add(class_2561.method_43470("§7Outer anchor of the harmonic spell matrix."));
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6• Prismatic Domains: §7Seating harmonious runes"));
                        tooltip.add(class_2561.method_43470("  §7or cut gems in all four cardinal corners weaves"));
                        tooltip.add(class_2561.method_43470("  §7a Prismatic Domain across matrix boundaries."));
                        tooltip.add(class_2561.method_43470("§a• Perimeter Stability: §7Corner anchors suppress volatile flow"));
                        tooltip.add(class_2561.method_43470("  §7and expand the spell's area of effect."));
                    }

                    // Strain Hotspot tooltips matching synthesis heatmaps
                    if (hotspotLevel == 2) {
                        // The blank separator is added only when core or pillar text already
                        // precedes the hotspot warning.
                        if (!tooltip.isEmpty()) tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§c§l⚠ CRITICAL STRAIN HOTSPOT ⚠"));
                        tooltip.add(class_2561.method_43470("§cExcess heat in spell matrix (+Backfire Risk)."));
                        tooltip.add(class_2561.method_43470("§eInsert a Sapphire or Diamond to cool and harmonize."));
                    } else if (hotspotLevel == 1) {
                        if (!tooltip.isEmpty()) tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6§l⚠ MODERATE STRAIN HOTSPOT"));
                        tooltip.add(class_2561.method_43470("§7Elevated spell heat."));
                        tooltip.add(class_2561.method_43470("§ePlace stabilizing gems nearby."));
                    }

                    // Default Tier features fallback
                    if (tooltip.isEmpty()) {
                        switch (tier.tierLevel) {
                            case 1 -> {
                                tooltip.add(class_2561.method_43470("§3§l✦ APPRENTICE MATRIX (2x2) ✦"));
                                tooltip.add(class_2561.method_43470("§7Foundational matrix for direct elemental spells."));
                                tooltip.add(class_2561.method_43470("§8Expand the matrix to awaken line resonances."));
                            }
                            case 2 -> {
                                tooltip.add(class_2561.method_43470("§9§l✦ ADEPT MATRIX (3x3) ✦"));
                                tooltip.add(class_2561.method_43470("§7Enables 3-in-a-row geometric line resonances"));
                                tooltip.add(class_2561.method_43470("§7and dual-element hybrid fusions."));
                            }
                            case 3 -> {
                                tooltip.add(class_2561.method_43470("§5§l✦ MAGISTER MATRIX (4x4) ✦"));
                                tooltip.add(class_2561.method_43470("§7Supports complex peripheral circuit pathways"));
                                tooltip.add(class_2561.method_43470("§7and mob essence card infusions."));
                            }
                            case 4 -> {
                                tooltip.add(class_2561.method_43470("§c§l✦ ARCHMAGE MATRIX (5x5) ✦"));
                                tooltip.add(class_2561.method_43470("§7Masterwork grid unlocking the Harmonic Core"));
                                tooltip.add(class_2561.method_43470("§7and Cardinal Pillars for Prismatic Domains."));
                            }
                            case 5 -> {
                                tooltip.add(class_2561.method_43470("§6§l✦ TRANSCENDENT GOD-FORGE (5x5) ✦"));
                                tooltip.add(class_2561.method_43470("§7Flawless matrix harmony with zero strain backfire"));
                                tooltip.add(class_2561.method_43470("§7and transcendent divine spell synthesis."));
                            }
                            default -> {
                                tooltip.add(class_2561.method_43470("§8[Runic Matrix Node]"));
                                tooltip.add(class_2561.method_43470("§7Place runes, cut gems, or catalysts here."));
                            }
                        }
                    }
                    context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                }
            }
        }

        // 2. Mouse is over the Stats/Synthesis Summary Card
        int barX = x + 108;
        int cardX = barX + 4;
        int cardY = y + 20 + 18; // matches statsBoxY in method_2389
        int cardW = 94;
        int cardH = 34;

        // Shown only while a synthesis exists; the placeholder card has no tooltip.
        if (mouseX >= cardX && mouseX < cardX + cardW &&
                mouseY >= cardY && mouseY < cardY + cardH) {
            SpellSynthesisResult synthesis = this.field_2797.getCurrentSynthesis();
            if (synthesis != null) {
                List<class_2561> tooltip = new ArrayList<>();
                ArchetypeRegistry.SpellArchetype arch = synthesis.getArchetype();
                if (arch != null) {
                    tooltip.add(class_2561.method_43470("§6§l✦ EMERGENT ARCHETYPE ✦"));
                    tooltip.add(class_2561.method_43470(" " + SynthesizedSpellItem.sanitizeBadgeGlyphs(arch.getBadge()) + " §7(" + arch.school + ")"));
                    tooltip.add(class_2561.method_43470(" §8▪ §7" + arch.description));
                    
                    if (arch.isUtility()) {
                        tooltip.add(class_2561.method_43470(" §7Tactical Category: §e" + arch.getTacticalCategory()));
                        if (synthesis.getDurationTicks() > 0) {
                            // Ticks are divided by 20 to get seconds and formatted with
                            // Locale.ROOT, so the decimal separator is always a dot; 90 ticks
                            // reads "4.5s (90t)".
                            tooltip.add(class_2561.method_43470(" §7Duration: §f" + String.format(Locale.ROOT, "%.1f", synthesis.getDurationTicks() / 20.0f) + "s §8(" + synthesis.getDurationTicks() + "t)"));
                        }
                        if (synthesis.getBuffMagnitudeDesc() != null && !synthesis.getBuffMagnitudeDesc().isEmpty()) {
                            tooltip.add(class_2561.method_43470(" §7Magnitude: §a" + synthesis.getBuffMagnitudeDesc()));
                        }
                        // The archetype's utility radius is preferred; a zero or negative value
                        // falls back to the synthesis radius, and the line is shown only when the
                        // chosen value is positive.
                        float rad = synthesis.getUtilityRadius() > 0 ? synthesis.getUtilityRadius() : synthesis.radius;
                        if (rad > 0) {
                            tooltip.add(class_2561.method_43470(" §7Radius: §f" + String.format(Locale.ROOT, "%.1f", rad) + "m AoE"));
                        }
                    }
                    tooltip.add(class_2561.method_43473());
                }

                // Same thresholds as the badge and the card, so the tooltip tier always matches
                // the label shown above it.
                if (synthesis.isHarmonized || synthesis.instabilityPercentage <= 0) {
                    tooltip.add(class_2561.method_43470("§b§l✦ HARMONY TIER (0% STRAIN) ✦"));
                    tooltip.add(class_2561.method_43470("§7Spell matrix is in perfect elemental balance."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§a✔ +15% Spell Potency (Damage & Radius)"));
                    tooltip.add(class_2561.method_43470("§a✔ -15% Mana & Resource Cost"));
                    tooltip.add(class_2561.method_43470("§a✔ 0% Backfire Risk"));
                } else if (synthesis.instabilityPercentage <= 120) {
                    tooltip.add(class_2561.method_43470("§a§l✦ STABLE TIER (" + synthesis.instabilityPercentage + "% STRAIN) ✦"));
                    tooltip.add(class_2561.method_43470("§7Standard spell power and baseline cost."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§f• Baseline damage and resource costs."));
                    tooltip.add(class_2561.method_43470("§f• Safe casting with zero backfire."));
                } else if (synthesis.instabilityPercentage <= 160) {
                    tooltip.add(class_2561.method_43470("§6§l✦ VOLATILE TIER (" + synthesis.instabilityPercentage + "% STRAIN) ✦"));
                    tooltip.add(class_2561.method_43470("§7Unstable high spell heat."));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§6▲ +35% Raw Damage & Radius"));
                    tooltip.add(class_2561.method_43470("§c▼ +25% Resource Cost"));
                    tooltip.add(class_2561.method_43470("§c⚠ 18% Volatile Recoil Risk on Cast"));
                } else {
                    tooltip.add(class_2561.method_43470("§c§l⚠ MELTDOWN TIER (" + synthesis.instabilityPercentage + "% STRAIN) ⚠"));
                    tooltip.add(class_2561.method_43470("§4Critical magical overload danger!"));
                    tooltip.add(class_2561.method_43473());
                    tooltip.add(class_2561.method_43470("§c▲ +60% Raw Damage & Radius"));
                    tooltip.add(class_2561.method_43470("§4▼ +50% Resource Cost"));
                    tooltip.add(class_2561.method_43470("§4⚠ 40% Explosive Magical Backfire Risk!"));
                    tooltip.add(class_2561.method_43470("§eInsert Sapphires or Diamonds to restore stability."));
                }
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }

        // 3. Mouse is over the Synthesized Output Result Slot
        int resX = x + 166;
        int resY = y + 78;
        if (mouseX >= resX && mouseX < resX + 18 && mouseY >= resY && mouseY < resY + 18) {
            SpellSynthesisResult synthesis = this.field_2797.getCurrentSynthesis();
            // The result slot index is tier.totalSlots, right after the matrix cells; its help
            // text appears only while that slot is empty.
            boolean isResultEmpty = this.field_2797.method_7611(tier.totalSlots).method_7677().method_7960();

            if (isResultEmpty) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("§6§l✦ SYNTHESIS RESULT ✦"));
                tooltip.add(class_2561.method_43470("§7Arrange runes in the " + gridSize + "x" + gridSize + " matrix"));
                tooltip.add(class_2561.method_43470("§7to forge a Synthesized Spell Gem here."));

                if (synthesis != null) {
                    net.dalsavik.spelltesting.synthesis.ArchetypeRegistry.SpellArchetype arch = synthesis.getArchetype();
                    if (arch != null) {
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§6Emergent Archetype:"));
                        tooltip.add(class_2561.method_43470(" " + SynthesizedSpellItem.sanitizeBadgeGlyphs(arch.getBadge())));
                        tooltip.add(class_2561.method_43470(" §8▪ §7" + arch.description));
                    }

                    // craftingBadges is iterated without a null check, so a synthesis must always
                    // provide a list, even an empty one.
                    if (!synthesis.craftingBadges.isEmpty()) {
                        tooltip.add(class_2561.method_43473());
                        tooltip.add(class_2561.method_43470("§a§lEMERGENT MATRIX HARMONIES:"));
                        for (String b : synthesis.craftingBadges) {
                            tooltip.add(class_2561.method_43470(" " + SynthesizedSpellItem.sanitizeBadgeGlyphs(b)));
                        }
                    }
                }
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }

        // 4. Mouse is over the Dye Socket Slot
        int dyeX = x + 124;
        int dyeY = y + 78;
        if (mouseX >= dyeX && mouseX < dyeX + 18 && mouseY >= dyeY && mouseY < dyeY + 18) {
            int totalSlots = tier.totalSlots;
            // The dye slot index is totalSlots + 1, directly after the result slot, so the handler
            // must keep the order matrix, result, dye.
            int dyeSlotIdx = totalSlots + 1;
            boolean isDyeEmpty = this.field_2797.method_7611(dyeSlotIdx).method_7677().method_7960();

            if (isDyeEmpty) {
                List<class_2561> tooltip = new ArrayList<>();
                tooltip.add(class_2561.method_43470("§d§l✦ COSMETIC DYE AESTHETICS ✦"));
                tooltip.add(class_2561.method_43470("§7Insert vanilla Dyes or Glow Ink to"));
                tooltip.add(class_2561.method_43470("§7customize particle colors & pitch:"));
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470(" §8• Black Dye §7-> Void Shadow Flame (Deep Bass)"));
                tooltip.add(class_2561.method_43470(" §a• Lime Dye §7-> Emerald Toxic Radiance"));
                tooltip.add(class_2561.method_43470(" §5• Purple Dye §7-> Cosmic Amethyst Nebula"));
                tooltip.add(class_2561.method_43470(" §b• Cyan Dye §7-> Neon Glaciation"));
                tooltip.add(class_2561.method_43470(" §c• Red Dye §7-> Crimson Bloodflame"));
                tooltip.add(class_2561.method_43470(" §e• Glow Ink §7-> Prismatic Luminescence"));
                context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
            }
        }
    }

    /**
     * Renders a continuous glowing 2D magical energy path between grid slots
     * using Bresenham's line algorithm with semi-transparent outer core/glow nodes.
     */
    private void drawContinuousConduitLine(class_332 context, int x0, int y0, int x1, int y1, int color) {
        // The colour's RGB is kept while the alpha byte is replaced: 0x66 (102/255, about 40%) for
        // the glow and 0xFF for the core. For example, 0x00FF00 becomes 0x6600FF00 and 0xFF00FF00.
        int glowColor = (color & 0x00FFFFFF) | 0x66000000; // 40% opaque outer auric field
        int coreColor = (color & 0x00FFFFFF) | 0xFF000000; // solid bright core filament

        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        int sx = x0 < x1 ? 1 : -1;
        int sy = y0 < y1 ? 1 : -1;
        // Bresenham error term: at each step e2 = 2 * err, x advances when e2 > -dy and y when e2
        // < dx, and both advance on a diagonal. From (0,0) to (2,1): err 1 steps to (1,0), then
        // err 0 steps to (2,1), which ends the loop.
        int err = dx - dy;

        int x = x0, y = y0;
        while (true) {
            // Draw thick core + glow field outer layers
            context.method_25294(x - 1, y - 1, x + 2, y + 2, glowColor);
            context.method_25294(x, y, x + 2, y + 2, coreColor);

            // The loop ends only when both coordinates reach the end point exactly, which
            // Bresenham stepping guarantees for integer endpoints.
            if (x == x1 && y == y1) break;
            int e2 = 2 * err;
            if (e2 > -dy) { err -= dy; x += sx; }
            if (e2 < dx) { err += dx; y += sy; }
        }

        // Draw glowing dot nodes at both anchor slot ends to signify contact points
        drawPowerNodeAnchor(context, x0, y0, coreColor, glowColor);
        drawPowerNodeAnchor(context, x1, y1, coreColor, glowColor);
    }

    /**
     * Draws a glowing square anchor at a slot center to anchor magic thread.
     */
    private void drawPowerNodeAnchor(class_332 context, int cx, int cy, int coreColor, int glowColor) {
        // Outer glow dot field
        context.method_25294(cx - 2, cy - 2, cx + 3, cy + 3, glowColor);
        // Solid inner glowing point
        context.method_25294(cx - 1, cy - 1, cx + 2, cy + 2, coreColor);
    }
}
