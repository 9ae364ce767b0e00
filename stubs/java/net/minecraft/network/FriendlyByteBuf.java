// Stand-in for Minecraft 1.21.11's net.minecraft.network.FriendlyByteBuf (the game is not available here).
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        data = new byte[16];
    }

    public FriendlyByteBuf(byte[] data) {
        this.data = data.clone();
        writerIndex = data.length;
    }

    private void writeByte(int b) {
        if (writerIndex == data.length)
            data = Arrays.copyOf(data, data.length * 2 + 1);
        data[writerIndex++] = (byte) b;
    }

    private byte readByte() {
        if (readerIndex >= writerIndex)
            throw new IndexOutOfBoundsException("Read past the end at " + readerIndex);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        var value = 0;
        for (var shift = 0; shift < 35; shift += 7) {
            var b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeByteArray(byte[] array) {
        writeVarInt(array.length);
        for (var b : array)
            writeByte(b);
        return this;
    }

    public byte[] readByteArray() {
        var length = readVarInt();
        // A length past the readable bytes throws IndexOutOfBoundsException here, where the game's
        // buffer throws a DecoderException.
        if (length < 0 || length > writerIndex - readerIndex)
            throw new IndexOutOfBoundsException("ByteArray of " + length + " bytes, " + (writerIndex - readerIndex) + " readable");
        var result = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return result;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, writerIndex);
    }
}
