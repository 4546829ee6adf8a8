/*
 * Tracks per-entity, per-school spell lockouts as absolute world-time expiry ticks. They sit in a
 * static map keyed by entity UUID, then by the element's enum constant name. applySchoolLockout
 * writes an expiry; isSchoolLocked and getRemainingLockoutSeconds compare it with the entity's
 * current world time. clearLockouts drops an entity's whole entry.
 */
package net.dalsavik.spelltesting.interrupt;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.core.magic.MagicElement;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

public class SpellSchoolLockoutManager {

    /**
     * The maps are concurrent at both levels, so entries can be added and removed without outer
     * locking.
     */
    private static final Map<UUID, Map<String, Long>> LOCKOUTS = new ConcurrentHashMap<>();
    public static final long LOCKOUT_DURATION_TICKS = 100; // 5.0 seconds lockout

    public static void applySchoolLockout(class_1309 entity, MagicElement element) {
        if (entity == null || element == null) return;
        String school = element.name(); // Tracked by enum constant name
        // Reapplying overwrites the old expiry, so lockouts restart rather than stack. Example: at
        // tick 1000 the expiry is 1100.
        long expireTime = entity.method_37908().method_8510() + LOCKOUT_DURATION_TICKS;

        LOCKOUTS.computeIfAbsent(entity.method_5667(), k -> new ConcurrentHashMap<>())
                .put(school, expireTime);

        if (entity instanceof class_1657 player) {
            player.method_7353(class_2561.method_43470("§c§l⛔ " + element.name + " School LOCKED OUT for 5.0s!")
                    .method_27692(class_124.field_1061), true);
        }
    }

    public static boolean isSchoolLocked(class_1309 entity, MagicElement element) {
        if (entity == null || element == null) return false;
        Map<String, Long> entityLockouts = LOCKOUTS.get(entity.method_5667());
        if (entityLockouts == null) return false;

        Long expireTime = entityLockouts.get(element.name());
        if (expireTime == null) return false;

        // A lockout ends on its expiry tick: expiry 1100 is locked at 1099 and free at 1100.
        // Expired entries are pruned here, and an empty inner map is removed too.
        if (entity.method_37908().method_8510() >= expireTime) {
            // Expired lockout, clean up
            entityLockouts.remove(element.name());
            if (entityLockouts.isEmpty()) {
                LOCKOUTS.remove(entity.method_5667());
            }
            return false;
        }

        return true;
    }

    public static float getRemainingLockoutSeconds(class_1309 entity, MagicElement element) {
        if (entity == null || element == null) return 0.0f;
        Map<String, Long> entityLockouts = LOCKOUTS.get(entity.method_5667());
        if (entityLockouts == null) return 0.0f;

        Long expireTime = entityLockouts.get(element.name());
        if (expireTime == null) return 0.0f;

        long diff = expireTime - entity.method_37908().method_8510();
        // Ticks become seconds at 20 per second, so 30 ticks left gives 1.5. This read never
        // prunes an entry.
        return diff > 0 ? (diff / 20.0f) : 0.0f;
    }

    public static void clearLockouts(class_1309 entity) {
        if (entity != null) {
            LOCKOUTS.remove(entity.method_5667());
        }
    }
}
