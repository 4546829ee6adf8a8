// Stand-in for Minecraft's net.minecraft.util.math.random.Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound); // nextInt
    double method_43058(); // nextDouble

    /**
     * Here backed by java.util.Random; Minecraft's create returns its own CheckedRandom generator.
     */
    static class_5819 method_43047() { return new Simple(new java.util.Random()); } // create

    // The stand-in's implementation: java.util.Random underneath.
    final class Simple implements class_5819 {
        private final java.util.Random random;

        Simple(java.util.Random random) {
            this.random = random;
        }

        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public double method_43058() { return random.nextDouble(); }
    }
}
