/*
 * Makes a staff stack carry one spell gem, serialized under the SocketedGem tag key. The casting
 * paths (castSpellDirect and the per-tick and release overrides) each read the gem through
 * getSocketedGem. Each path builds a modified copy with createAmplifiedGem and passes that copy to
 * the gem's own SynthesizedSpellItem, so casting never writes to the staff's stored gem. The
 * hand-use override either swaps gems in and out of the socket while sneaking, or starts the hold
 * that leads to the tick and release calls. A sneaking player's hit calls castGroundSlam instead,
 * an area shockwave whose damage comes from the gem's BaseDamage or a fixed 18.
 */
package net.dalsavik.spelltesting.item;

import java.util.List;

import net.dalsavik.core.magic.ISpellCastableItem;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * RunicStaffItem: Focus weapon that holds a socketed spell gem.
 * Increases spell range and projectile velocity, reduces mana cost and
 * accelerates spell charging.
 * 
 * Also implements the direct trigger via `castSpellDirect`.
 */
public class RunicStaffItem extends class_1792 implements ISpellCastableItem {

    public RunicStaffItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // The tick and release overrides subtract the remaining ticks from this value to get how
        // long the staff has been held.
        return 72000; // Effectively unlimited casting duration
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    /**
     * Extracts the embedded Spell Gem ItemStack from the staff.
     */
    public static class_1799 getSocketedGem(class_1799 staff) {
        // Builds a new stack from the tag on every call, so edits to the returned gem do not reach
        // the staff until setSocketedGem writes them back; with no tag or no key the empty stack
        // comes back.
        class_2487 tag = staff.method_7969();
        if (tag != null && tag.method_10545("SocketedGem")) {
            return class_1799.method_7915(tag.method_10562("SocketedGem"));
        }
        return class_1799.field_8037;
    }

    /**
     * Embeds or removes the Spell Gem into/from the staff.
     */
    public static void setSocketedGem(class_1799 staff, class_1799 gem) {
        class_2487 tag = staff.method_7948();
        // Null or empty input removes the key instead of storing an empty compound, which keeps
        // the presence test in getSocketedGem meaningful.
        if (gem == null || gem.method_7960()) {
            tag.method_10551("SocketedGem");
        } else {
            class_2487 gTag = new class_2487();
            gem.method_7953(gTag);
            // Overwrites any gem already stored without handing it back, so callers must take out
            // the old gem first, as the hand-use override does.
            tag.method_10566("SocketedGem", gTag);
        }
    }

    /**
     * Creates a copy of the socketed gem with 50% more range, +0.5 projectile speed,
     * +0.2 mana efficiency and 20% lower mana cost.
     */
    public static class_1799 createAmplifiedGem(class_1799 gem) {
        // Null or empty input yields the empty stack rather than a copy.
        if (gem == null || gem.method_7960()) return class_1799.field_8037;
        
        class_1799 amplified = gem.method_7972(); // Copy the physical ItemStack
        class_2487 tag = amplified.method_7969();
        // A gem without SpellName comes back as an unchanged copy.
        if (tag != null && tag.method_10545("SpellName")) {
            // Amplify Range & Velocity: multiply by 1.5 (+50%)
            float range = tag.method_10583("Range");
            // A Range of 10 becomes 15.
            tag.method_10548("Range", range * 1.5f);
            
            float projSpeed = tag.method_10583("ProjectileSpeedBonus");
            // Additive, not scaled: a bonus of 0.3 becomes 0.8.
            tag.method_10548("ProjectileSpeedBonus", projSpeed + 0.5f);
            
            // Reduce Mana Cost by 20%
            float efficiency = tag.method_10583("ManaEfficiency");
            // An efficiency of 0.5 becomes 0.7, while 0.7 would reach 0.9 and is clamped to 0.85.
            tag.method_10548("ManaEfficiency", Math.min(0.85f, efficiency + 0.2f)); // Cap at 85%
            
            if (tag.method_10545("ManaCost")) {
                int mana = tag.method_10550("ManaCost");
                // The int cast truncates, then the floor of 1 applies: 25 becomes 20, 3 becomes 2
                // (2.4 truncated), and 1 stays 1, so a cost never reaches zero. The tooltip
                // repeats this formula, so change both together.
                tag.method_10569("ManaCost", Math.max(1, (int)(mana * 0.8f)));
            }
            
            // Note: Charging speed acceleration is applied during method_7852
        }
        return amplified;
    }

