// Stand-in for JEI's IJeiRuntime (the mod is not available here).
package mezz.jei.api.runtime;

public interface IJeiRuntime {
}
