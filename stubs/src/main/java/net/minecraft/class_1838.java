// Stand-in for Minecraft's net.minecraft.item.ItemUsageContext.
package net.minecraft;

public class class_1838 {
    public class_1657 method_8036() { throw new UnsupportedOperationException("ItemUsageContext.getPlayer"); }
    public class_2338 method_8037() { throw new UnsupportedOperationException("ItemUsageContext.getBlockPos"); }
    public class_1799 method_8041() { throw new UnsupportedOperationException("ItemUsageContext.getStack"); }
    public class_1937 method_8045() { throw new UnsupportedOperationException("ItemUsageContext.getWorld"); }
}
