// Stand-in for Bukkit's Location.
package org.bukkit;

/**
 * Only y can change here; Bukkit's Location also has setX, setZ, yaw and pitch.
 */
public class Location {
    private final World world;
    private final double x, z;
    private double y;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
    public double getZ() { return z; }
    @Override public Location clone() { return new Location(world, x, y, z); }
}
