// Stand-in for Minecraft's net.minecraft.util.math.RotationAxis.
package net.minecraft;

import org.joml.Quaternionf;

// Its two methods keep their readable names in intermediary, and the code calls them so.
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad); // POSITIVE_X
    class_7833 field_40715 = rad -> new Quaternionf().rotationY(-rad); // NEGATIVE_Y
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad); // POSITIVE_Y
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad); // POSITIVE_Z

    Quaternionf rotation(float rad); // rotation

    default Quaternionf rotationDegrees(float deg) { // rotationDegrees
        return rotation((float) Math.toRadians(deg));
    }
}
