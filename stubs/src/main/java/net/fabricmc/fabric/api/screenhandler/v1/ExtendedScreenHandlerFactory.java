// Stand-in for Fabric API's ExtendedScreenHandlerFactory: a screen factory that writes extra data for the client's handler.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3908;

public interface ExtendedScreenHandlerFactory extends class_3908 {
    /** Written when the screen opens; the type's client factory reads it in the same order. */
    void writeScreenOpeningData(class_3222 player, class_2540 buf);
}
