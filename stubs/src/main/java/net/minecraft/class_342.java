// Stand-in for Minecraft's net.minecraft.client.gui.widget.TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) { super(x, y, width, height, text); }
    @Override public void renderButton(class_332 context, int mouseX, int mouseY, float delta) { throw new UnsupportedOperationException("TextFieldWidget.renderButton"); }
    public void method_1852(String a) { throw new UnsupportedOperationException("TextFieldWidget.setText"); }
    public void method_1858(boolean a) { throw new UnsupportedOperationException("TextFieldWidget.setDrawsBackground"); }
    public void method_1863(java.util.function.Consumer a) { throw new UnsupportedOperationException("TextFieldWidget.setChangedListener"); }
    public void method_1880(int a) { throw new UnsupportedOperationException("TextFieldWidget.setMaxLength"); }
    public void method_47404(class_2561 a) { throw new UnsupportedOperationException("TextFieldWidget.setPlaceholder"); }
}
