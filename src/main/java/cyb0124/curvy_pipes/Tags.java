package cyb0124.curvy_pipes;

/**
 * Holds the build version used by the mod annotation.
 */
public class Tags {
    private Tags() {}
    public static final String VERSION = "1.8.0";
}
