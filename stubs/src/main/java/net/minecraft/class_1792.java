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

    public String method_7876() { // getTranslationKey
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); } // getName

    public class_2561 method_7864(class_1799 stack) { return method_7848(); } // getName(stack)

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
