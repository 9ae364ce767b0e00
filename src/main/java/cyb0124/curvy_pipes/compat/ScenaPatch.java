/*
 * Turns an event result name into a Scena ProcessingResult, matching only the exact upper-case
 * spellings listed.
 */
package cyb0124.curvy_pipes.compat;

import com.communi.suggestu.scena.core.event.ProcessingResult;

/**
 * Maps an event result name to a ProcessingResult.
 */
public class ScenaPatch {
    public static ProcessingResult fromForgeEvent(String event) {
        return switch (event) {
            case "DENY", "FALSE" -> ProcessingResult.DENY;
            case "ALLOW", "TRUE" -> ProcessingResult.ALLOW;
            // Any other string, lower-case names included, gives DEFAULT; a null string makes the
            // switch throw NullPointerException.
            default -> ProcessingResult.DEFAULT;
        };
    }
}
