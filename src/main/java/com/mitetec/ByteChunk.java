package com.mitetec;

public final class ByteChunk {
   public byte[] data = null;
   private int offset = 0;
   public byte typeId = -1;

   public ByteChunk(byte kind, int index, byte[] payload) {
      this.data = payload;
      this.offset = index;
      this.typeId = kind;
   }

   public final byte[] getData() {
      return this.data;
   }

   public final int getOffset() {
      return this.offset;
   }

   public final byte getType() {
      return this.typeId;
   }
}
