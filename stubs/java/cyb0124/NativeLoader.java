// Stand-in for the mod's loader library (cyb0124.NativeLoader); its C side is stubs/native/loader.c.
package cyb0124;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class NativeLoader {
    public static final String ARCH = System.getProperty("os.arch").equals("aarch64") ? "aarch64" : "x64";
    public static final boolean IS_WINDOWS = System.getProperty("os.name").startsWith("Windows");

    static {
        try {
            var url = NativeLoader.class.getResource("/libnativeloader.so");
            var path = url.getProtocol().equals("file") ? Path.of(url.toURI()) : Files.createTempFile("nativeloader", ".so");
            if (!url.getProtocol().equals("file")) {
                try (var in = url.openStream()) { Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING); }
                path.toFile().deleteOnExit();
            }
            System.load(path.toString());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static native long allocPagesRW(long size);

    public static native ByteBuffer wrapBuffer(long base, long size);

    public static native void setAndRunPagesRX(long base, long rxSize, long table, long entry, Object arg);
}
