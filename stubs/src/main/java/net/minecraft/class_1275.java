// Stand-in for Minecraft's ?.
package net.minecraft;

public interface class_1275 {
    default class_2561 method_5476() { throw new UnsupportedOperationException("Nameable.getDisplayName"); }
    default class_2561 method_5477() { throw new UnsupportedOperationException("Nameable.getName"); }
}
