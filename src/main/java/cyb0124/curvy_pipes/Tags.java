package cyb0124.curvy_pipes;

/**
 * Holds the build version, which neoforge.mods.toml repeats.
 */
public class Tags {
    private Tags() {}
    public static final String VERSION = "1.8.0";
}
