// Stand-in for MaLiLib's ButtonGeneric.
package fi.dy.masa.malilib.gui.button;

public class ButtonGeneric extends ButtonBase {
    public ButtonGeneric(int x, int y, int width, int height, String label) {
        // Width -1 estimates 6 px per character plus 10, whereas MaLiLib measures the label with
        // the game font.
        super(x, y, width == -1 ? label.length() * 6 + 10 : width, height, label);
    }
}
