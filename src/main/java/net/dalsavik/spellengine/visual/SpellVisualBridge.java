/*
 * Routes spell visual requests from game code to one pluggable receiver: callers use the static
 * spawn and trigger methods, and each forwards its arguments unchanged to the VisualHandler
 * installed through setHandler. That handler lives in a single static field shared by every
 * caller, so the handler set last receives every later request. Until a handler is set, or after
 * it is reset to null, every forwarding method returns without doing anything, so callers never
 * need to check for a receiver themselves. Requests made before a handler is installed are
 * dropped, not queued, so the handler must be set before any effects are expected.
 */
package net.dalsavik.spellengine.visual;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * Bridge to allow common Minecraft Server code and game entities
 * to safely trigger client-side visual effects without directly importing
 * client-side classes (which would crash dedicated servers).
 */
public class SpellVisualBridge {
    /**
     * Null means no receiver. Each forwarding method reads this field on every call, so a new
     * setHandler takes effect from the next request onward.
     */
    private static VisualHandler handler = null;

    /**
     * Replaces any earlier handler outright, and passing null turns every forwarding method into a
     * no-op.
     */
    public static void setHandler(VisualHandler newHandler) {
        handler = newHandler;
    }

    public static void spawnFireball(class_1297 entity, int maxAge) {
        // The null check lets this run where no handler was installed; the request is then
        // skipped, and nothing tells the caller that it was.
        if (handler != null) handler.spawnFireball(entity, maxAge);
    }

    public static void spawnDetonationShockwave(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnDetonationShockwave(pos, blastRadius, duration);
    }

    /**
     * The archetype string is passed through without checking, so its accepted values are decided
     * by the handler alone.
     */
    public static void spawnBlackHole(class_1297 entity, int maxAge, String archetype) {
        if (handler != null) handler.spawnBlackHole(entity, maxAge, archetype);
    }

    public static void spawnBlackHoleDetonation(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnBlackHoleDetonation(pos, blastRadius, duration);
    }

    public static void spawnIceComet(class_1297 entity, int maxAge, String archetype) {
        if (handler != null) handler.spawnIceComet(entity, maxAge, archetype);
    }

    public static void spawnIceShatter(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnIceShatter(pos, blastRadius, duration);
    }

    public static void spawnMine(class_1297 entity, int maxAge, String archetype) {
        if (handler != null) handler.spawnMine(entity, maxAge, archetype);
    }

    public static void triggerMine(class_1297 entity) {
        // Unlike the spawn methods, this takes only the entity, with no duration or archetype to
        // forward.
        if (handler != null) handler.triggerMine(entity);
    }

    public static void spawnPlayerNova(class_243 pos, float blastRadius, int duration, String archetype) {
        if (handler != null) handler.spawnPlayerNova(pos, blastRadius, duration, archetype);
    }

    public static void spawnNatureMother(class_1297 entity, int maxAge, String archetype) {
        if (handler != null) handler.spawnNatureMother(entity, maxAge, archetype);
    }

    public static void spawnNatureBloom(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnNatureBloom(pos, blastRadius, duration);
    }

    public static void spawnPoisonOrb(class_1297 entity, int maxAge) {
        if (handler != null) handler.spawnPoisonOrb(entity, maxAge);
    }

    public static void spawnPoisonSludge(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnPoisonSludge(pos, blastRadius, duration);
    }

    public static void spawnHealingSanctuary(class_243 pos, float radius, int maxAge, String archetype) {
        if (handler != null) handler.spawnHealingSanctuary(pos, radius, maxAge, archetype);
    }

    public static void spawnNatureSpore(class_1297 entity, int maxAge) {
        if (handler != null) handler.spawnNatureSpore(entity, maxAge);
    }

    public static void spawnThunderArc(class_1297 entity, int maxAge, String archetype) {
        if (handler != null) handler.spawnThunderArc(entity, maxAge, archetype);
    }

    public static void spawnThunderclap(class_243 pos, float blastRadius, int duration) {
        if (handler != null) handler.spawnThunderclap(pos, blastRadius, duration);
    }

    /**
     * The same list object is handed to the handler, and an empty list is forwarded too; how many
     * points form a usable chain is up to the handler.
     */
    public static void spawnChainLightning(List<class_243> points, int duration, String archetype) {
        if (handler != null) handler.spawnChainLightning(points, duration, archetype);
    }

    public static void spawnCelestialAegis(class_1297 target, int duration, String archetype) {
        if (handler != null) handler.spawnCelestialAegis(target, duration, archetype);
    }

    /**
     * Neither delayTicks nor maxAge is range-checked here, so zero or negative values reach the
     * handler as given.
     */
    public static void spawnTargetedCalldown(class_243 pos, int delayTicks, int maxAge, String archetype) {
        if (handler != null) handler.spawnTargetedCalldown(pos, delayTicks, maxAge, archetype);
    }

    /**
     * Each method here matches one forwarding method above with identical parameters. A new effect
     * therefore needs a method here, a forwarding method above, and an implementation in every
     * handler.
     */
    public interface VisualHandler {
        void spawnFireball(class_1297 entity, int maxAge);
        void spawnDetonationShockwave(class_243 pos, float blastRadius, int duration);
        void spawnBlackHole(class_1297 entity, int maxAge, String archetype);
        void spawnBlackHoleDetonation(class_243 pos, float blastRadius, int duration);
        void spawnIceComet(class_1297 entity, int maxAge, String archetype);
        void spawnIceShatter(class_243 pos, float blastRadius, int duration);
        void spawnMine(class_1297 entity, int maxAge, String archetype);
        void triggerMine(class_1297 entity);
        void spawnPlayerNova(class_243 pos, float blastRadius, int duration, String archetype);
        void spawnNatureMother(class_1297 entity, int maxAge, String archetype);
        void spawnNatureBloom(class_243 pos, float blastRadius, int duration);
        void spawnPoisonOrb(class_1297 entity, int maxAge);
        void spawnPoisonSludge(class_243 pos, float blastRadius, int duration);
        void spawnHealingSanctuary(class_243 pos, float radius, int maxAge, String archetype);
        void spawnNatureSpore(class_1297 entity, int maxAge);
        void spawnThunderArc(class_1297 entity, int maxAge, String archetype);
        void spawnThunderclap(class_243 pos, float blastRadius, int duration);
        void spawnChainLightning(List<class_243> points, int duration, String archetype);
        void spawnCelestialAegis(class_1297 target, int duration, String archetype);
        void spawnTargetedCalldown(class_243 pos, int delayTicks, int maxAge, String archetype);
    }
}
