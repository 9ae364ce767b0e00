package cyb0124.curvy_pipes;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLModIdMappingEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;

import cyb0124.NativeLoader;
import cyb0124.curvy_pipes.client.ClientHandler;
import cyb0124.curvy_pipes.common.CommonHandler;
import cyb0124.curvy_pipes.common.NetHandler;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.minecraftforge.common.MinecraftForge;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The version comes from Tags.VERSION, so that field has to stay a compile-time constant for the
 * annotation to accept it.
 */
@cpw.mods.fml.common.Mod(modid = Mod.NAMESPACE, name = "Curvy Pipes", version = Tags.VERSION)
public class Mod {
    public static final String NAMESPACE = "curvy_pipes";
    public static final boolean IS_CLIENT = FMLCommonHandler.instance().getSide().isClient();
    public static final Logger LOGGER = LogManager.getLogger(NAMESPACE);
    private static final NetHandler NET;
    static {NET = new NetHandler();}
    /**
     * Natives are loaded before the config and the handlers, ahead of anything that may call a
     * native method.
     */
    public Mod() throws Exception{
        loadNatives();
        CommonHandler.loadConfig();
        EventBus fmlBus = FMLCommonHandler.instance().bus();
        CommonHandler common = new CommonHandler();
        fmlBus.register(common);
        MinecraftForge.EVENT_BUS.register(common);
        if(IS_CLIENT){
            ClientHandler client = new ClientHandler();
            fmlBus.register(client);
            MinecraftForge.EVENT_BUS.register(client);
        }
    }
    @cpw.mods.fml.common.Mod.EventHandler
    public void onPreInit(FMLPreInitializationEvent evt){
        CommonHandler.onRegister();
        if(IS_CLIENT) ClientHandler.onRegister();
    }
    @cpw.mods.fml.common.Mod.EventHandler
    public void onIdMap(FMLModIdMappingEvent evt){CommonHandler.idMapped();}
    @cpw.mods.fml.common.Mod.EventHandler
    public void onInit(FMLInitializationEvent evt){CommonHandler.idMapped();}
    @cpw.mods.fml.common.Mod.EventHandler
    public void onPostInit(FMLPostInitializationEvent evt){CommonHandler.applyRecipes();}
    /**
     * The blob's last 4 bytes give len, the image size; bytes [0, len) are the image. After them
     * come 8-byte records (image offset, target offset), then a trailer of page count, table
     * offset, Windows-only entry offset, and len.
     */
    private void loadNatives() throws Exception{
        final byte[] blob;
        try(InputStream is = Mod.class.getResourceAsStream("/" + NativeLoader.ARCH + ".bin")){blob = IOUtils.toByteArray(is);}
        // Trailer and records are read big-endian, the ByteBuffer default.
        ByteBuffer srcBuf = ByteBuffer.wrap(blob, blob.length - 4, 4);
        final int len = srcBuf.getInt();
        long mem = NativeLoader.allocPagesRW(len);
        ByteBuffer dstBuf = NativeLoader.wrapBuffer(mem, len);
        // Patched addresses are written little-endian.
        dstBuf.order(ByteOrder.LITTLE_ENDIAN);
        dstBuf.put(blob, 0, len);
        srcBuf.position(len);
        // The trailer is 12 bytes, or 16 on Windows, so the loop stops exactly on it. Each record
        // stores mem + target as 8 bytes, e.g. mem 0x10000 and record (0x40, 0x200) puts 0x10200
        // at offset 0x40.
        while(srcBuf.remaining() > 16){
            dstBuf.position(srcBuf.getInt());
            dstBuf.putLong(mem + srcBuf.getInt());
        }
        // A page count of 3 gives 12288 bytes, counted from mem.
        final long rxSize = srcBuf.getInt() * 4096L;
        final long table = mem + srcBuf.getInt();
        // Off Windows, execution starts at the image's first byte.
        final long entry = NativeLoader.IS_WINDOWS ? mem + srcBuf.getInt() : mem;
        NativeLoader.setAndRunPagesRX(mem, rxSize, table, entry, this);
    }
}
