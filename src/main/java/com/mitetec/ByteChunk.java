/*
 * Holds a byte-array payload with a type byte and an int offset, all set by the constructor and
 * read back through getters.
 */
package com.mitetec;

public final class ByteChunk {
   public byte[] data = null;
   private int offset = 0;
   public byte type = -1;

   public ByteChunk(byte kind, int index, byte[] payload) {
      this.data = payload;
      this.offset = index;
      this.type = kind;
   }

   public final byte[] getData() {
      return this.data;
   }

   public final int getOffset() {
      return this.offset;
   }

   public final byte getType() {
      return this.type;
   }
}
