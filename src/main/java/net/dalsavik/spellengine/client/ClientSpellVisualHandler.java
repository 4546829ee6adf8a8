/*
 * Turns each visual request that arrives through SpellVisualBridge into a new visual instance and
 * passes it to SpellRenderEngine.spawn. Most methods are a single pass-through: maxAge, duration,
 * radius and archetype go to the instance constructor unchanged, with no checks or clamping. Runic
 * mines are the exception. The handler keeps its own map from entity id to mine visual, so that a
 * later triggerMine call can reach a visual spawned earlier. That map lives on the one instance
 * that initialize installs.
 */
package net.dalsavik.spellengine.client;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.client.visual.BlackHoleDetonationVisualInstance;
import net.dalsavik.spellengine.client.visual.BlackHoleVisualInstance;
import net.dalsavik.spellengine.client.visual.CelestialAegisVisualInstance;
import net.dalsavik.spellengine.client.visual.ChainLightningVisualInstance;
import net.dalsavik.spellengine.client.visual.DetonationShockwaveVisualInstance;
import net.dalsavik.spellengine.client.visual.FireballVisualInstance;
import net.dalsavik.spellengine.client.visual.HealingSanctuaryVisualInstance;
import net.dalsavik.spellengine.client.visual.IceCometVisualInstance;
import net.dalsavik.spellengine.client.visual.IceShatterVisualInstance;
import net.dalsavik.spellengine.client.visual.NatureBloomVisualInstance;
import net.dalsavik.spellengine.client.visual.NatureMotherVisualInstance;
import net.dalsavik.spellengine.client.visual.NatureSporeVisualInstance;
import net.dalsavik.spellengine.client.visual.PlayerNovaVisualInstance;
import net.dalsavik.spellengine.client.visual.PoisonOrbVisualInstance;
import net.dalsavik.spellengine.client.visual.PoisonSludgeVisualInstance;
import net.dalsavik.spellengine.client.visual.RunicMineVisualInstance;
import net.dalsavik.spellengine.client.visual.TargetedCalldownVisualInstance;
import net.dalsavik.spellengine.client.visual.ThunderArcVisualInstance;
import net.dalsavik.spellengine.client.visual.ThunderclapVisualInstance;
import net.dalsavik.spellengine.visual.SpellVisualBridge;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * Client-side implementation of SpellVisualBridge.VisualHandler.
 * Maps server-fired visual events to concrete SpellVisualInstance subclasses
 * spawned into SpellRenderEngine.
 *
 * Installed once from SpellEngineClient.onInitializeClient().
 */
@Environment(EnvType.CLIENT)
public class ClientSpellVisualHandler implements SpellVisualBridge.VisualHandler {

    /** Call once during client init to install the bridge handler. */
    public static void initialize() {
        // Each call builds a new handler with an empty mineVisuals map, so mines recorded by an
        // earlier handler cannot be triggered through the new one.
        SpellVisualBridge.setHandler(new ClientSpellVisualHandler());
    }

    // ── Fireball ─────────────────────────────────────────────────────────────

    @Override
    public void spawnFireball(class_1297 entity, int maxAge) {
        // Entity-based visuals receive the class_1297 itself rather than a position, and a null
        // entity goes to the constructor as is.
        SpellRenderEngine.spawn(new FireballVisualInstance(entity, maxAge));
    }

    // ── Detonation ───────────────────────────────────────────────────────────

    @Override
    public void spawnDetonationShockwave(class_243 pos, float blastRadius, int duration) {
        // Position-based effects get a fixed class_243 plus a radius and a duration, with nothing
        // tied to an entity.
        SpellRenderEngine.spawn(new DetonationShockwaveVisualInstance(pos, blastRadius, duration));
    }

    // ── Gravity ──────────────────────────────────────────────────────────────

    @Override
    public void spawnBlackHole(class_1297 entity, int maxAge, String archetype) {
        SpellRenderEngine.spawn(new BlackHoleVisualInstance(entity, maxAge, archetype));
    }

    @Override
    public void spawnBlackHoleDetonation(class_243 pos, float blastRadius, int duration) {
        SpellRenderEngine.spawn(new BlackHoleDetonationVisualInstance(pos, blastRadius, duration));
    }

    // ── Ice Comet ────────────────────────────────────────────────────────────

    @Override
    public void spawnIceComet(class_1297 entity, int maxAge, String archetype) {
        SpellRenderEngine.spawn(new IceCometVisualInstance(entity, maxAge, archetype));
    }

    @Override
    public void spawnIceShatter(class_243 pos, float blastRadius, int duration) {
        SpellRenderEngine.spawn(new IceShatterVisualInstance(pos, blastRadius, duration));
    }

    // ── Runic Mine ───────────────────────────────────────────────────────────

    // Track mine visuals by entity ID so we can trigger them on detonation
    private final Map<Integer, RunicMineVisualInstance> mineVisuals =
            new ConcurrentHashMap<>();

