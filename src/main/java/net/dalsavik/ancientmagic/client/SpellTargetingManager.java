package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.AncientMagicConfig;
import net.dalsavik.ancientmagic.spell.inventory.PlayerSpellManager;
import net.dalsavik.ancientmagic.spell.inventory.SpellInventory;
import net.dalsavik.ancientmagic.spell.inventory.SpellSlotRequirements;
import net.dalsavik.core.combat.SpellTelegraphAPI;
import net.dalsavik.core.magic.MagicElement;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_746;

/**
 * Turns the spell keys into casts. In quick mode (AncientMagicConfig.smartCast) a key casts its
 * slot at once. In aim mode the first press aims the slot, showing where the spell would land
 * through SpellTelegraphAPI, and a second press of the same key casts it; another slot's key
 * moves the aim to that slot. This is the only sender of the cast packet.
 */
@Environment(EnvType.CLIENT)
public class SpellTargetingManager {

    /** Preview colour when the gem names no element (the telegraph renderer's own default). */
    private static final int DEFAULT_PREVIEW_COLOR = 0x00E5FF;
    /** Preview radius when the gem has no "Radius". */
    private static final float DEFAULT_PREVIEW_RADIUS = 4.0f;
    /** How far the aim reaches when the gem has no "Range". */
    private static final float DEFAULT_AIM_RANGE = 30.0f;

    /** The slot being aimed, or -1. */
    private static int targetingSlot = -1;
    /** Whether a preview was posted since the last clear, so a clear is sent only when one shows. */
    private static boolean previewShown = false;

    /** V: flips between quick and aim mode, saves the config, ends any aiming and tells the player. */
    public static void toggleSmartCast(class_310 client) {
        AncientMagicConfig config = AncientMagicConfig.get();
        config.smartCast = !config.smartCast;
        config.save();
        endTargeting();
        if (client.field_1724 != null) {
            class_2561 message = config.smartCast
                    ? class_2561.method_43470("⚡ Quick Cast: spell keys cast at once").method_27692(class_124.field_1060)
                    : class_2561.method_43470("🎯 Aim Cast: press a spell key to aim, again to cast").method_27692(class_124.field_1065);
            client.field_1724.method_7353(message, true);
        }
    }

    /**
     * A press of slot's key (0-3). Quick mode casts at once. Aim mode casts when that slot is
     * already aimed, else aims it; a slot that is locked or holds nothing is cast at once, so the
     * server answers with why nothing happens.
     */
    public static void handleSpellKey(class_310 client, int slot) {
        if (slot < 0 || slot >= SpellInventory.SIZE) return;

        class_746 player = client.field_1724;
        if (AncientMagicConfig.get().smartCast || targetingSlot == slot || player == null || !canAim(player, slot)) {
            endTargeting();
            MagicClientNetwork.sendCastSpell(slot);
            return;
        }
        targetingSlot = slot;
    }

    /**
     * Each client tick while aiming: posts the preview at the point the player looks at, or ends
     * the aiming (clearing the preview) once a screen is open, quick mode is on, or the slot is
     * locked or empty.
     */
    public static void clientTick(class_310 client) {
        if (targetingSlot < 0) return;

        class_746 player = client.field_1724;
        if (player == null || client.field_1755 != null || AncientMagicConfig.get().smartCast || !canAim(player, targetingSlot)) {
            endTargeting();
            return;
        }

        class_1799 stack = PlayerSpellManager.getInventory(player).method_5438(targetingSlot);
        // A stack without NBT reads as an empty compound: every value falls back to its default.
        class_2487 tag = stack.method_7969() != null ? stack.method_7969() : new class_2487();

        float range = tag.method_10545("Range") && tag.method_10583("Range") > 0 ? tag.method_10583("Range") : DEFAULT_AIM_RANGE;
        float radius = tag.method_10545("Radius") ? tag.method_10583("Radius") : DEFAULT_PREVIEW_RADIUS;
        int color = tag.method_10545("PrimaryElement")
                ? MagicElement.byName(tag.method_10558("PrimaryElement")).getColor()
                : DEFAULT_PREVIEW_COLOR;
        String name = tag.method_10545("SpellName") ? tag.method_10558("SpellName") : stack.method_7964().getString();

        class_243 target = aimPoint(player, range);
        SpellTelegraphAPI.postAimPreview(target.field_1352, target.field_1351, target.field_1350, radius, color, name);
        previewShown = true;
    }

    /** True for the slot being aimed. */
    public static boolean isTargeting(int slot) {
        return targetingSlot >= 0 && targetingSlot == slot;
    }

    private static boolean canAim(class_746 player, int slot) {
        return SpellSlotRequirements.isSlotUnlocked(player, slot)
                && !PlayerSpellManager.getInventory(player).method_5438(slot).method_7960();
    }

    /** The first block the player's line of sight meets within range, or the point at full range. */
    private static class_243 aimPoint(class_746 player, float range) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5828(1.0f).method_1021(range));
        class_239 hit = player.method_37908().method_17742(new class_3959(eye, end,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        return hit.method_17783() == class_239.class_240.field_1333 ? end : hit.method_17784();
    }

    private static void endTargeting() {
        targetingSlot = -1;
        if (previewShown) {
            previewShown = false;
            SpellTelegraphAPI.postClearPreview();
        }
    }
}
