package net.dalsavik.spellengine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spellengine.client.engine.SpellRenderEngine;
import net.dalsavik.spellengine.item.ModItems;
import net.dalsavik.spellengine.item.SpellEngineTestWandItem.WandMode;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import standin.Game;
import standin.Launch;

/** What the spellengine tests share: starting a game, casting, creepers to aim at, a solid block, reading the client's visuals. */
public final class SpellTestKit {
    private SpellTestKit() {}

    /** A test plant: Fertilizable, and it records where it was grown (bone-meal) instead of growing. */
    public static final class Plant extends class_2248 implements class_2256 {
        public final List<class_2338> grown = new ArrayList<>();
        private final boolean fertilizable;

        public Plant(boolean fertilizable) {
            this.fertilizable = fertilizable;
        }

        @Override
        public boolean method_9651(class_1937 world, class_2338 pos, class_2680 state, boolean isClient) {
            return fertilizable;
        }

        @Override
        public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
            return true;
        }

        @Override
        public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            grown.add(pos);
        }
    }

    /** A started game whose client holds no spell visuals yet (they live in a static list that outlives a game). */
    public static Game start() {
        Game game = Launch.start();
        SpellRenderEngine.clear();
        return game;
    }

    /** The spell_test_wand set to a mode, as cycling would leave it. */
    public static class_1799 spellWand(WandMode mode) {
        class_1799 stack = new class_1799(ModItems.SPELL_TEST_WAND);
        WandMode.saveToNbt(stack, mode);
        return stack;
    }

    /** Puts the stack in the main hand and right-clicks once; the server's result. */
    public static class_1269 cast(Game game, class_1799 stack) {
        game.hold(class_1268.field_5808, stack);
        return game.useItem(class_1268.field_5808);
    }

    public static class_1269 cast(Game game, class_1792 wand) {
        return cast(game, new class_1799(wand));
    }

    /** A creeper with 100 health standing at the position. */
    public static class_1548 creeper(Game game, double x, double y, double z) {
        return creeper(game, x, y, z, 100.0f);
    }

    /** A creeper with that much health (and maximum health) standing at the position. */
    public static class_1548 creeper(Game game, double x, double y, double z, float health) {
        class_1548 creeper = class_1299.CREEPER.create(game.world());
        creeper.method_5859(x, y, z);
        creeper.setMaxHealth(health);
        creeper.method_6033(health);
        game.world().method_8649(creeper);
        return creeper;
    }

    /** A stone block at the position. */
    public static void solid(class_1937 world, int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
    }

    /** The world's entities of a class, in spawn order. */
    public static <T> List<T> all(class_1937 world, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : world.entities()) {
            if (type.isInstance(e)) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    /** Ticks until the entity has left its world (at most max ticks); the ticks it took. */
    public static int tickUntilGone(Game game, class_1297 entity, int max) {
        for (int n = 1; n <= max; n++) {
            game.tick(1);
            if (entity.method_31481()) {
                return n;
            }
        }
        throw new AssertionError(entity + " still there after " + max + " ticks");
    }

    /** The client's active spell visuals of a class (the render engine keeps them in a private list). */
    public static <T> List<T> visuals(Class<T> type) {
        try {
            Field f = SpellRenderEngine.class.getDeclaredField("INSTANCES");
            f.setAccessible(true);
            List<T> out = new ArrayList<>();
            for (Object o : (List<?>) f.get(null)) {
                if (type.isInstance(o)) {
                    out.add(type.cast(o));
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
