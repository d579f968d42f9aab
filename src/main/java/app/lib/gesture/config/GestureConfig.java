package app.lib.gesture.config;

/**
 * The rules a drawn gesture follows: how many points it must join at least.
 */
public class GestureConfig {
    public int minPoints = 4;
}
