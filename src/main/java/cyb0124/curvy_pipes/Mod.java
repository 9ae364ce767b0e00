/*
 * Serves as the mod entry point: its constructor first loads a native code image bundled as a
 * per-architecture resource, then loads the config, then wires handlers onto the mod bus and the
 * game bus. Common handlers are registered on every side, while rendering, screen and client tick
 * handlers are added only on a physical client. The native image is copied into fresh pages and
 * patched with absolute addresses. It is then handed to NativeLoader to be switched to executable
 * and run with this instance.
 */
package cyb0124.curvy_pipes;

import cyb0124.NativeLoader;
import cyb0124.curvy_pipes.client.ClientHandler;
import cyb0124.curvy_pipes.client.ItemRenderer;
import cyb0124.curvy_pipes.common.CommonHandler;
import cyb0124.curvy_pipes.common.NetHandler;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The version comes from Tags.VERSION, which neoforge.mods.toml repeats.
 */
@net.neoforged.fml.common.Mod(Mod.NAMESPACE)
public class Mod {
    public static final String NAMESPACE = "curvy_pipes";
    /**
     * Read once at class init; it gates the client-only registrations in the constructor.
     */
    public static final boolean IS_CLIENT = FMLEnvironment.getDist().isClient();
    public static final Logger LOGGER = LogManager.getLogger(NAMESPACE);
    /**
     * Assigned once in the static block when the class is initialized, before any constructor
     * runs.
     */
    private static final NetHandler NET;
    static {NET = new NetHandler();}
    public Mod(IEventBus modBus) throws Exception{
        // Runs before anything else in the constructor, so the native image is in place before the
        // config load and before any listener is registered.
        loadNatives();
        CommonHandler.loadConfig();
        modBus.addListener(RegisterEvent.class, CommonHandler::onRegister);
        modBus.addListener(FMLCommonSetupEvent.class, CommonHandler::onCommonSetup);
        modBus.addListener(RegisterPayloadHandlersEvent.class, NetHandler::onRegister);
        var gameBus = NeoForge.EVENT_BUS;
        gameBus.addListener(LevelEvent.Load.class, CommonHandler::onLevelLoad);
        gameBus.addListener(LevelEvent.Unload.class, CommonHandler::onLevelUnload);
        gameBus.addListener(ChunkEvent.Load.class, CommonHandler::onChunkLoad);
        gameBus.addListener(ChunkEvent.Unload.class, CommonHandler::onChunkUnload);
        gameBus.addListener(ChunkWatchEvent.Watch.class, CommonHandler::onChunkWatch);
        gameBus.addListener(ChunkWatchEvent.UnWatch.class, CommonHandler::onChunkUnwatch);
        gameBus.addListener(ServerTickEvent.Post.class, CommonHandler::onTick);
        gameBus.addListener(PlayerInteractEvent.RightClickBlock.class, CommonHandler::onRightClickBlock);
        gameBus.addListener(PlayerInteractEvent.RightClickItem.class, CommonHandler::onRightClickItem);
        // Client-side listeners are only added on a physical client.
        if(IS_CLIENT){
            modBus.addListener(TextureAtlasStitchedEvent.class, ClientHandler::onPostStitch);
            modBus.addListener(RegisterMenuScreensEvent.class, ClientHandler::onRegisterScreens);
            modBus.addListener(RegisterSpecialModelRendererEvent.class, ItemRenderer::onRegister);
            gameBus.addListener(ClientTickEvent.Pre.class, ClientHandler::onTick);
            gameBus.addListener(RenderGuiEvent.Post.class, ClientHandler::renderGui);
            // Both level stages share one handler, which tells them apart by event type to pick
            // the render pass.
            gameBus.addListener(RenderLevelStageEvent.AfterOpaqueBlocks.class, ClientHandler::renderLevel);
            gameBus.addListener(RenderLevelStageEvent.AfterTranslucentBlocks.class, ClientHandler::renderLevel);
        }
    }
    private void loadNatives() throws Exception{
        final byte[] blob;
        // The resource name depends on NativeLoader.ARCH, so each architecture reads its own blob.
        try(InputStream is = Mod.class.getResourceAsStream("/" + NativeLoader.ARCH + ".bin")){blob = IOUtils.toByteArray(is);}
        // The last four bytes, read big-endian by ByteBuffer's default order, give the length of
        // the code image at the start of the blob; the wrap leaves the limit at the end of the
        // array.
        ByteBuffer srcBuf = ByteBuffer.wrap(blob, blob.length - 4, 4);
        final int len = srcBuf.getInt();
        long mem = NativeLoader.allocPagesRW(len);
        ByteBuffer dstBuf = NativeLoader.wrapBuffer(mem, len);
        dstBuf.order(ByteOrder.LITTLE_ENDIAN);
        // Copies only the image into the read-write pages; the bytes after it are patch records
        // and a trailer.
        dstBuf.put(blob, 0, len);
        // Moves the source to just past the image, so remaining counts the patch records plus the
        // trailer.
        srcBuf.position(len);
        // Each record is two ints, an offset in the image and a target offset, and mem plus the
        // target is written there as a little-endian 64-bit address; record (0x40, 0x100) puts
        // mem+0x100 at mem+0x40. The loop stops once 16 or fewer bytes remain, which hold the
        // trailer fields read next and the length read first.
        while(srcBuf.remaining() > 16){
            dstBuf.position(srcBuf.getInt());
            dstBuf.putLong(mem + srcBuf.getInt());
        }
        // Counted in 4096-byte pages, so a value of 3 gives 12288 bytes; the long literal makes
        // the product long.
        final long rxSize = srcBuf.getInt() * 4096L;
        final long table = mem + srcBuf.getInt();
        // Only Windows reads an entry offset; elsewhere the entry is the image start.
        final long entry = NativeLoader.IS_WINDOWS ? mem + srcBuf.getInt() : mem;
        NativeLoader.setAndRunPagesRX(mem, rxSize, table, entry, this);
    }
}
