// Stand-in for MaLiLib's ButtonBase.
package fi.dy.masa.malilib.gui.button;

public class ButtonBase {
    private final int x, y, width, height;
    private final String label;
    private boolean enabled = true;
    public IButtonActionListener listener;

    public ButtonBase(int x, int y, int width, int height, String label) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public String getDisplayString() { return label; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isMouseOver(int mx, int my) { return mx >= x && mx < x + width && my >= y && my < y + height; }
}
