/*
 * Creates and registers spellforge and resonator blocks, their block items, the other mod items,
 * one spellforge block entity type and a creative tab, all under the temp_spell_testing namespace.
 * Item fields call register as the class initialises, in declaration order, while the blocks, the
 * block entity type, one rune item per RuneType and the tab wait for initialize(). ALL_ITEMS and
 * RUNES are shared state: register appends to ALL_ITEMS, the rune loop fills RUNES, and the tab
 * lambda and the gemcraft listener read RUNES only when their entries are built. As a result,
 * those lists show whatever RUNES holds at that time.
 */
package net.dalsavik.spelltesting.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.spelltesting.block.RunicResonatorBlock;
import net.dalsavik.spelltesting.block.SpellforgeBlock;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.dalsavik.spelltesting.rune.RuneItem;
import net.dalsavik.spelltesting.rune.RuneType;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    /**
     * Must stay declared above the first register(...) field: static fields initialise top to
     * bottom, and register adds to this list, which would otherwise still be null. It holds the
     * field items in declaration order, followed by the rune items added in initialize().
     */
    public static final List<class_1792> ALL_ITEMS = new ArrayList<>();
    /**
     * Keyed by RuneType.letter and empty until initialize() runs its rune loop; a repeated letter
     * would leave only the last item put for it.
     */
    public static final Map<Character, RuneItem> RUNES = new HashMap<>();

    // ── Spellforge Tier 1: Apprentice ──────────────────────────────────────────────
    public static final class_2248 SPELLFORGE_T1_BLOCK = new SpellforgeBlock(
            FabricBlockSettings.copyOf(class_2246.field_10340).luminance(5).strength(2.0f),
            SpellforgeTier.APPRENTICE
    );
    /**
     * The item is registered while the class initialises, but SPELLFORGE_T1_BLOCK is only
     * registered later in initialize(); the same split holds for every block item below.
     */
    public static final class_1792 SPELLFORGE_T1_ITEM = register("apprentice_spellforge", new class_1747(SPELLFORGE_T1_BLOCK, new class_1792.class_1793()));

    // ── Spellforge Tier 2: Adept ───────────────────────────────────────────────────
    public static final class_2248 SPELLFORGE_T2_BLOCK = new SpellforgeBlock(
            FabricBlockSettings.copyOf(class_2246.field_28888).luminance(7).strength(3.0f),
            SpellforgeTier.ADEPT
    );
    public static final class_1792 SPELLFORGE_T2_ITEM = register("adept_spellforge", new class_1747(SPELLFORGE_T2_BLOCK, new class_1792.class_1793()));

    // ── Spellforge Tier 3: Mage ───────────────────────────────────────────────────
    public static final class_2248 SPELLFORGE_T3_BLOCK = new SpellforgeBlock(
            FabricBlockSettings.copyOf(class_2246.field_10540).luminance(9).strength(4.0f),
            SpellforgeTier.MAGE
    );
    public static final class_1792 SPELLFORGE_T3_ITEM = register("mage_spellforge", new class_1747(SPELLFORGE_T3_BLOCK, new class_1792.class_1793()));

    // ── Spellforge Tier 4: Archmage ───────────────────────────────────────────────
    public static final class_2248 SPELLFORGE_T4_BLOCK = new SpellforgeBlock(
            FabricBlockSettings.copyOf(class_2246.field_22423).luminance(11).strength(5.0f),
            SpellforgeTier.ARCHMAGE
    );
    public static final class_1792 SPELLFORGE_T4_ITEM = register("archmage_spellforge", new class_1747(SPELLFORGE_T4_BLOCK, new class_1792.class_1793()));

    // ── Spellforge Tier 5: Transcendent ──────────────────────────────────────────
    public static final class_2248 SPELLFORGE_T5_BLOCK = new SpellforgeBlock(
            FabricBlockSettings.copyOf(class_2246.field_22108).luminance(15).strength(6.0f),
            SpellforgeTier.TRANSCENDENT
    );
    public static final class_1792 SPELLFORGE_T5_ITEM = register("transcendent_god_forge", new class_1747(SPELLFORGE_T5_BLOCK, new class_1792.class_1793()));

    // ── Spellforge Block Entity ───────────────────────────────────────────────────
    public static class_2591<SpellforgeBlockEntity> SPELLFORGE_BLOCK_ENTITY;

    public static final class_2248 RUNIC_RESONATOR_BLOCK = new RunicResonatorBlock(
            FabricBlockSettings.copyOf(class_2246.field_27159).luminance(10).strength(2.5f)
    );
    public static final class_1792 RUNIC_RESONATOR_ITEM = register(
            "runic_resonator",
            new class_1747(RUNIC_RESONATOR_BLOCK, new class_1792.class_1793())
    );

    /**
     * Most non-block items pass method_7889(1) in their own settings, whereas InterruptItem
     * applies it in its constructor, so the three interrupt fields below pass plain settings.
     */
    public static final class_1792 SYNTHESIZED_SPELL_GEM = register(
            "synthesized_spell_gem",
            new SynthesizedSpellItem(new class_1792.class_1793().method_7889(1))
    );

    // ── Global Combat Interrupts ──────────────────────────────────────────────────
    public static final class_1792 COUNTERSPELL_ITEM = register("counterspell", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.COUNTERSPELL));
    public static final class_1792 ROGUE_KICK_ITEM = register("rogue_kick", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.KICK));
    public static final class_1792 WARRIOR_PUMMEL_ITEM = register("warrior_pummel", new InterruptItem(new class_1792.class_1793(), InterruptEngine.InterruptType.PUMMEL));

    public static final class_1792 RUNIC_MEMORY_SLATE = register(
            "runic_memory_slate",
            new RunicSlateItem(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 RUNIC_GRIMOIRE = register(
            "runic_grimoire",
            new RunicGrimoireItem(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 RUNIC_STAFF = register(
            "runic_staff",
            new RunicStaffItem(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 RUNIC_LEXICON = register(
            "runic_lexicon",
            new RunicLexiconItem(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 SPELL_SHOWCASE_WAND = register(
            "spell_showcase_wand",
            new SpellShowcaseWandItem(new class_1792.class_1793().method_7889(1))
    );

    /**
     * Every blueprint field uses the same RunicBlueprintItem class; only the BlueprintPattern
     * constant and the id differ between them.
     */
    public static final class_1792 BLUEPRINT_SUN_GOD = register(
            "blueprint_sun_god",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SUN_GOD)
    );

    public static final class_1792 BLUEPRINT_HOLLOW_EYE = register(
            "blueprint_hollow_eye",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.HOLLOW_EYE)
    );

    public static final class_1792 BLUEPRINT_FOUR_AXIS = register(
            "blueprint_four_axis",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.FOUR_AXIS)
    );

    public static final class_1792 BLUEPRINT_OUROBOROS = register(
            "blueprint_ouroboros",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.OUROBOROS)
    );

    public static final class_1792 BLUEPRINT_CORRIDOR = register(
            "blueprint_corridor",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.CORRIDOR)
    );

    public static final class_1792 BLUEPRINT_SUPERNOVA = register(
            "blueprint_supernova",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SUPERNOVA)
    );

    public static final class_1792 BLUEPRINT_APPRENTICE = register(
            "blueprint_apprentice",
            new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.APPRENTICE_BINARY)
    );

    public static final class_1792 BLUEPRINT_MAGE_ARCANE_CLOAK = register("blueprint_mage_arcane_cloak", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.MAGE_ARCANE_CLOAK));
    public static final class_1792 BLUEPRINT_MAGE_MIRROR_DECOY = register("blueprint_mage_mirror_decoy", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.MAGE_MIRROR_DECOY));
    public static final class_1792 BLUEPRINT_ROGUE_VANISH = register("blueprint_rogue_vanish", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.ROGUE_VANISH));
    public static final class_1792 BLUEPRINT_SMOKE_SCREEN = register("blueprint_smoke_screen", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.SMOKE_SCREEN));
    public static final class_1792 BLUEPRINT_GHOST_STRIKE = register("blueprint_ghost_strike", new RunicBlueprintItem(new class_1792.class_1793().method_7889(1), RunicBlueprintItem.BlueprintPattern.GHOST_STRIKE));

    /**
     * Key under which initialize() registers ITEM_GROUP; its id is temp_spell_testing:general.
     */
    public static final class_5321<class_1761> TAB_KEY = class_5321.method_29179(
        class_7924.field_44688, new class_2960("temp_spell_testing", "general")
    );

    /**
     * Null until initialize() builds and assigns it.
     */
    public static class_1761 ITEM_GROUP;

    /**
     * Expects a single call: each call registers the same fixed identifiers again and builds a new
     * tab and a new block entity type.
     */
    public static void initialize() {
        // 1. Core Arena Tiers
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "apprentice_spellforge"), SPELLFORGE_T1_BLOCK);
        // Block paths match the paths their items were given in register, so each block and its
        // item share one identifier, for example temp_spell_testing:adept_spellforge.
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "adept_spellforge"), SPELLFORGE_T2_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "mage_spellforge"), SPELLFORGE_T3_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "archmage_spellforge"), SPELLFORGE_T4_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "transcendent_god_forge"), SPELLFORGE_T5_BLOCK);
        // The resonator is registered as a block but is not among the five blocks given to the
        // spellforge block entity type below.
        class_2378.method_10230(class_7923.field_41175, new class_2960("temp_spell_testing", "runic_resonator"), RUNIC_RESONATOR_BLOCK);

        // 2. Register Block Entity
        SPELLFORGE_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("temp_spell_testing", "spellforge"),
                FabricBlockEntityTypeBuilder.create(SpellforgeBlockEntity::new,
                        SPELLFORGE_T1_BLOCK, SPELLFORGE_T2_BLOCK, SPELLFORGE_T3_BLOCK, SPELLFORGE_T4_BLOCK, SPELLFORGE_T5_BLOCK
                ).build()
        );

        // 3. Register Individual Rune Items and Link into RUNES Map
        for (RuneType type : RuneType.values()) {
            // A RuneType whose letter is 'f' yields the item id temp_spell_testing:rune_f.
            String regName = "rune_" + type.letter;
            // Runes get method_7889(64) where the other items use 1; the cast relies on register
            // handing back the same RuneItem it was given.
            RuneItem item = (RuneItem) register(regName, new RuneItem(new class_1792.class_1793().method_7889(64), type));
            // Stored after register, so the map holds the registered instance that both tab loops
            // later read.
            RUNES.put(type.letter, item);
        }

        // 4. Construct Creative Inventory Tab
        ITEM_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(SPELLFORGE_T5_ITEM))
            .method_47321(class_2561.method_43470("Runic Spell Synthesis Sandbox"))
            .method_47317((displayContext, entries) -> {
                // This lambda runs whenever the tab's entries are built, not during initialize();
                // entries appear in the order added, so the fixed items come before the runes.
                entries.method_45421(SPELLFORGE_T1_ITEM);
                entries.method_45421(SPELLFORGE_T2_ITEM);
                entries.method_45421(SPELLFORGE_T3_ITEM);
                entries.method_45421(SPELLFORGE_T4_ITEM);
                entries.method_45421(SPELLFORGE_T5_ITEM);
                entries.method_45421(RUNIC_RESONATOR_ITEM);
                entries.method_45421(BLUEPRINT_SUN_GOD);
                entries.method_45421(BLUEPRINT_HOLLOW_EYE);
                entries.method_45421(BLUEPRINT_FOUR_AXIS);
                entries.method_45421(BLUEPRINT_OUROBOROS);
                entries.method_45421(BLUEPRINT_CORRIDOR);
                entries.method_45421(BLUEPRINT_SUPERNOVA);
                entries.method_45421(BLUEPRINT_APPRENTICE);
                entries.method_45421(SYNTHESIZED_SPELL_GEM);
                entries.method_45421(COUNTERSPELL_ITEM);
                entries.method_45421(ROGUE_KICK_ITEM);
                entries.method_45421(WARRIOR_PUMMEL_ITEM);
                entries.method_45421(RUNIC_STAFF);
                entries.method_45421(RUNIC_GRIMOIRE);
                entries.method_45421(RUNIC_MEMORY_SLATE);
                entries.method_45421(RUNIC_LEXICON);
                entries.method_45421(SPELL_SHOWCASE_WAND);

                // Runes follow the HashMap iteration order of their letter keys, which need not
                // match RuneType declaration order.
                for (RuneItem rune : RUNES.values()) {
                    entries.method_45421(rune);
                }
            })
            .method_47324();

        // The built group is kept in ITEM_GROUP first and then registered under TAB_KEY, so the
        // field and the registry refer to the same object.
        class_2378.method_39197(class_7923.field_44687, TAB_KEY, ITEM_GROUP);

        // ── Also list the showcase wand in a vanilla tab ───────
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(content -> content.method_45421(SPELL_SHOWCASE_WAND));

        // Also list the runes in the gemcraft tab
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960("dalsavik_gemcraft", "general")))
                .register(content -> {
                    // Adds the same rune items to a tab in the dalsavik_gemcraft namespace.
                    // The listener fires only when that tab's entries are built.
                    for (RuneItem rune : RUNES.values()) {
                        // RUNES is read when the listener runs, so it lists whatever the rune loop
                        // in initialize() has put there.
                        content.method_45421(rune);
                    }
                });
    }

    /**
     * Registers item as temp_spell_testing:name, appends the returned object to ALL_ITEMS and
     * returns it, so each field and each list entry refer to the registered instance.
     */
    private static class_1792 register(String name, class_1792 item) {
        class_1792 registeredItem = class_2378.method_10230(class_7923.field_41178, new class_2960("temp_spell_testing", name), item);
        ALL_ITEMS.add(registeredItem);
        return registeredItem;
    }
}
