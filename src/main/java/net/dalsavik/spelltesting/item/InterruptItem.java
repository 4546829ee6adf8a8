/*
 * Turns one InterruptEngine.InterruptType into a usable item. On use, only a server-side
 * class_3218 world passes the player and type to InterruptEngine.executeInterrupt. A true result
 * puts a per-type cooldown on this item and returns method_22427; every other path, client calls
 * included, returns method_22430 with the unchanged stack. The tooltip reads displayName, format
 * and range from the stored type and adds fixed cost text for each known type.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class InterruptItem extends class_1792 {

    private final InterruptEngine.InterruptType type;

    public InterruptItem(class_1792.class_1793 settings, InterruptEngine.InterruptType type) {
        // method_7889(1) is applied to whatever settings the caller passes, so every interrupt
        // item gets it even when ModItems hands in bare settings.
        super(settings.method_7889(1));
        this.type = type;
    }

    public InterruptEngine.InterruptType getType() {
        return type;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // The instanceof pattern both narrows the world for executeInterrupt and skips any world
        // that is not a class_3218, even when method_8608 is false.
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            boolean executed = InterruptEngine.executeInterrupt(serverWorld, user, this.type);

            if (executed) {
                // COUNTERSPELL gets 300; KICK, PUMMEL and any other type get 240.
                int cdTicks = (this.type == InterruptEngine.InterruptType.COUNTERSPELL) ? 300 : 240;
                user.method_7357().method_7906(this, cdTicks);
                return class_1271.method_22427(stack);
            }
        }
        // Reached on the client, on a non-class_3218 world, or when executeInterrupt returns
        // false; no cooldown is set then, so the item can be used again at once.
        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6⚡ Active Combat Interrupt").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("§7Type: ").method_10852(class_2561.method_43470(this.type.displayName).method_27692(this.type.format)));
        // The (int) cast drops any fraction, so a range of 7.5 would read "7 Blocks".
        tooltip.add(class_2561.method_43470("§7Range: §f" + (int) this.type.range + " Blocks"));

        // Format the dynamic resource costs and refunds
        if (this.type == InterruptEngine.InterruptType.COUNTERSPELL) {
            // These costs and rewards are literal text, not read from the type, so they change
            // only when this text is edited; a type outside these three shows no cost lines.
            tooltip.add(class_2561.method_43470("§b✦ Cost: 15 Mana"));
            tooltip.add(class_2561.method_43470("§a✔ On Kick: Restores +20 Mana"));
        } else if (this.type == InterruptEngine.InterruptType.KICK) {
            tooltip.add(class_2561.method_43470("§a⚡ Cost: 25 Energy"));
            tooltip.add(class_2561.method_43470("§a✔ On Kick: +2 Combo Points & +35 Energy"));
        } else if (this.type == InterruptEngine.InterruptType.PUMMEL) {
            tooltip.add(class_2561.method_43470("§c♨ Cost: 0 Rage"));
            tooltip.add(class_2561.method_43470("§a✔ On Kick: +30 Rage & Dazes Target (4s)"));
        }

        tooltip.add(class_2561.method_43470(""));
        tooltip.add(class_2561.method_43470("§e✦ Mechanics:").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470(" §c• Interrupts target cast/channel & cancels AOE hazards"));
        tooltip.add(class_2561.method_43470(" §c• Locks interrupted Spell School for 5.0 Seconds"));
    }
}
