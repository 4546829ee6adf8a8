// Stand-in for Minecraft's net.minecraft.client.gui.screen.ingame.HandledScreen.
package net.minecraft;

/**
 * A screen over a screen handler: a panel of backgroundWidth x backgroundHeight centred at (x, y)
 * with the handler's enabled slots on it. A click on a slot (or outside the panel: slot -999)
 * goes through client.clickSlot to both sides' handlers.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    public final T field_2797; // handler
    public final class_2561 playerInventoryTitle; // playerInventoryTitle
    public int field_2792 = 176; // backgroundWidth
    public int field_2779 = 166; // backgroundHeight
    public int field_25267 = 8; // titleX
    public int field_25268 = 6; // titleY
    public int field_25269 = 8; // playerInventoryTitleX
    public int field_25270 = field_2779 - 94; // playerInventoryTitleY
    public int field_2776; // x
    public int field_2800; // y
    protected class_1735 focusedSlot;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.playerInventoryTitle = class_2561.method_43471("container.inventory");
    }

    @Override
    protected void method_25426() { // init
        super.method_25426();
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    /** Background, children, the enabled slots' items (and the hovered one's highlight), foreground, then the cursor stack. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        focusedSlot = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (!slot.method_7682()) {
                continue;
            }
            int sx = field_2776 + slot.x;
            int sy = field_2800 + slot.y;
            context.method_51427(slot.method_7677(), sx, sy);
            context.method_51431(field_22793, slot.method_7677(), sx, sy);
            if (isPointOverSlot(slot, mouseX, mouseY)) {
                focusedSlot = slot;
                context.method_25294(sx, sy, sx + 16, sy + 16, 0x80FFFFFF);
            }
        }
        drawForeground(context, mouseX, mouseY);
        class_1799 cursor = field_2797.method_34255();
        if (!cursor.method_7960()) {
            context.method_51427(cursor, mouseX - 8, mouseY - 8);
            context.method_51431(field_22793, cursor, mouseX - 8, mouseY - 8);
        }
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY); // drawBackground

    /** The title and the player inventory's title. */
    protected void drawForeground(class_332 context, int mouseX, int mouseY) { // drawForeground
        context.method_51433(field_22793, field_22785.getString(), field_2776 + field_25267, field_2800 + field_25268, 0x404040, false);
        context.method_51433(field_22793, playerInventoryTitle.getString(), field_2776 + field_25269, field_2800 + field_25270, 0x404040, false);
    }

    /** The hovered slot's item tooltip, when nothing is on the cursor. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) { // drawMouseoverTooltip
        if (field_2797.method_34255().method_7960() && focusedSlot != null && focusedSlot.method_7681()) {
            context.method_51446(field_22793, focusedSlot.method_7677(), mouseX, mouseY);
        }
    }

    protected boolean isPointOverSlot(class_1735 slot, double mouseX, double mouseY) { // isPointOverSlot
        double px = mouseX - field_2776;
        double py = mouseY - field_2800;
        return px >= slot.x - 1 && px < slot.x + 17 && py >= slot.y - 1 && py < slot.y + 17;
    }

    /** The enabled slot under the point, or null. */
    public class_1735 getSlotAt(double mouseX, double mouseY) { // getSlotAt
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.method_7682() && isPointOverSlot(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /** Outside the panel's rectangle at (left, top). */
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) { // isClickOutsideBounds
        return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
    }

    /** Children first; else a click outside (-999: the cursor stack is thrown, even over a slot), or on a slot. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { // mouseClicked
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        class_1735 slot = getSlotAt(mouseX, mouseY);
        boolean outside = method_2381(mouseX, mouseY, field_2776, field_2800, button);
        int slotId = outside ? -999 : slot != null ? slot.id : -1;
        if (slotId != -1) {
            field_22787.clickSlot(field_2797.syncId, slotId, button, class_1703.SlotActionType.PICKUP);
        }
        return true;
    }

    /** Escape or the inventory key closes it. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { // keyPressed
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public void removed() { // removed
        if (field_22787.field_1724 != null) {
            field_2797.method_7595(field_22787.field_1724);
        }
    }

    /** The client player closes the handled screen (the server hears of it) and the screen goes. */
    @Override
    public void method_25419() { // close
        field_22787.field_1724.closeHandledScreen();
        super.method_25419();
    }
}
