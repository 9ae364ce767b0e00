// Stand-in for Architectury's CompoundEventResult (the mod is not available here).
package dev.architectury.event;

public record CompoundEventResult<T>(boolean interruptsFurtherEvaluation, T object) {
    public static <T> CompoundEventResult<T> pass() { return new CompoundEventResult<>(false, null); }

    public static <T> CompoundEventResult<T> interruptTrue(T object) { return new CompoundEventResult<>(true, object); }
}