    /**
     * Mine visuals are keyed by the entity's method_5628 value so triggerMine can find them later.
     * A second mine with the same key replaces the earlier mapping. A detonated mine's visual is
     * dropped by triggerMine, and an expired one's when the next mine is spawned.
     */
    @Override
    public void spawnMine(class_1297 entity, int maxAge, String archetype) {
        // Each purge scans every entry. removeIf on the values view deletes the matching map
        // entries themselves.
        mineVisuals.values().removeIf(RunicMineVisualInstance::isExpired);
        RunicMineVisualInstance visual = new RunicMineVisualInstance(entity, maxAge, archetype);
        // With a null entity the visual is still spawned but never recorded, so triggerMine has no
        // way to reach it.
        if (entity != null) mineVisuals.put(entity.method_5628(), visual);
        // The mapping is in place before spawn, so a triggerMine that follows this call finds it.
        SpellRenderEngine.spawn(visual);
    }

    @Override
    public void triggerMine(class_1297 entity) {
        if (entity != null) {
            // remove rather than get: a second trigger for the same id finds nothing and does
            // nothing. The same holds for an id that was never recorded or was already purged.
            RunicMineVisualInstance v = mineVisuals.remove(entity.method_5628());
            if (v != null) v.setTriggered();
        }
    }

    // ── Player Nova ──────────────────────────────────────────────────────────

    @Override
    public void spawnPlayerNova(class_243 pos, float radius, int duration, String archetype) {
        // Builds the same instance the S2C_PLAYER_NOVA receiver builds. archetype is passed on as
        // an opaque string that this handler never inspects.
        SpellRenderEngine.spawn(new PlayerNovaVisualInstance(pos, radius, duration, archetype));
    }

    // ── Nature ───────────────────────────────────────────────────────────────

    @Override
    public void spawnNatureMother(class_1297 entity, int maxAge, String archetype) {
        SpellRenderEngine.spawn(new NatureMotherVisualInstance(entity, maxAge, archetype));
    }

    @Override
    public void spawnNatureBloom(class_243 pos, float blastRadius, int duration) {
        SpellRenderEngine.spawn(new NatureBloomVisualInstance(pos, blastRadius, duration));
    }

    // ── Toxin ────────────────────────────────────────────────────────────────

    @Override
    public void spawnPoisonOrb(class_1297 entity, int maxAge) {
        SpellRenderEngine.spawn(new PoisonOrbVisualInstance(entity, maxAge));
    }

    @Override
    public void spawnPoisonSludge(class_243 pos, float blastRadius, int duration) {
        SpellRenderEngine.spawn(new PoisonSludgeVisualInstance(pos, blastRadius, duration));
    }

    // ── Healing Sanctuary / Nature Spore ─────────────────────────────────────

    @Override
    public void spawnHealingSanctuary(class_243 pos, float radius, int maxAge, String archetype) {
        // Takes a radius and a maxAge, where most position-based effects take a blast radius and a
        // duration. Both go to the constructor unchanged.
        SpellRenderEngine.spawn(new HealingSanctuaryVisualInstance(pos, radius, maxAge, archetype));
    }

    @Override
    public void spawnNatureSpore(class_1297 entity, int maxAge) {
        SpellRenderEngine.spawn(new NatureSporeVisualInstance(entity, maxAge));
    }

    // ── Thunder ──────────────────────────────────────────────────────────────

    @Override
    public void spawnThunderArc(class_1297 entity, int maxAge, String archetype) {
        SpellRenderEngine.spawn(new ThunderArcVisualInstance(entity, maxAge, archetype));
    }

    @Override
    public void spawnThunderclap(class_243 pos, float blastRadius, int duration) {
        SpellRenderEngine.spawn(new ThunderclapVisualInstance(pos, blastRadius, duration));
    }

    @Override
    public void spawnChainLightning(List<class_243> points, int duration, String archetype) {
        // Builds the same instance type as the S2C_CHAIN_LIGHTNING receiver, which fixes the
        // duration at 12 instead of taking it as an argument.
        SpellRenderEngine.spawn(new ChainLightningVisualInstance(points, duration, archetype));
    }

    // ── Celestial Aegis / Targeted Calldown ──────────────────────────────────

    @Override
    public void spawnCelestialAegis(class_1297 target, int duration, String archetype) {
        // Mirrors the S2C_CELESTIAL_AEGIS receiver, except that the receiver must first resolve
        // the target from an entity id.
        SpellRenderEngine.spawn(new CelestialAegisVisualInstance(target, duration, archetype));
    }

    @Override
    public void spawnTargetedCalldown(class_243 pos, int delayTicks, int maxAge, String archetype) {
        // delayTicks and maxAge are separate values passed to the constructor, and how they relate
        // is left to TargetedCalldownVisualInstance.
        SpellRenderEngine.spawn(new TargetedCalldownVisualInstance(pos, delayTicks, maxAge, archetype));
    }
}
