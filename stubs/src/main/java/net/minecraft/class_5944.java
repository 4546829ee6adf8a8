// Stand-in for Minecraft's ?.
package net.minecraft;

public class class_5944 {
}
