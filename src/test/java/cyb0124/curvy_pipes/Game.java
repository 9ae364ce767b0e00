/*
 * Boots the mod once per JVM in a static initializer. It makes a temporary game directory, points
 * FML's paths at it, marks a fixed set of mod ids as loaded, constructs Mod on a private mod bus,
 * and then posts the registration, common-setup and payload events in order. Tests call start()
 * only to trigger that initializer. call() lets tests reach private members: it walks the class
 * chain for a member with the given name, and fits() keeps only candidates whose arity and boxed
 * argument types match.
 */
package cyb0124.curvy_pipes;

import java.lang.invoke.MethodType;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the mod once per test run the way NeoForge does, and calls members by name the way the
 * image does through JNI.
 */
public final class Game {
    /**
     * A private bus, separate from the global NeoForge bus, so lifecycle events posted by tests
     * reach only the listeners Mod registered on it.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final IEventBus BUS = NeoForge.EVENT_BUS;
    /**
     * Created once; the config files that tests read and write live under DIR/config.
     */
    public static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory("game");
            FMLPaths.loadAbsolutePaths(DIR);
            // These ids make mod-presence checks succeed; ClientTest temporarily removes "iris" to
            // exercise its absence.
            ModList.mods.addAll(List.of("curvy_pipes", "iris", "ae2", "computercraft", "gtceu", "jei", "roughlyenoughitems", "architectury", "emi"));
            // Mod must register its listeners before the posts below, or those events would find
            // no handlers.
            new Mod(MOD_BUS);
            // Each RegisterEvent carries the live built-in registry, so entries land where tests
            // later look them up by key.
            MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
            MOD_BUS.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
            MOD_BUS.post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
            MOD_BUS.post(new FMLCommonSetupEvent());
            MOD_BUS.post(new RegisterPayloadHandlersEvent());
        } catch (Exception e) {
            // A failure here leaves Game unusable, and every later use throws
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Empty on purpose: calling it forces class initialization, and the JVM runs the static block
     * only once.
     */
    public static void start() {}

    /**
     * Calls a method or constructor by name: static when self is a Class, "new" for a constructor.
     * Arguments must have the parameters' exact boxed types.
     */
    public static Object call(Object self, String name, Object... args) throws Throwable {
        var cls = self instanceof Class<?> c ? c : self.getClass();
        // Searches from the most-derived class upward and returns the first fitting member, so
        // overloads that both accept the arguments are ambiguous.
        for (var c = cls; c != null; c = c.getSuperclass()) {
            Executable[] members = name.equals("new") ? c.getDeclaredConstructors() : c.getDeclaredMethods();
            for (var m : members) {
                // && binds tighter than ||, so the name test applies only to methods; native
                // members are skipped.
                if (!name.equals("new") && !m.getName().equals(name) || Modifier.isNative(m.getModifiers()) || !fits(m.getParameterTypes(), args))
                    continue;
                m.setAccessible(true);
                try {
                    // A Class receiver means a static call, so invoke gets a null instance.
                    return m instanceof java.lang.reflect.Method method ? method.invoke(self instanceof Class ? null : self, args)
                            : ((java.lang.reflect.Constructor<?>) m).newInstance(args);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked code's own exception instead of the reflective wrapper.
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (var i = 0; i < types.length; i++)
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
                return false;
        return true;
    }
}
