/*
 * Draws the spell hotbar on the HUD right of screen centre: one 22-pixel box per spell-inventory
 * slot plus a QUICK or AIM label for the smart-cast setting. Nothing is drawn when field_1724 is
 * null, either client flag is set, the config disables the hotbar, or every slot is empty. Each
 * shown slot is either a locked panel or an unlocked box whose border color comes from a
 * PrimaryElement tag, read directly or from a SocketedGem, with a highlight from
 * SpellTargetingManager and a shade while its item is on cooldown.
 */
package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements;
import net.dalsavik.core.magic.MagicElement;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class SpellHotbarOverlay {

    /**
     * Indexed by slot number, so it needs one entry for every slot up to SpellInventory.SIZE.
     */
    private static final String[] KEY_NAMES = {"R", "F", "G", "X"};

    public static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842 || client.field_1724.method_7325()) return;

        AncientMagicConfig config = AncientMagicConfig.get();
        if (!config.enableSpellHotbar) return;

        SpellInventory inv = PlayerSpellManager.getInventory(client.field_1724);

        // Check if there are any spells at all
        boolean hasAnySpell = false;
        // Runs before layout, so an inventory with nothing slotted hides the whole overlay, locked
        // slots and mode label included, even when onlyShowSlottedSpells is false.
        for (int i = 0; i < SpellInventory.SIZE; i++) {
            if (!inv.method_5438(i).method_7960()) { hasAnySpell = true; break; }
        }
        if (!hasAnySpell) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        class_327 textRenderer = client.field_1772;

        int slotSize = 22;
        // Anchored 96 pixels right of centre and 23 up from the bottom; an 854x480 window gives
        // startX 523 and startY 457.
        int startX = screenWidth / 2 + 96;
        int startY = screenHeight - 23;

        for (int i = 0; i < SpellInventory.SIZE; i++) {
            boolean isUnlocked = SpellSlotRequirements.isSlotUnlocked(client.field_1724, i);
            class_1799 stack = inv.method_5438(i);

            // Respect "only show slotted" config: when disabled, render every slot
            // (including empty and locked ones) so the player knows it exists.
            if (!(!stack.method_7960() && isUnlocked || !config.onlyShowSlottedSpells)) {
                // Skips a slot unless it is unlocked and filled, or the config shows all slots;
                // with onlyShowSlottedSpells true, an empty unlocked slot or a filled locked one
                // is skipped.
                continue;
            }

            // Slots are 25 pixels apart (22 wide plus a 3-pixel gap), so slot 2 starts 50 pixels
            // right of startX, and skipped slots keep their place.
            int sx = startX + i * (slotSize + 3);
            int sy = startY;

            // A locked slot gets a dark panel, grey outline, lock glyph and key letter only; any
            // stack stored in it is not drawn.
            if (!isUnlocked) {
                // Locked slot background
                context.method_25294(sx, sy, sx + slotSize, sy + slotSize, 0xAA0A0D14);
                context.method_49601(sx, sy, slotSize, slotSize, 0xFF334155);
                context.method_27535(textRenderer, class_2561.method_43470("🔒"), sx + 6, sy + 7, 0x94A3B8);
                context.method_27535(textRenderer, class_2561.method_43470(KEY_NAMES[i]), sx + 2, sy + 2, 0x475569);
            } else {
                // Background with color border based on element
                context.method_25294(sx, sy, sx + slotSize, sy + slotSize, 0xCC111625);

                // Default border for an empty unlocked slot; a filled slot replaces it below.
                int borderColor = 0xFF455A64;
                // Only asked for a non-empty stack, and keyed by its item, so stacks of the same
                // item share one cooldown state.
                boolean onCooldown = !stack.method_7960() && client.field_1724.method_7357().method_7904(stack.method_7909());
                if (!stack.method_7960()) {
                    class_2487 tag = stack.method_7969();
                    // A PrimaryElement tag on the stack takes priority over a SocketedGem; the
                    // gem's element is read from its nested tag compound, and anything else falls
                    // back to amber.
                    if (tag != null && tag.method_10545("PrimaryElement")) {
                        String elem = tag.method_10558("PrimaryElement");
                        MagicElement magicElem = MagicElement.byName(elem);
                        // OR-ing in 0xFF000000 makes the element's RGB fully opaque for the ARGB
                        // draw call, e.g. 0x3399FF becomes 0xFF3399FF.
                        borderColor = 0xFF000000 | magicElem.getColor();
                    } else if (tag != null && tag.method_10545("SocketedGem")) {
                        class_2487 gemTag = tag.method_10562("SocketedGem").method_10562("tag");
                        if (gemTag.method_10545("PrimaryElement")) {
                            String elem = gemTag.method_10558("PrimaryElement");
                            MagicElement magicElem = MagicElement.byName(elem);
                            borderColor = 0xFF000000 | magicElem.getColor();
                        } else {
                            borderColor = 0xFFF59E0B;
                        }
                    } else {
                        borderColor = 0xFFF59E0B; // amber default
                    }
                }
                // Render outline to the slot with borderColor
                context.method_49601(sx, sy, slotSize, slotSize, borderColor);

                // Drawn after the element border, so the cyan outline, one pixel larger, and the
                // translucent fill sit on top of it while this slot is targeted.
                if (SpellTargetingManager.isTargeting(i)) {
                    // Target highlight
                    context.method_49601(sx - 1, sy - 1, slotSize + 2, slotSize + 2, 0xFF00E5FF);
                    context.method_25294(sx, sy, sx + slotSize, sy + slotSize, 0x4400E5FF);
                }

                if (!stack.method_7960()) {
                    // Inset by 3 pixels so a 16-pixel item icon sits centred in the 22-pixel box.
                    context.method_51427(stack, sx + 3, sy + 3);

                    // Draw cooldown overlay
                    if (onCooldown) {
                        // A flat translucent black over the inner box rather than a progress fill,
                        // drawn after the icon so it darkens it.
                        context.method_25294(sx + 1, sy + 1, sx + slotSize - 1, sy + slotSize - 1, 0x99000000);
                    }
                }
                // Drawn last so the key letter stays above the icon and the cooldown shade.
                context.method_27535(textRenderer, class_2561.method_43470(KEY_NAMES[i]), sx + 2, sy + 2, 0x90A4AE);
            }
        }

        // Draw Smart cast indicator above the spell slots
        boolean isSmart = config.smartCast;
        // Reflects the stored config value and is drawn 9 pixels above the first slot's position
        // whenever the overlay gets this far.
        String modeText = isSmart ? "⚡ QUICK" : "🎯 AIM";
        int modeColor = isSmart ? 0x22C55E : 0xFBBF24;
        context.method_27535(textRenderer, class_2561.method_43470(modeText), startX, startY - 9, modeColor);
    }
}
