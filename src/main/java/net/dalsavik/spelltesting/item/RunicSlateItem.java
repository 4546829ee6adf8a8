/*
 * Stores one spell name and a rune count in a slate stack's tag data, and shows them back to the
 * player. The block-interaction override passes every context to BlockPosHit before returning the
 * superclass result. BlockPosHit copies data out of a SpellforgeBlockEntity into the slate under
 * SavedFormula and RuneCount. The hand-use override and the tooltip read those same two keys, so a
 * key renamed in one method must be renamed in all three.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.block.SpellforgeBlock;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * RunicSlateItem: memory slate that shows the spell formula stored in its NBT
 * and reacts to being used on a Spellforge.
 */
public class RunicSlateItem extends class_1792 {

    /**
     * Settings go straight to the superclass; the slate has no fields, so all of its state lives
     * in each stack's tag.
     */
    public RunicSlateItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        context.method_8045();
        // Runs for its side effects before the superclass call, whose result is returned
        // unchanged, so encoding never alters the interaction result.
        BlockPosHit(context);
        return super.method_7884(context);
    }

    /**
     * Evaluates if the player is using the slate on a Spellforge.
     * If so, when sneaking on the server, writes the forge's spell and rune count
     * into the slate and confirms the encoding with a message and a sound.
     */
    private void BlockPosHit(class_1838 context) {
        class_1657 player = context.method_8036();
        // A context without a player stops here, because both the sneak check and the confirmation
        // message need one.
        if (player == null) return;
        class_1937 world = context.method_8045();
        net.minecraft.class_2680 state = world.method_8320(context.method_8037());
        
        // Uses instanceof, so subclasses of SpellforgeBlock are treated as forges too.
        if (state.method_26204() instanceof SpellforgeBlock) {
            class_1799 slate = context.method_8041();
            
            if (player.method_5715() && !world.field_9236) {
                // An empty forge has no synthesis, and the slate is left as it was.
                if (world.method_8321(context.method_8037()) instanceof SpellforgeBlockEntity forge && forge.getCachedSynthesis() != null) {
                    // Counts the forge slots that hold an item, wherever they sit; if 7 slots are
                    // filled, RuneCount becomes 7.
                    int runes = 0;
                    for (int i = 0; i < forge.method_5439(); i++) {
                        if (!forge.method_5438(i).method_7960()) runes++;
                    }
                    // Writing over the existing keys replaces any formula encoded earlier, so a
                    // slate holds one formula at a time.
                    slate.method_7948().method_10582("SavedFormula", forge.getCachedSynthesis().spellName);
                    slate.method_7948().method_10569("RuneCount", runes);
                }
                // The message and sound sit outside the synthesis check, so they run whenever the
                // sneak and side conditions pass, whether or not the block above wrote anything.
                player.method_7353(class_2561.method_43470("§6[Runic Memory Slate] §aLayout encoded into Slate!").method_27692(class_124.field_1060), true);
                world.method_8396(null, context.method_8037(), class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_2487 tag = stack.method_7969();

        // Returns early with the same result the method ends with, so the formula message and
        // sound come only from the other side.
        if (world.field_9236) return class_1271.method_22427(stack);

        // Only the presence of SavedFormula marks a slate as encoded; RuneCount is not checked
        // here.
        if (tag != null && tag.method_10545("SavedFormula")) {
            String formula = tag.method_10558("SavedFormula");
            user.method_7353(class_2561.method_43470("§e[Runic Memory Slate] §fEncoded Formula: §b" + formula).method_27692(class_124.field_1075), true);
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_26980, class_3419.field_15248, 0.8f, 1.4f);
        } else {
            user.method_7353(class_2561.method_43470("§7[Runic Memory Slate] §8Empty Slate. Shift+Right-Click a Spellforge to encode matrix.").method_27692(class_124.field_1080), true);
        }

        // Both branches give the same result, so an empty slate is reported no differently from an
        // encoded one.
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§7[Ancient Memory Matrix] §8• Arcane Tool").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fEncodes and stores 5x5 Runic Spellforge matrices.").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43473());
        
        class_2487 tag = stack.method_7969();
        // Same presence test as the hand-use path, so the tooltip and the chat message agree on
        // whether the slate is blank.
        if (tag != null && tag.method_10545("SavedFormula")) {
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§e§lENCODED FORMULA"));
            tooltip.add(class_2561.method_43470(" §7▸ Spell: §b" + tag.method_10558("SavedFormula")));
            tooltip.add(class_2561.method_43470(" §7▸ Runes: §f" + tag.method_10550("RuneCount") + " components"));
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        } else {
            tooltip.add(class_2561.method_43470("§8[Status: Blank Memory Slate]"));
        }
        // Added after both branches, so the encoding hint always closes the tooltip.
        tooltip.add(class_2561.method_43470("§6Shift+Right-Click Spellforge: §eEncode Matrix"));
    }
}
