/*
 * Per-level saved data that holds the bytes read from disk until onLevelLoad hands them to the
 * native loader. On save, it writes whatever CommonHandler.saveLevel returns for the level.
 */
package cyb0124.curvy_pipes.common;

import com.mojang.serialization.Codec;

import java.nio.ByteBuffer;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

class SaveData extends SavedData {
    /**
     * Null for a newly created level. onLevelLoad also sets it to null once the bytes have been
     * handed off.
     */
    byte[] toLoad;

    private SaveData(byte[] toLoad) {
        this.toLoad = toLoad;
    }

    /**
     * The encoding direction ignores toLoad and asks saveLevel for current bytes. The decoding
     * direction wraps the stored buffer's backing array.
     */
    static final SavedDataType<SaveData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("curvy_pipes", "0"),
            level -> new SaveData(null),
            level -> Codec.BYTE_BUFFER.xmap(
                    data -> new SaveData(data.array()),
                    data -> ByteBuffer.wrap(CommonHandler.saveLevel(level))
            ), null);
}
