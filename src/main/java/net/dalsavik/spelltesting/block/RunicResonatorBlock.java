/*
 * Handles a player's use of the resonator and its ambient particles. On the server side, using it
 * with a SynthesizedSpellItem in hand plays a sound and shows an overlay message. Sneaking with
 * any other item plays a different sound and a clearing message, and otherwise a hint is shown.
 * Every path returns the same result, and the display method spawns two particles on about one
 * call in three.
 */
package net.dalsavik.spelltesting.block;

import net.dalsavik.spelltesting.item.SynthesizedSpellItem;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class RunicResonatorBlock extends class_2248 {
    public RunicResonatorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);

        if (!world.field_9236) {
            // The held item is checked before sneaking, so a sneaking player holding a spell gem
            // still gets the inscription branch.
            if (stack.method_7909() instanceof SynthesizedSpellItem) {
                world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15245, 1.2f, 1.4f);
                player.method_7353(class_2561.method_43470("§a[Runic Resonator] §eSpell Gem Inscribed into Turret Matrix!")
                        .method_27692(class_124.field_1060), true);
                return class_1269.field_5812;
            } else if (player.method_5715()) {
                world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("§7[Runic Resonator] §8Turret Matrix Cleared.")
                        .method_27692(class_124.field_1080), true);
                return class_1269.field_5812;
            } else {
                player.method_7353(class_2561.method_43470("§6[Runic Resonator] §eRight-Click with a Spell Gem to arm defense turret.")
                        .method_27692(class_124.field_1065), true);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // method_43048(3) gives 0, 1 or 2, so only about a third of calls spawn particles.
        if (random.method_43048(3) == 0) {
            world.method_8406(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 0, 0.1, 0);
            // The second particle is jittered sideways: a random double in [0, 1), minus 0.5,
            // times 0.6, gives an offset in [-0.3, 0.3). For example, 0.9 gives 0.5 + 0.24 = 0.74.
            world.method_8406(class_2398.field_28479, pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.6, pos.method_10264() + 0.8, pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.6, 0, 0.05, 0);
        }
    }
}
