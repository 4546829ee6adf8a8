/*
 * Defines the spellforge block, which carries a tier, creates a SpellforgeBlockEntity of that tier
 * and ticks it through the entity's static tick method. Using the block checks the held item in a
 * fixed order: a RunicBlueprintItem fills the entity's grid, a plain book is traded for a guide
 * book, and anything else opens the forge screen. The screen factory is built around the block
 * entity at the position and sends the tier and position to the client. When the block is replaced
 * by a different block, the entity's items are dropped into the world.
 */
package net.dalsavik.spelltesting.block;

import net.dalsavik.spelltesting.block.entity.SpellforgeBlockEntity;
import net.dalsavik.spelltesting.item.ModItems;
import net.dalsavik.spelltesting.item.RunicBlueprintItem;
import net.dalsavik.spelltesting.screen.SpellforgeScreenHandler;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SpellforgeBlock extends class_2237 implements class_2343 {
    public final SpellforgeTier tier;

    public SpellforgeBlock(class_4970.class_2251 settings, SpellforgeTier tier) {
        super(settings);
        // A null tier falls back to APPRENTICE, so the entity, screen and display name that read
        // this field never see null.
        this.tier = tier != null ? tier : SpellforgeTier.APPRENTICE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The block's tier is handed to the entity here, so each placed forge starts at its
        // block's tier rather than at the entity's default.
        return new SpellforgeBlockEntity(pos, state, tier);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns no ticker when the requested type is not the spellforge type, so the ticker
        // only ever sees a SpellforgeBlockEntity.
        return method_31618(type, ModItems.SPELLFORGE_BLOCK_ENTITY, (world1, pos1, state1, blockEntity) ->
                SpellforgeBlockEntity.tick(world1, pos1, state1, blockEntity));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7909() instanceof RunicBlueprintItem blueprint) {
            if (!world.field_9236) {
                class_2586 be = world.method_8321(pos);
                if (be instanceof SpellforgeBlockEntity spellforgeBE) {
                    // After populateMatrix changes the grid, method_5431 rebuilds the entity's
                    // cached synthesis and, on the server, sends a block update so clients see the
                    // new contents.
                    blueprint.populateMatrix(spellforgeBE, tier);
                    spellforgeBE.method_5431();
                    // Both the sound and the confirmation message sit inside this check, so
                    // neither happens unless the world is a class_3218.
                    if (world instanceof class_3218 sw) {
                        sw.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_15119, class_3419.field_15245, 1.4f, 1.2f);
                        player.method_7353(
                            class_2561.method_43470("\u00a76\u00a7l✦ SHOWCASE BLUEPRINT APPLIED: " + blueprint.pattern.title + "! ✦")
                                .method_27692(class_124.field_1065),
                            true
                        );
                    }
                }
            }
            // Returning here, before the book check and the screen, means a held blueprint never
            // opens the forge UI.
            return class_1269.field_5812;
        }

        // Trade the held book for the guide book, falling back to a plain book when the guide item is not registered
        if (stack.method_31574(class_1802.field_8529)) {
            if (!world.field_9236) {
                // In creative mode the held book is not consumed, but the guide book is still
                // given.
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }
                class_1799 guideBook = new class_1799(class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
                if (guideBook.method_7960()) guideBook = new class_1799(class_1802.field_8529);
                class_2487 nbt = new class_2487();
                // The key names the book the guide item should show; it is written even onto the
                // plain-book fallback.
                nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
                guideBook.method_7980(nbt);
                guideBook.method_7977(class_2561.method_43470("§d§lChronicles of the Ancient Realm").method_27692(class_124.field_1076));
                // If the inventory cannot take the stack, it is dropped at the player instead of
                // being lost.
                if (!player.method_31548().method_7394(guideBook)) {
                    player.method_7328(guideBook, false);
                }
                if (world instanceof class_3218 sw) {
                    sw.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), class_3417.field_15119, class_3419.field_15245, 1.5f, 1.2f);
                }
                player.method_7353(
                    class_2561.method_43470("§d§l✦ THE CHRONICLES OF THE ANCIENT REALM HAVE BEEN REVEALED! ✦")
                        .method_27692(class_124.field_1076),
                    true
                );
            }
            return class_1269.field_5812;
        }

        if (!world.field_9236) {
            // A null factory means no SpellforgeBlockEntity was found at the position, and then no
            // screen opens.
            class_3908 screenHandlerFactory = method_17454(state, world, pos);
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        if (be instanceof SpellforgeBlockEntity spellforgeBE) {
            return new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
                    // The tier is written before the position, so whatever reads this buffer on
                    // the client must read them in the same order.
                    buf.method_10817(tier);
                    buf.method_10807(pos);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43470(tier.displayName);
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    // The menu uses the spellforgeBE, world and pos captured when the factory was
                    // built, so it works on the entity found at that moment.
                    return new SpellforgeScreenHandler(syncId, playerInventory, tier, spellforgeBE, world, pos);
                }
            };
        }
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to a different block runs this body; a state change within the same block
        // keeps the entity and its items. The super call is inside the same check.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof SpellforgeBlockEntity spellforgeBE) {
                // Every stored stack is scattered at the position before method_8455 notifies the
                // world of the change for this block.
                class_1264.method_5451(world, pos, spellforgeBE);
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
