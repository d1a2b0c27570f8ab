// Stand-in for Minecraft's MouseHandler, which cannot be had here; only the members this mod calls.
package net.minecraft.client;

public class MouseHandler {
    private double xpos, ypos;
    private boolean grabbed = true;

    public double xpos() { return xpos; }
    public double ypos() { return ypos; }
    /** Where the host puts the cursor, in window pixels. */
    public void setPosition(double x, double y) { xpos = x; ypos = y; }
    public void releaseMouse() { grabbed = false; }
    public void grabMouse() { grabbed = true; }
}
