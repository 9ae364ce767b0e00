// Stand-in for Scena's ProcessingResult (the mod is not available here).
package com.communi.suggestu.scena.core.event;

public enum ProcessingResult {
    DENY, ALLOW, DEFAULT
}
