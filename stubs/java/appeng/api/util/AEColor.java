// Stand-in for AE2's AEColor (the mod is not available here).
package appeng.api.util;

public enum AEColor {
    WHITE(0xF0F0F0), ORANGE(0xF08030), MAGENTA(0xC050C0), LIGHT_BLUE(0x60A0E0), YELLOW(0xF0D040), LIME(0x80D030),
    PINK(0xF090B0), GRAY(0x505050), LIGHT_GRAY(0xA0A0A0), CYAN(0x30A0A0), PURPLE(0x8040B0), BLUE(0x3050B0),
    BROWN(0x805030), GREEN(0x507020), RED(0xB03030), BLACK(0x202020), TRANSPARENT(0xB090E0);

    public final int whiteVariant;

    AEColor(int whiteVariant) {
        this.whiteVariant = whiteVariant;
    }
}
