// Stand-in for Minecraft's NbtIo.
package net.minecraft.nbt;

import java.io.*;

public final class NbtIo {
    public static void writeAnyTag(Tag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        if (tag instanceof StringTag t)
            out.writeUTF(t.value());
        else if (tag instanceof IntTag t)
            out.writeInt(t.value());
        else if (tag instanceof ByteArrayTag t) {
            out.writeInt(t.data().length);
            out.write(t.data());
        } else {
            var tags = ((CompoundTag) tag).tags;
            // Writes an entry count first, where Minecraft's format ends a compound with an end
            // tag.
            out.writeInt(tags.size());
            for (var e : tags.entrySet()) {
                out.writeUTF(e.getKey());
                writeAnyTag(e.getValue(), out);
            }
        }
    }

    public static Tag readAnyTag(DataInput in, NbtAccounter accounter) throws IOException {
        var type = in.readByte();
        if (type == 8)
            return new StringTag(in.readUTF());
        if (type == 3)
            return new IntTag(in.readInt());
        if (type == 7) {
            var data = new byte[in.readInt()];
            in.readFully(data);
            return new ByteArrayTag(data);
        }
        if (type != 10)
            throw new IOException("Bad tag type " + type);
        var tag = new CompoundTag();
        for (var n = in.readInt(); n-- > 0; ) tag.put(in.readUTF(), readAnyTag(in, accounter));
        return tag;
    }
}
