// Stand-in for Minecraft's net.minecraft.item.Item.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() { return maxCount; } // getMaxCount

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {} // appendTooltip

    /** Used on a block face (when the block itself did not take the click); PASS by default. */
    public class_1269 method_7884(class_1838 context) { // useOnBlock
        return class_1269.field_5811;
    }

    /** How long the item can be held in use, in ticks; 0: it is not a held-use item. */
    public int method_7881(class_1799 stack) { // getMaxUseTime
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) { // getUseAction
        return class_1839.NONE;
    }

    /** Each tick while held in use; remainingUseTicks counts down from getMaxUseTime. */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { // usageTick
    }

    /** Released before getMaxUseTime ran out. */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { // onStoppedUsing
    }

    /** The stack hit target in a melee attack; true when the hit counts for the item. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { // postHit
        return false;
    }

    public String method_7876() { // getTranslationKey
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); } // getName(stack)

    @Override
    public class_1792 method_8389() { return this; } // asItem

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).method_12832();
    }

    // Stand-in for Minecraft's net.minecraft.item.Item$Settings.
    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int maxCount) { // maxCount
            this.maxCount = maxCount;
            return this;
        }
    }
}
