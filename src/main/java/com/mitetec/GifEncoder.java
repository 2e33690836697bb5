/*
 * Encodes an image as a GIF89a stream. writeHeader sizes an ARGB buffer, writePixels fills it, and
 * finishImage then builds a palette of at most 256 colors, folds all transparent pixels into one
 * entry and chooses the bit depth. writeImage writes the header, the global color table, an
 * optional transparency extension and the image descriptor. It then calls encodeLzw, which pulls
 * palette indexes through nextPixelIndex and advance in row or interlaced order. writeCode packs
 * the variable-width codes into sub-blocks. All progress lives in instance fields, so one instance
 * encodes one image at a time.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

public final class GifEncoder extends ImageEncoder {
    public int imageWidth;
    public int imageHeight;
    /**
     * ARGB values indexed [row][column]; allocated by writeHeader, filled by writePixels, and
     * transparent entries may be rewritten by finishImage.
     */
    public int[][] pixels;
    /**
     * Maps each distinct ARGB value to its PaletteEntry; built by finishImage and read back by
     * getPixelIndex during encoding.
     */
    public ColorTable colorTable;
    public GifEncoder(Image image, OutputStream out) throws IOException {
        super(image, out);
    }
    public GifEncoder(Image image, OutputStream out, boolean interlace)
        throws IOException {
        super(image, out);
        // Passed to writeImage as the interlace setting.
        this.flag = interlace;
    }
    public GifEncoder(ImageProducer producer, OutputStream out)
        throws IOException {
        super(producer, out);
    }
    public GifEncoder(ImageProducer producer, OutputStream out,
                      boolean interlace)
        throws IOException {
        super(producer, out);
        this.flag = interlace;
    }
    /**
     * Must run before writePixels, which copies into the buffer allocated here.
     */
    public final void writeHeader(int width, int height) throws IOException {
        this.imageWidth = width;
        this.imageHeight = height;
        this.pixels = new int[height][width];
    }
    public final void writePixels(int x, int y, int w, int h, int[] pix,
                                  int offset, int scansize)
        throws IOException {
        // Copies h rows of w values; row i starts at pix[offset + i * scansize] and lands at
        // column x of buffer row y + i.
        for (int i = 0;i < h;i++)
            System.arraycopy(pix, i * scansize + offset, this.pixels[y + i], x,
                             w);
    }
    /**
     * Throws IOException as soon as a 257th distinct color is met.
     */
    public final void finishImage() throws IOException {
        int transpix = -1;
        int count = 0;
        this.colorTable = new ColorTable();
        int colors = 0;
        for (int i = 0;i < this.imageHeight;i++) {
            for (int j = 0;j < this.imageWidth;j++) {
                boolean flag = false;
                int pix = this.pixels[i][j];
                // An alpha below 128 counts as transparent. The first such pixel fixes the
                // transparent ARGB value (kept in count) and its palette index (transpix). Every
                // later transparent pixel is rewritten to that value so all of them share one
                // entry.
                if (pix >>> 24 < 128) {
                    flag = true;
                    if (transpix < 0) {
                        transpix = colors;
                        count = pix;
                    } else if (pix != count) {
                        pix = count;
                        this.pixels[i][j] = pix;
                    }
                }
                PaletteEntry colorentry = (PaletteEntry) this.colorTable.get(pix);
                if (colorentry == null) {
                    if (colors >= 256) throw new IOException("too many colors for a GIF");
                    // Palette indexes are handed out in order of first appearance, from 0 up to
                    // 255.
                    colorentry = new PaletteEntry(pix, 1,colors,flag);
                    colors++;
                    this.colorTable.put(pix, colorentry);
                } else
                    colorentry.count++;
            }
        }
        int bpp;
        // Picks the smallest of 1, 2, 4 or 8 bits that holds all colors; for example 5 colors give
        // 4 bits and a 16-entry table, with the unused entries left at zero.
        if (colors <= 2)
            bpp = 1;
        else if (colors <= 4)
            bpp = 2;
        else if (colors <= 16)
            bpp = 4;
        else
            bpp = 8;
        int mapsize = 1 << bpp;
        byte[] reds = new byte[mapsize];
        byte[] greens = new byte[mapsize];
        byte[] blues = new byte[mapsize];
        // Order of enumeration does not matter because each entry is written at its own index.
        Enumeration keys = this.colorTable.elements();
        while (keys.hasMoreElements()) {
            PaletteEntry colorentry = (PaletteEntry) keys.nextElement();
            reds[colorentry.index] = (byte) ((colorentry.rgb >> 16) & 0xff);
            greens[colorentry.index] = (byte) ((colorentry.rgb >> 8) & 0xff);
            blues[colorentry.index] = (byte) (colorentry.rgb  & 0xff);
        }
        // Background index 0; transpix stays -1 when no pixel was transparent, which makes
        // writeImage leave out the transparency extension.
        writeImage(this.out, this.imageWidth, this.imageHeight, this.flag,
                    (byte) 0, transpix, bpp, reds, greens, blues);
        return;
    }
  /**
   * Defaults to a non-interlaced image.
   */
  private boolean flag = false;

  public static final void writeString(OutputStream out, String s)
    throws IOException {

    // Uses the platform default charset; here it is only called with the ASCII signature.
    out.write(s.getBytes());
  }

  public static final int EOF = -1;
  public int gifWidth;
  public int gifHeight;
  public boolean interlaced;

  public final void writeImage(OutputStream out, int width, int height,
    boolean interlaced, byte background, int transparent, int bpp,
    byte[] reds, byte[] greens, byte[] blues)
    throws IOException {

    // gif header info //
    this.gifWidth = width;
    this.gifHeight = height;
    this.interlaced = interlaced;
    int colorMapSize = 1<<bpp;
    int localColorMapPtr = 0;
    int imageDataPtr = 0;

    // Counted down by nextPixelIndex so encoding stops after exactly width * height pixels.
    remainingPixels = width * height;
    pass = 0;

    // calc required number of bits (minimum bpp is 2) //
    int initCodeSize = bpp;
    // GIF requires an LZW minimum code size of at least 2, so 1-bit images are coded as if they
    // had 2 bits.
    if (bpp <= 1)
      initCodeSize = 2;

    curX = 0;
    curY = 0;

    writeString(out, "GIF89a");

    writeShort(gifWidth, out);
    writeShort(gifHeight, out);

    // bitfield: global color table, color resolution, table size //
    writeByte((byte) (0xfffffff0 | (byte) (bpp - 1)), out);

    // background color //
    writeByte(background, out);
    // Pixel aspect ratio byte; 0 means no aspect information.
    writeByte((byte)0, out);

    // global colortable //
    for (int c=0; c<colorMapSize; ++c) {
      writeByte(reds[c], out);
      writeByte(greens[c], out);
      writeByte(blues[c], out);
    }

    // Graphic Control Extension, written only when a transparent index exists; flag 0x01 marks the
    // byte after the delay as the transparent color index.
    if (transparent!=-1) {
      writeByte((byte)0x21, out); // extension identifier
      writeByte((byte)0xF9, out); // graphic control label
      writeByte((byte)0x04, out); // block size
      writeByte((byte)0x01, out); // flags
      writeByte((byte)0x00, out); // delay
      writeByte((byte)0x00, out); // delay
      writeByte((byte)transparent, out);
      writeByte((byte)0x00, out); // block terminator
    }

    // finally, embed the image //
    writeByte((byte)0x2C, out);
    writeShort(0, out);
    writeShort(0, out);
    writeShort(gifWidth, out);
    writeShort(gifHeight, out);
    if (interlaced)
      writeByte((byte)0x40, out);
    else
      writeByte((byte)0x00, out);

    // encode the gif data from the image into the stream //
    writeByte((byte)initCodeSize, out);
    encodeLzw(initCodeSize+1, out);

    // terminate the encoded data stream //
    writeByte((byte)0x00, out);

    // gif terminator //
    writeByte((byte)0x3B, out);
  }

  //---------------------------------------------------------------------//
  public int remainingPixels;
  public int pass = 0;

  public int curX;
  public int curY;
  /**
   * Steps to the next pixel in output order: row by row, or in the four interlace passes over rows
   * 0, 8, 16…, then 4, 12…, then 2, 6…, then 1, 3, 5…; with height 10 the row order is 0, 8, 4, 2,
   * 6, 1, 3, 5, 7, 9.
   */
  public final void advance() {

    // bump pixel counters //
    ++curX;
    if (curX==gifWidth) {
        curX = 0;
        if (!interlaced)
          ++curY;
        else {
          switch (pass) {
            case 0: {
              curY += 8;
              if (curY>=gifHeight) {
                ++pass;
                curY = 4;
              }
            } break;
            case 1: {
              curY += 8;
              if (curY>=gifHeight) {
                ++pass;
                curY = 2;
              }
            } break;
            case 2: {
              curY += 4;
              if (curY>=gifHeight) {
                ++pass;
                curY = 1;
              }
            } break;
            case 3: {
              curY += 2;
            } break;
            default: break;
          } // switch (pass)
        } // else (interlaced)
    } // if (curX==gifWidth)
  } // advance()

  // returns the next pixel's color index (0..255) or EOF //
  public final int nextPixelIndex() throws IOException {

    // Returns EOF once every pixel has been delivered, which ends the main loop of encodeLzw.
    if (remainingPixels==0) return EOF;
    --remainingPixels;

    byte pix = getPixelIndex(curX, curY);
    advance();
    // Masking undoes sign extension so indexes 128 to 255 come back positive.
    return (int)pix & 0xFF;
  }

  public final void writeShort(int value, OutputStream out)
    throws IOException {

    // Little-endian, as GIF requires; for example 300 is written as 0x2C followed by 0x01.
    writeByte((byte)(value & 0xFF), out);
    writeByte((byte)((value >> 8) & 0xFF), out);
  }

  public final void writeByte(byte value, OutputStream out)
    throws IOException {

    out.write(value);
  }

  public final byte getPixelIndex(int x, int y) throws IOException {

    // Transparent pixels were already rewritten to the shared value, so each of them finds that
    // one entry.
    PaletteEntry colorEntry = (PaletteEntry)colorTable.get(pixels[y][x]);
    if (colorEntry==null) throw new IOException("color not found");
    return (byte)colorEntry.index;
  }

  public int curAccum = 0;
  // number of bits per code
  public int curBits;

  //---------------------------------------------------------------------//
  // max # bits/code
  public int maxBits = BITS;
  // maximum code, given curBits
  public int maxCode;
  // exclusive upper bound of the codes
  public int maxMaxCode = 1 << BITS;

  /**
   * Largest value that fits in n_bits; for example 5 gives 31.
   */
  public final int bitMask(int n_bits) {
    return (1 << n_bits) - 1;
  }

  //---------------------------------------------------------------------//
  public final void encodeLzw(int initCodeSize, OutputStream out)
    throws IOException {

    // Here initCodeSize is the starting code width; a 4-bit image starts with 5-bit codes, clear
    // code 16, end code 17 and first free code 18.
    int reset_code_table_offset = 2;

    // set up the code sizes, the clear and end codes and the first free
    // entry
    this.initCodeSize = initCodeSize;
    cleared = false;
    curBits = this.initCodeSize;
    maxCode = bitMask(curBits);
    clearCode = 1 << (initCodeSize - 1);
    endCode = clearCode + 1;
    freeEntry = clearCode + reset_code_table_offset;

    // empty the output block
    clearBlock();

    // ent is the code of the current prefix string, starting with the first pixel.
    int ent = nextPixelIndex();
    int hshift = 0;
    // Counts how many doublings of hashSize stay below 65536: four for 5003, so hshift becomes 4
    // and (c << 4) ^ ent stays below 4096, inside the 5003-slot table.
    for (int fcode=hashSize;fcode<65536;fcode *= 2)
      ++hshift;

    // set hash code range
    hshift = 8 - hshift;

    // clear hash table
    int hsize = hashSize;
    clearHashTable(hsize);

    // first output a clear code as a bit string 
    writeCode(clearCode, out);

    int c;
    mainloop:
    while ((c = nextPixelIndex())!=EOF) {
      // Because ent is below 4096 = 1 << maxBits, fcode uniquely keys the pair of prefix code and
      // next pixel.
      int fcode = (c << maxBits) + ent;
      int i = (c << hshift) ^ ent;
      // xor hashing
      if (hashTable[i] == fcode) {
        ent = codeTable[i];
        continue;
      }
      else if (hashTable[i] >= 0) {
        // non-empty slot
        int disp = hsize - i;
        // secondary hash
        if (i==0) disp = 1;
        do {
          i -= disp;
          if (i<0) i += hsize;
          if (hashTable[i]==fcode) {
            ent = codeTable[i];
            continue mainloop;
          }
        } while (hashTable[i]>=0);
      } // else (hashTable[i]>=0)

      // output that code
      writeCode(ent, out);
      // The pixel that broke the match starts the next string.
      ent = c;
      // New strings get codes until 4096 are in use; then the table is cleared and a clear code
      // tells the decoder to start over.
      if (freeEntry<maxMaxCode) {
        codeTable[i] = freeEntry++; // code -> hashtable
        hashTable[i] = fcode;
      } else {
          // reset code table
          resetTable(out);
      }
    } // while ((c = nextPixelIndex())!=EOF)

    // output the final code
    writeCode(ent, out);

    // output end-of-information code //
    writeCode(endCode, out);
  } // encodeLzw(int, out)

  //---------------------------------------------------------------------//
  public final void writeCode(int c, OutputStream out) throws IOException {

    // merge the code into the pending bits
    curAccum &= bitMasks[bitCount];
    // Keeps only the bitCount pending bits and places the new code above them, since GIF packs
    // codes least significant bit first.
    if (bitCount>0)
      curAccum |= (c << bitCount);
    else
      curAccum = c;
    bitCount += curBits;

    // emit the complete bytes
    while (bitCount>=8) {
      // Moves out each complete byte, so at most 7 bits stay pending.
      addToBlock((byte)(curAccum & 0xFF), out);
      curAccum >>= 8;
      bitCount -= 8;
    }

    // if greater than max code, then set next code bit size
    if (freeEntry>maxCode || cleared) {
      // Checked after writing, so the code just emitted still used the old width; after a clear
      // code the width returns to initCodeSize, otherwise it grows by one bit once freeEntry
      // passes maxCode.
      if (cleared) {
        // default to minimum bit size after clear
        maxCode = bitMask(curBits = initCodeSize);
        cleared = false;
      } else {
        ++curBits;
        // At 12 bits maxCode becomes 4096, which freeEntry never exceeds, so the width stops
        // growing.
        if (curBits==maxBits)
          // at maxbits
          maxCode = maxMaxCode;
          else
            // increase bit size
            maxCode = bitMask(curBits);
      } // else (cleared==false)
    } // if (freeEntry>maxCode || cleared)
    // The end code pushes out the last partial byte and the pending sub-block.
    if (c==endCode) {
      while (bitCount>0) {
        addToBlock((byte)(curAccum & 0xFF), out);
        curAccum >>= 8;
        bitCount -= 8;
      }
      flushBlock(out);
    }
  } // writeCode(int, OutputStream)

  //---------------------------------------------------------------------//
  public final void resetTable(OutputStream out) throws IOException {

     // Empties the dictionary and emits a clear code; cleared makes that writeCode drop the width
     // back to the start.
     clearHashTable(hashSize);
     freeEntry = clearCode + 2;
     cleared = true;
     writeCode(clearCode, out);
  }

  //---------------------------------------------------------------------//
  public final void clearHashTable(int hsize) {

     // -1 marks a free slot; real keys are never negative.
     for (int i=0; i<hsize; ++i)
      // -1
      hashTable[i] = -1;
  }

  //---------------------------------------------------------------------//
  public static final int HSIZE = 5003;
  /**
   * hashTable holds fcode keys and codeTable holds the code assigned at the same slot.
   */
  public int[] hashTable = new int[HSIZE];
  public int[] codeTable = new int[HSIZE];
  public int hashSize = HSIZE;
  public int freeEntry = 0;
  public boolean cleared = false;
  public int initCodeSize;
  public int clearCode;
  public int endCode;

  //---------------------------------------------------------------------//
  public static final int BITS = 12;

  // masks of the lowest 0 to 16 bits //
  public int[] bitMasks = new int[17];

  {
    // bitMasks[n] keeps the lowest n bits; index 0 stays 0, which empties curAccum when nothing is
    // pending.
    bitMasks[1] = 0x0001;
    bitMasks[2] = 0x0003;
    bitMasks[3] = 0x0007;
    bitMasks[4] = 0x000F;
    bitMasks[5] = 0x001F;
    bitMasks[6] = 0x003F;
    bitMasks[7] = 0x007F;
    bitMasks[8] = 0x00FF;
    bitMasks[9] = 0x01FF;
    bitMasks[10] = 0x03FF;
    bitMasks[11] = 0x07FF;
    bitMasks[12] = 0x0FFF;
    bitMasks[13] = 0x1FFF;
    bitMasks[14] = 0x3FFF;
    bitMasks[15] = 0x7FFF;
    bitMasks[16] = 0xFFFF;
  }

  // number of pending bits in curAccum
  public int bitCount = 0;
  public int blockLength;
  /**
   * Data sub-blocks are flushed at 254 bytes, below the 255 that one length byte allows.
   */
  private static final int blockMaxSize = 254;
  // 256-2
  public byte[] block = new byte[256];

  public final void clearBlock() {

    blockLength = 0;
  }

  public final void addToBlock(byte value, OutputStream out)
    throws IOException {

    block[blockLength++] = value;

    if (blockLength>=blockMaxSize) {
      // only when block is full //
      flushBlock(out);
    }
  }

  public final void flushBlock(OutputStream out) throws IOException {

    // Each sub-block is written as a length byte followed by its data; an empty block writes
    // nothing.
    if (blockLength>0) {
      // write the block size //
      out.write(blockLength);

      // write the block //
      out.write(block, 0, blockLength);

      blockLength = 0;
    }
  }
}
