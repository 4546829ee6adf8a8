/*
 * Registers the mod's entity types as static final fields, each built with FabricEntityTypeBuilder
 * and registered into class_7923.field_41177 under the "dalsavik_spell_engine" namespace.
 * Registration runs in declaration order when the class is initialised. Every entry uses the same
 * spawn group, a tracking range of 128 blocks and an update rate of 1, and only the ids, factories
 * and sizes differ. The empty initialize() exists so that calling it loads the class and runs all
 * of these registrations.
 */
package net.dalsavik.spellengine.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * The two dimension values, 0.5 and 0.5, give the fireball the square box that the ice,
     * thunder and poison projectiles also use.
     */
    public static final class_1299<SpellEngineFireballEntity> FIREBALL = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "fireball"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineFireballEntity::new)
            .dimensions(class_4048.method_18385(0.5f, 0.5f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SpellEngineIceEntity> ICE_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "ice_projectile"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineIceEntity::new)
            .dimensions(class_4048.method_18385(0.5f, 0.5f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SpellEngineThunderEntity> THUNDER_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "thunder_projectile"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineThunderEntity::new)
            .dimensions(class_4048.method_18385(0.5f, 0.5f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Gets a 0.8 by 0.8 box, larger than the standard projectiles.
     */
    public static final class_1299<SpellEngineNatureMotherEntity> NATURE_MOTHER = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "nature_mother"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineNatureMotherEntity::new)
            .dimensions(class_4048.method_18385(0.8f, 0.8f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * At 0.3 by 0.3, the spore is the smallest entry.
     */
    public static final class_1299<SpellEngineSporeThornEntity> NATURE_SPORE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "nature_spore"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineSporeThornEntity::new)
            .dimensions(class_4048.method_18385(0.3f, 0.3f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SpellEnginePoisonEntity> POISON_PROJECTILE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "poison_projectile"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEnginePoisonEntity::new)
            .dimensions(class_4048.method_18385(0.5f, 0.5f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SpellEngineBlackHoleEntity> BLACK_HOLE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "black_hole"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineBlackHoleEntity::new)
            .dimensions(class_4048.method_18385(0.8f, 0.8f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * The mine's values, 0.8 and 0.3, make it flat, unlike the square boxes above.
     */
    public static final class_1299<SpellEngineMineEntity> RUNIC_MINE = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "runic_mine"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineMineEntity::new)
            .dimensions(class_4048.method_18385(0.8f, 0.3f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    public static final class_1299<SpellEngineSanctuaryEntity> HEALING_SANCTUARY = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "healing_sanctuary"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineSanctuaryEntity::new)
            .dimensions(class_4048.method_18385(1.0f, 0.3f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * The wind wall is by far the largest entry at 6.0 by 4.0, so its box covers a wide area.
     */
    public static final class_1299<SpellEngineWindwallEntity> WINDWALL = class_2378.method_10230(
        class_7923.field_41177,
        new class_2960("dalsavik_spell_engine", "windwall"),
        FabricEntityTypeBuilder.create(class_1311.field_17715, SpellEngineWindwallEntity::new)
            .dimensions(class_4048.method_18385(6.0f, 4.0f))
            .trackRangeBlocks(128)
            .trackedUpdateRate(1)
            .build()
    );

    /**
     * Calling this forces class initialisation, which registers every field above; it has no body
     * because the registration already runs in the static initialisers.
     */
    public static void initialize() {
    }
}
