// Stand-in for MaLiLib's GuiBase.
package fi.dy.masa.malilib.gui;

import fi.dy.masa.malilib.gui.button.ButtonBase;
import fi.dy.masa.malilib.gui.button.IButtonActionListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class GuiBase extends Screen {
    public final List<ButtonBase> buttons = new ArrayList<>();

    protected void init() { initGui(); }
    public void initGui() { buttons.clear(); }

    public void addButton(ButtonBase button, IButtonActionListener listener) {
        button.listener = listener;
        buttons.add(button);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        for (ButtonBase b : buttons) {
            if (b.isEnabled() && b.isMouseOver(mouseX, mouseY)) {
                b.listener.actionPerformedWithButton(b, mouseButton);
                return;
            }
        }
    }
}
