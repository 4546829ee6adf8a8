// Stand-in for Minecraft's net.minecraft.entity.LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Health (a tracked value, so client copies see it), status effects that tick down, hand stacks
 * and simple motion: each server tick the entity moves by its velocity, which then decays as in
 * air (no gravity, no ground). Dead non-players are discarded 20 ticks after death.
 */
public class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);

    private final Map<class_1291, class_1293> activeEffects = new LinkedHashMap<>();
    /** The attributes this entity has: its type's defaults (FabricDefaultAttributeRegistry), filled in the constructor. */
    private final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    private float maxHealth = 20.0f;
    private float absorptionAmount;
    private class_1799 mainHandStack = class_1799.field_8037;
    private class_1799 offHandStack = class_1799.field_8037;
    private class_1282 recentDamageSource;
    private float recentDamageAmount;
    private int deathTime;

    /** Set by swingHand; the stand-in never clears it. */
    public boolean handSwinging;
    public int swingCount;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        field_6011.method_12784(HEALTH, maxHealth);
        for (class_1320 attribute : FabricDefaultAttributeRegistry.defaultsOf(type).attributes()) {
            attributes.put(attribute, new class_1324(attribute));
        }
    }

    /** The attributes every living entity has. */
    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return new class_5132.class_5133().method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    // ---- held use (a bow drawn, a spell charged) ----------------------------------------------

    private class_1268 activeHand;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;

    /** Starts holding the hand's item in use, for its getMaxUseTime ticks (nothing when already using or the hand is empty). */
    public void method_6019(class_1268 hand) { // setCurrentHand
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            activeItemStack = stack;
            activeHand = hand;
            itemUseTimeLeft = stack.method_7909().method_7881(stack);
        }
    }

    public boolean method_6115() { // isUsingItem
        return !activeItemStack.method_7960();
    }

    /** Releases the item held in use: its onStoppedUsing runs with the ticks left. */
    public void stopUsingItem() {
        if (method_6115()) {
            class_1799 stack = activeItemStack;
            int left = itemUseTimeLeft;
            method_6021();
            stack.method_7909().method_7840(stack, method_37908(), this, left);
        }
    }

    /** Ends the use without releasing it: no onStoppedUsing. */
    public void method_6021() { // clearActiveItem
        activeItemStack = class_1799.field_8037;
        activeHand = null;
        itemUseTimeLeft = 0;
    }

    /** Each tick (both sides) while the hand still holds the item: usageTick, then one tick less; at 0 the use ends. */
    private void tickActiveItemStack() {
        if (!method_6115()) {
            return;
        }
        if (method_5998(activeHand) != activeItemStack) {
            method_6021();
            return;
        }
        activeItemStack.method_7909().method_7852(method_37908(), this, activeItemStack, itemUseTimeLeft);
        if (--itemUseTimeLeft <= 0) {
            method_6021();
        }
    }

    // ---- ticking --------------------------------------------------------------------------

    @Override
    public void method_5773() { // tick
        super.method_5773();
        tickActiveItemStack();
        if (method_37908().field_9236) {
            return;
        }
        tickStatusEffects();
        tickFreezing();
        tickMovement();
        if (method_29504()) {
            deathTime++;
            if (deathTime >= 20 && !(this instanceof class_1657)) {
                method_31472();
            }
        }
    }

    /**
     * Moves by the velocity, then damps it as air does (0.91 sideways, 0.98 up and down); tiny
     * values become 0. Levitation first steers the upward speed a fifth of the way towards
     * 0.05 per level each tick.
     */
    protected void tickMovement() {
        class_1293 levitation = activeEffects.get(class_1294.field_5902);
        if (levitation != null) {
            class_243 lv = method_18798();
            method_18800(lv.field_1352, lv.field_1351 + (0.05 * (levitation.method_5578() + 1) - lv.field_1351) * 0.2, lv.field_1350);
        }
        class_243 v = method_18798();
        if (v.method_1027() == 0) {
            return;
        }
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double vx = v.field_1352 * 0.91, vy = v.field_1351 * 0.98, vz = v.field_1350 * 0.91;
        method_18800(Math.abs(vx) < 0.003 ? 0 : vx, Math.abs(vy) < 0.003 ? 0 : vy, Math.abs(vz) < 0.003 ? 0 : vz);
    }

    /** The freeze counter thaws by 2 a tick; while frozen (140+) the entity takes 1 freeze damage every 40 ticks. */
    private void tickFreezing() {
        if (method_29504()) {
            return;
        }
        if (field_6012 % 40 == 0 && method_32314()) {
            method_5643(method_48923().method_48836(), 1.0f);
        }
        method_32317(Math.max(0, method_32312() - 2));
    }

    /**
     * Each effect acts on the ticks its level allows (regeneration heals 1 every 50 >> level
     * ticks, poison deals 1 magic every 25 >> level while health is above 1, wither 1 every
     * 40 >> level), then counts down and is removed when it runs out.
     */
    private void tickStatusEffects() {
        for (class_1293 inst : new ArrayList<>(activeEffects.values())) {
            class_1291 type = inst.method_5579();
            int amp = inst.method_5578();
            int duration = inst.method_5584();
            if (type == class_1294.field_5924) {
                if (appliesThisTick(50, amp, duration) && method_6032() < method_6063()) {
                    method_6025(1.0f);
                }
            } else if (type == class_1294.field_5899) {
                if (appliesThisTick(25, amp, duration) && method_6032() > 1.0f) {
                    method_5643(method_48923().method_48831(), 1.0f);
                }
            } else if (type == class_1294.field_5920) {
                if (appliesThisTick(40, amp, duration)) {
                    method_5643(method_48923().method_48832(), 1.0f);
                }
            }
            if (!inst.update()) {
                activeEffects.remove(type);
                onEffectRemoved(inst);
            }
        }
    }

    private static boolean appliesThisTick(int base, int amplifier, int duration) {
        int interval = base >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    // ---- health and damage ----------------------------------------------------------------

    public float method_6032() { // getHealth
        return field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) { // setHealth
        field_6011.method_12778(HEALTH, Math.max(0.0f, Math.min(health, method_6063())));
    }

    public float method_6063() { // getMaxHealth
        return maxHealth;
    }

    public void setMaxHealth(float maxHealth) {
        this.maxHealth = maxHealth;
        if (method_6032() > maxHealth) {
            method_6033(maxHealth);
        }
    }

    public void method_6025(float amount) { // heal
        if (method_6032() > 0.0f) {
            method_6033(method_6032() + amount);
        }
    }

    public boolean method_29504() { // isDead
        return method_6032() <= 0.0f;
    }

    @Override
    public boolean method_5805() { // isAlive
        return !method_31481() && method_6032() > 0.0f;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        absorptionAmount = Math.max(0.0f, amount);
    }

    /**
     * Server side only, not once dead, and not when an ALLOW_DAMAGE listener refuses. Resistance takes 20% off per level, absorption soaks
     * up what it can, the rest comes off health. No invulnerability ticks, armour or knockback.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_37908().field_9236 || method_29504() || method_31481()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        class_1293 resistance = activeEffects.get(class_1294.field_5907);
        if (resistance != null) {
            int reduction = (resistance.method_5578() + 1) * 5;
            amount = Math.max(amount * (25 - reduction) / 25.0f, 0.0f);
        }
        float beforeAbsorption = amount;
        amount = Math.max(amount - absorptionAmount, 0.0f);
        setAbsorptionAmount(absorptionAmount - (beforeAbsorption - amount));
        recentDamageSource = source;
        recentDamageAmount = amount;
        if (amount != 0.0f) {
            method_6033(method_6032() - amount);
        }
        return true;
    }

    /** The source of the last damage taken, or null. */
    public class_1282 getRecentDamageSource() {
        return recentDamageSource;
    }

    /** What the last damage took off health, after resistance and absorption. */
    public float getRecentDamageAmount() {
        return recentDamageAmount;
    }

    public boolean method_5999() { // isUndead
        return false;
    }

    // ---- attributes -----------------------------------------------------------------------

    /** This entity's instance of the attribute, or null when it has none. */
    public class_1324 method_5996(class_1320 attribute) { // getAttributeInstance
        return attributes.get(attribute);
    }

    /** The attribute's value; an entity without the attribute throws, as in Minecraft. */
    public double method_26825(class_1320 attribute) { // getAttributeValue
        class_1324 instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + class_7923.field_41190.method_10221(attribute));
        }
        return instance.method_6194();
    }

    // ---- status effects -------------------------------------------------------------------

    /**
     * Adds the effect, or upgrades the one of the same type when the new one is stronger or,
     * at the same level, lasts longer. True when something changed.
     */
    public boolean method_6092(class_1293 effect) { // addStatusEffect
        class_1291 type = effect.method_5579();
        class_1293 existing = activeEffects.get(type);
        if (existing == null) {
            activeEffects.put(type, effect);
            onEffectApplied(effect);
            return true;
        }
        boolean stronger = effect.method_5578() > existing.method_5578();
        boolean longer = effect.method_5578() == existing.method_5578() && effect.method_5584() > existing.method_5584();
        if (stronger || longer) {
            activeEffects.put(type, effect);
            onEffectRemoved(existing);
            onEffectApplied(effect);
            return true;
        }
        return false;
    }

    public boolean hasStatusEffect(class_1291 type) {
        return activeEffects.containsKey(type);
    }

    public class_1293 getStatusEffect(class_1291 type) {
        return activeEffects.get(type);
    }

    public boolean method_6016(class_1291 type) { // removeStatusEffect
        class_1293 removed = activeEffects.remove(type);
        if (removed != null) {
            onEffectRemoved(removed);
        }
        return removed != null;
    }

    public boolean method_6012() { // clearStatusEffects
        boolean any = false;
        for (class_1291 type : new ArrayList<>(activeEffects.keySet())) {
            any |= method_6016(type);
        }
        return any;
    }

    /** The active effects; a live view, so copy it before removing while iterating. */
    public Collection<class_1293> method_6026() { // getStatusEffects
        return activeEffects.values();
    }

    /** Absorption grants 4 extra hearts' worth per level while it lasts. */
    private void onEffectApplied(class_1293 effect) {
        if (effect.method_5579() == class_1294.field_5898) {
            setAbsorptionAmount(absorptionAmount + 4 * (effect.method_5578() + 1));
        }
    }

    private void onEffectRemoved(class_1293 effect) {
        if (effect.method_5579() == class_1294.field_5898) {
            setAbsorptionAmount(absorptionAmount - 4 * (effect.method_5578() + 1));
        }
    }

    // ---- hands ----------------------------------------------------------------------------

    public class_1799 method_5998(class_1268 hand) { // getStackInHand
        return hand == class_1268.field_5808 ? mainHandStack : offHandStack;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHandStack = stack;
        } else {
            offHandStack = stack;
        }
    }

    public class_1799 method_6047() { // getMainHandStack
        return mainHandStack;
    }

    public class_1799 method_6079() { // getOffHandStack
        return offHandStack;
    }

    public void method_6104(class_1268 hand) { // swingHand
        method_23667(hand, false);
    }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) { // swingHand
        handSwinging = true;
        swingCount++;
    }
}
