// Stand-in for REI's DraggedAcceptorResult (the mod is not available here).
package me.shedaniel.rei.api.client.gui.drag;

public enum DraggedAcceptorResult {
    PASS, CONSUMED
}