    @Override
    public boolean castSpellDirect(class_1657 player, class_1799 stack, int slot) {
        class_1799 gem = getSocketedGem(stack);
        // Only a gem whose item is a SynthesizedSpellItem can cast; any other socketed item falls
        // through to the failure message and a false result.
        if (!gem.method_7960() && gem.method_7909() instanceof SynthesizedSpellItem spellItem) {
            class_1799 amplifiedGem = createAmplifiedGem(gem);
            // The gem's own castDirect result is returned unchanged.
            return spellItem.castDirect(player, amplifiedGem, slot);
        }
        player.method_7353(class_2561.method_43470("§7[Runic Staff] §cNo spell gem socketed! Insert a spell gem first.").method_27692(class_124.field_1061), true);
        player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.8f);
        return false;
    }

    /**
     * Casts a Staff Ground Slam when a sneaking player hits an entity with the staff.
     * Creates a shockwave that knocks nearby entities up and deals heavy damage.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // All three conditions are needed: a player attacker, sneaking, and a class_3218 world;
        // any other hit keeps the superclass behaviour.
        if (attacker instanceof class_1657 player && attacker.method_5715() && attacker.method_37908() instanceof class_3218 sw) {
            castGroundSlam(sw, player, stack);
            // Slam hits return true without calling the superclass.
            return true;
        }
        return super.method_7873(stack, target, attacker);
    }

    private static void castGroundSlam(class_3218 world, class_1657 user, class_1799 staff) {
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 0.6f);
        
        // Three separate radii are used: 6.5 for the broadcast, 5.0 for the earth interaction, and
        // the box below for damage.
        SpellEngineNetwork.broadcastPlayerNova(world, user.method_19538(), 6.5f, 18);
        
        // Earth interaction around the player
        SpellWorldInteractions.applyEarthInteraction(world, user.method_19538(), 5.0f, user);
        
        // Damage and knock up every living entity in range
        float baseDmg = 18.0f;
        class_1799 gem = getSocketedGem(staff);
        if (!gem.method_7960() && gem.method_7969() != null && gem.method_7969().method_10545("BaseDamage")) {
            // A gem with BaseDamage 10 gives 13; a gem without the key, or an empty socket, keeps
            // the fixed 18.
            baseDmg = gem.method_7969().method_10583("BaseDamage") * 1.3f; // 30% above the gem's base damage
        }

        // The 8.0, 2.0, 8.0 offsets set the reach of the damage box; the tooltip quotes 8m, so
        // keep the two in step.
        class_238 box = user.method_5829().method_1009(8.0, 2.0, 8.0);
        // The filter leaves out the caster and keeps only entities passing method_5805, so the
        // slam does not hit its own user.
        List<class_1309> targets = world.method_8390(class_1309.class, box, e -> e != user && e.method_5805());
        for (class_1309 t : targets) {
            t.method_5643(user.method_48923().method_48815(user, user), baseDmg);
            t.method_18800(0.0, 0.9, 0.0); // Knockup
            t.field_6037 = true;
        }
        
        // The int cast truncates, so a damage of 13.5 is shown as 13.
        user.method_7353(class_2561.method_43470("§6✹ Staff Ground Slam! " + (int)baseDmg + " AOE Shockwave!").method_27692(class_124.field_1065), true);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 staff = user.method_5998(hand);
        
        // Sneak + Right-Click: socket the offhand gem or eject the socketed one
        if (user.method_5715()) {
            class_1799 offhand = user.method_6079();
            class_1799 socketed = getSocketedGem(staff);
            
            // Only main-hand use can socket; the previous gem is already held in socketed, because
            // it was read before this write.
            if (hand == class_1268.field_5808 && !offhand.method_7960() && offhand.method_7909() instanceof SynthesizedSpellItem) {
                // Insert offhand gem
                setSocketedGem(staff, offhand.method_46651(1));
                if (!user.method_7337()) {
                    offhand.method_7934(1);
                }
                // A gem already in the socket goes back to the inventory, or is dropped if full.
                if (!socketed.method_7960() && !user.method_7270(socketed)) {
                    user.method_7328(socketed, false);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_15119, class_3419.field_15248, 1.2f, 1.4f);
                user.method_7353(class_2561.method_43470("§6✨ Spell Gem securely socketed into Runic Staff!").method_27692(class_124.field_1065), true);
                return class_1271.method_29237(staff, world.method_8608());
            } else if (hand == class_1268.field_5808 && offhand.method_7960() && !socketed.method_7960()) {
                // Eject socketed gem into the inventory, or drop it if full
                setSocketedGem(staff, class_1799.field_8037);
                if (!user.method_7270(socketed)) {
                    user.method_7328(socketed, false);
                }
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14761, class_3419.field_15248, 1.0f, 1.2f);
                user.method_7353(class_2561.method_43470("§e○ Spell Gem unsocketed from Runic Staff.").method_27692(class_124.field_1054), true);
                return class_1271.method_29237(staff, world.method_8608());
            }
        }

        // Hold to charge the socketed spell
        class_1799 gem = getSocketedGem(staff);
        // With no gem the hold is not started, and the hint is sent from one side only.
        if (gem.method_7960()) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("§7[Runic Staff] §8No spell gem socketed. Sneak + Right-Click with a spell gem in offhand to socket.").method_27692(class_124.field_1080), true);
            }
            return class_1271.method_22430(staff);
        }

        // Starting the hold leads to the tick and release overrides below, and each of them reads
        // the gem again.
        user.method_6019(hand);
        return class_1271.method_22428(staff);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        class_1799 gem = getSocketedGem(stack);
        if (!gem.method_7960() && gem.method_7909() instanceof SynthesizedSpellItem spellItem) {
            // Accelerate internal spell casting calculations: charging speed increased by 25% 
            int rawTicks = method_7881(stack) - remainingUseTicks;
            int acceleratedTicks = (int)(rawTicks * 1.25f);
            
            // To pass acceleration into generic wrappers, we scale virtual remainingUseTicks
            int syntheticRemainingTicks = method_7881(gem) - acceleratedTicks;
            
            // Tick the spell with an amplified copy of the gem
            class_1799 amplifiedGem = createAmplifiedGem(gem);
            spellItem.method_7852(world, user, amplifiedGem, syntheticRemainingTicks);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int timeLeft) {
        class_1799 gem = getSocketedGem(stack);
        if (!gem.method_7960() && gem.method_7909() instanceof SynthesizedSpellItem spellItem) {
            // Same conversion as the tick path, so the charge at release matches the last tick; a
            // release after 80 held ticks reaches the gem as 100.
            int rawTicks = method_7881(stack) - timeLeft;
            int acceleratedTicks = (int)(rawTicks * 1.25f);
            int syntheticTimeLeft = method_7881(gem) - acceleratedTicks;
            
            class_1799 amplifiedGem = createAmplifiedGem(gem);
            spellItem.method_7840(amplifiedGem, world, user, syntheticTimeLeft);
        }
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43470("§6[Arcane Runic Staff] §8• Spell Focus").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("§8Two-Handed Arcane Focus").method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("§fAmplifies socketed spell powers:").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(" §e▸ +50% Spell Range & Velocity").method_27692(class_124.field_1054));
        tooltip.add(class_2561.method_43470(" §b▸ -20% Mana Consumption").method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43470(" §a▸ +25% Faster Charge Rate").method_27692(class_124.field_1060));
        tooltip.add(class_2561.method_43473());

        class_1799 gem = getSocketedGem(stack);
        if (gem.method_7960()) {
            tooltip.add(class_2561.method_43470("§8[Socket: Empty Runic Matrix]").method_27692(class_124.field_1063));
            tooltip.add(class_2561.method_43470(" §7Sneak + Right-Click with Spell Gem in offhand to Socket").method_27692(class_124.field_1080));
        } else {
            class_2487 tag = gem.method_7969();
            // Each stat has a default for a missing key, so a gem without tag data still renders.
            String name = tag != null && tag.method_10545("SpellName") ? tag.method_10558("SpellName") : "Spell Gem";
            float baseDmg = tag != null && tag.method_10545("BaseDamage") ? tag.method_10583("BaseDamage") : 0.0f;
            float range = tag != null && tag.method_10545("Range") ? tag.method_10583("Range") : 0.0f;
            int mana = tag != null && tag.method_10545("ManaCost") ? tag.method_10550("ManaCost") : 0;
            
            tooltip.add(class_2561.method_43470("§8-------------------------"));
            tooltip.add(class_2561.method_43470("§e§lSOCKETED SPELL: §b" + name).method_27692(class_124.field_1075));
            // The range is scaled here again instead of coming from createAmplifiedGem, so a Range
            // of 10 shows as 15m; Power shows the unamplified value, and %% prints a literal
            // percent sign.
            tooltip.add(class_2561.method_43470(String.format(" §7▸ Power: §c%.0f §8| §7Range: §f%.0fm §e(+50%%)", baseDmg, range * 1.5f)));
            // Same truncation and floor as createAmplifiedGem: 25 shows as 20 MP, and a missing
            // ManaCost shows as 1 MP.
            tooltip.add(class_2561.method_43470(String.format(" §7▸ Mana Cost: §9✦ %d MP §a(-20%%)", Math.max(1, (int)(mana * 0.8f)))));
            tooltip.add(class_2561.method_43470("§8-------------------------"));
        }
        tooltip.add(class_2561.method_43470("§6Hold Right-Click: §eCast Amplified Spell (1.25x Charge Speed)"));
        tooltip.add(class_2561.method_43470("§cSneak + Left-Click: §eStaff Ground Slam (8m AOE Shockwave Knockup)"));
        // The eject hint depends only on a gem being socketed, while the eject branch also needs
        // an empty offhand.
        if (!gem.method_7960()) {
            tooltip.add(class_2561.method_43470("§7Sneak + Right-Click: §8Eject Socketed Gem").method_27692(class_124.field_1063));
        }
    }
}
