/*
 * Renders a grayscale cloud texture onto an image from five grids of drifting control points. Each
 * apply call moves every node toward a random target and sums the grids, at doubling cell sizes,
 * into a clamped 128 by 64 height map. That map is then doubled into a 252 by 124 byte image whose
 * in-between pixels are noisy averages. Node state and the two-word random generator live in
 * fields, so successive calls continue the same drift instead of restarting.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

import javax.swing.JPanel;

public final class CloudyFilter extends ImageFilter2 {
	
	/**
	 * pixelBuffer holds one palette index per pixel of the 252 by 124 output, 31248 bytes; the
	 * palette maps index i to gray level i.
	 */
	public CloudyFilter() {
		final long mTime = System.currentTimeMillis( );
		initRandom();
		
        pixelBuffer = new byte[ 31248 ];
        
        redTable = new byte[ 256 ];
        greenTable = new byte[ 256 ];
        blueTable = new byte[ 256 ];
        
        // grayscale palette
        for ( int i = 0; i < 256; i++ )
        { redTable[ i ] = ( byte )i; greenTable[ i ] = ( byte )i; blueTable[ i ] = ( byte )i; }
        
        paletteModel = new IndexColorModel( 8, 256, redTable, greenTable, blueTable );
		
	}
	/**
	 * Walks levels 1 to 5 with blockSize 2, 4, 8, 16 and 32, whose grids of 65x33 down to 5x3
	 * nodes each span 128 by 64 pixels. Level 1 writes the map from a fixed base and later levels
	 * add to it, so the level 5 clamp sees the sum.
	 */
	private final void generateHeightMap() {
		
		int blockSize=2, size=256;
		
		for(int level=1; level<6; level++) {
	    	int width = gridWidths[level];
	    	int height = gridHeights[level];
	    
			int[] currentHeightMap;
			
		    if (level == 0)
		    	currentHeightMap = level0Grid;
	    	else if (level == 1)
		    	currentHeightMap = level1Grid;
	    	else if (level == 2)
		    	currentHeightMap = level2Grid;
	    	else if (level == 3)
		    	currentHeightMap = level3Grid;
	    	else if (level == 4)
		    	currentHeightMap = level4Grid;
	    	else if (level == 5)
		    	currentHeightMap = level5Grid;
	    	else
	    		currentHeightMap = level6Grid;
		
		    // each grid node holds 5 ints: start value, target value, phase, speed, current value
		    int i = 0;
			for (int y=0; y < height;y++) {
		    	for (int x=0; x < width;x++) {
				    // Phase grows by the node's speed on each call; once it would pass 255, the
				    // old target becomes the start, a new target and speed are drawn, and the
				    // phase wraps through the mask below.
				    int chance = currentHeightMap[i+2] + currentHeightMap[i+3];
				    if (chance > 255) {
		    			currentHeightMap[i] = currentHeightMap[i+1];
		    			int random;
		    			advanceRandom();
		    			// (16<<level)-1 is 31 at level 1 and 511 at level 5, so the doubled range
		    			// is chosen when those low bits equal 1, about one draw in 32 down to one
		    			// in 512.
		    			switch(randomState2 & (int)(16<<level)-1) {
			    			case 1:
			    				random = randomState1 & blockSize * size * 16 * 2 - 1;
		    					break;
			    			default:
				    			// blockSize * size * 16 is 8192 at level 1 (2*256*16) and 512 at
				    			// level 5 (32*1*16), so finer grids draw larger raw magnitudes;
				    			// the byte below, minus 127, then scales this by -127 to 128.
				    			random = randomState1 & blockSize * size * 16 - 1;
		    					break;
		    			}
		    			
			    		advanceRandom();
		    			int direction = 0;
		    			if((y == 0) || (x == 0) || (y == height-1) || (x == width-1)) {
		    				direction = randomState1 & 255;
		    			} else {
		    				direction = randomState2 & 255;
		    			}
		    			random *= direction - 127;
		    			currentHeightMap[i+1] = random;
		    			advanceRandom();
				        // Speed is 16 to 23 at level 1 ((34-2+0..15)/2) but 1 to 8 at level 5, so
				        // coarse nodes drift slowly.
				        currentHeightMap[i + 3] = (34 - blockSize + (randomState1 & 15)) / 2;
				    }
				    int phase = chance & 255;
				    currentHeightMap[i + 2] = phase;
				    currentHeightMap[i + 4] = (currentHeightMap[i + 0] * (256 - phase)
				    	+ currentHeightMap[i + 1] * phase)
				    	>> 8;
					i += 5;
		    	}
		    }
		    
		    // bilinear interpolation of the grid into the 128-wide height map
		    int pixelOffset = 0;
		    int p4 = 4;
		    for(int j = 0; j < height-1; j++) {
			    for(int k = 0; k < width-1; k++) {
		    		int topLeftXVal = currentHeightMap[p4];
		    		int topRightXVal = currentHeightMap[p4 + 5];
		    		int botLeftXVal = currentHeightMap[p4 + width * 5];
		    		int botRightXVal = currentHeightMap[p4 + (width + 1) * 5];

		    		int pixAt = pixelOffset;
			    	for (int row=0; row<blockSize;row++) {
			    		// Top corners are weighted blockSize-row and bottom ones row+1, while the
			    		// accumulators give blockSize-col on the left and col+1 on the right; with
			    		// blockSize 2 the first pixel weights top-left 4 and bottom-right 1.
			    		int topL = (blockSize - row) * topLeftXVal;
			    		int topR = (blockSize - row) * topRightXVal;
			    		int botL = (row + 1) * botLeftXVal;
			    		int botR = (row + 1) * botRightXVal;
			    		int topLeftAcc = blockSize * topL;
			    		int topRightAcc = topR;
			    		int botLeftAcc = blockSize * botL;
			    		int botRightAcc = botR;
			    		
			    	  for (int col=0; col<blockSize;col++) {
						int base;
			    		// 33554432 is 2^25, which the level 5 shift by 18 turns into 128, so the
			    		// summed grids vary around mid-gray.
			    		if(level == 1)
			    				base = 33554432;	
			    		else {
			    				base = heightMap[pixAt];
			    		}
						int totalBlock = base + (topLeftAcc + topRightAcc + botLeftAcc + botRightAcc);
						if(level==5) {
							// Clamping to 8..247 keeps renderPixels' noisy averages within a byte:
							// two-point ones span (16-16)/2=0 to (494+15)/2=254, four-point ones
							// (32-31)/4=0 to (988+32)/4=255.
							totalBlock = totalBlock >> 18;
						    if (totalBlock < 8)
						    	totalBlock = 8;
						    else if (totalBlock > 247)
						    	totalBlock = 247;
						}
			    		heightMap[pixAt++] = totalBlock;
				    	
			    		topLeftAcc -= topL;
			    		topRightAcc += topR;
			    		botLeftAcc -= botL;
			    		botRightAcc += botR;
			    	  }
			    	  // Returns to this cell's left edge on the next 128-wide row.
			    	  pixAt += 128 - blockSize;
			    	}
			    	pixelOffset += blockSize;
		    		p4 += 5;
		       	}
		       	// The cell row has already advanced 128 pixels, one full row, so this skips the
		       	// band's remaining blockSize-1 rows.
		       	pixelOffset += (blockSize - 1) * 128;
	    		p4 += 5;
	       	}
	    	blockSize *= 2;
	    	size /= 4;
     	}

	}
	
	public final String getName() {
		return "Cloudy filter";
	}	
	
	/**
	 * Paints the whole source white, draws the 252 by 124 cloud at the origin and returns src
	 * itself; createDestination is not used.
	 */
	public final BufferedImage apply(BufferedImage src, boolean createDestination) {

       Graphics2D g = src.createGraphics();
		g.setColor( Color.white );
		g.fillRect(0,0,src.getWidth(), src.getHeight());
		
    	generateHeightMap();
		renderPixels();
		cloudImage = new JPanel().createImage( new MemoryImageSource( 252, 124, paletteModel, pixelBuffer, 0, 252 ) );
		g.drawImage(cloudImage, 0, 0, null);
		g.dispose();
		
		return src;
	}
    
    /**
     * Each word in turn adds the other shifted arithmetically right by one and left by 31, plus a
     * 0 or 1 carry; sums wrap on int overflow.
     */
    private final void advanceRandom() {
    	randomCarry = randomState2 & 1;
    	if (randomState1 < 0 && randomCarry == 1)
    		randomCarry = 1;
    	else
    		randomCarry = 0;
    	randomState1 = randomState1 + (randomState2 >> 1) + (randomState2 << 31) + randomCarry;
    	randomCarry = randomState1 & 1;
    	if (randomCarry == 1 && randomState2 < 0)
    		randomCarry = 1;
    	else
    		randomCarry = 0;
    	randomState2 = randomState2 + (randomState1 >> 1) + (randomState1 << 31) + randomCarry;
    }

    /**
     * Seeds the generator from fixed words plus the clock, so each instance differs, and allocates
     * the grids from coarsest to finest.
     */
    private final void initRandom() {
		randomState1 = 0x01234567;
		randomState2 = 0x89ABCDEF;
		randomState1 += (int) System.currentTimeMillis();
		
		gridWidths = new int[6];
		gridHeights = new int[6];
				
		heightMap = new int[9792];
	    int blockSize = 32;
		for (int level=5; level>0; level--) {
	    	int width = 128 / blockSize + 1;
		    gridWidths[level] = width;
		    int height = 64 / blockSize + 1;
		    gridHeights[level] = height;
		    
			int[] currentHeightMap = new int[width*height*5];
		    if(level == 0)
		        level0Grid = currentHeightMap;
		    else if(level == 1)
		    	level1Grid = currentHeightMap;
		    else if(level ==2 )
		        level2Grid = currentHeightMap;
		    else if (level == 3)
		        level3Grid = currentHeightMap;
		    else if (level == 4)
		        level4Grid = currentHeightMap;
		    else if (level == 5)
		        level5Grid = currentHeightMap;
		    else if (level == 6)
		    	level6Grid = currentHeightMap;

		    int i = 0;
	    	for (int y=0; y < height;y++) {
		        for (int x=0; x < width; x++) {
		    		advanceRandom();
				    // Speed starts at 8 to 23 while start, target and phase are zero, so the grids
				    // add nothing until a node's phase first passes 255.
				    currentHeightMap[i+3] = 8 + (randomState1 & 15);
				    i += 5;
				}
	    	}
			blockSize >>= 1;
		}
		
	}
	
	
	/**
	 * Each height-map row fills two 252-wide output rows: samples are copied to even positions of
	 * the upper row, and the gaps are filled with noisy two- or four-neighbour averages. 62 rows
	 * of 63 steps, four pixels per row each step, give 252 by 124.
	 */
	private final void renderPixels() {
		int topIndex=0, y=0, leftPixel, p = 0;
		do {
			int leftMidPixel = heightMap[p + 128];
			leftPixel = heightMap[p + 0];
			
			int bottomIndex = topIndex + 252;
			int x = 0;
			do {
				int rightPixel = heightMap[p+1];
				int midPixel = heightMap[p + 128 + 1];
				advanceRandom();
				// Two-point averages add noise of -16 to 15 before halving; four-point ones add
				// -31 to 32 before quartering.
				int topLeftColor = leftPixel + leftMidPixel + ((randomState1 & 31)-16);
				topLeftColor /= 2;
				pixelBuffer[bottomIndex++] = (byte)topLeftColor;
				pixelBuffer[topIndex++] = (byte)leftPixel;
		
				int leftTopColor = (leftPixel) + rightPixel + ((randomState2 & 31)-16);
				leftTopColor /= 2;
				pixelBuffer[topIndex++] = (byte)leftTopColor;
				
				advanceRandom();
				int leftMidColor = (leftPixel) + rightPixel + leftMidPixel + midPixel + ((randomState1 & 63)-31);
				leftMidColor /=4;
				pixelBuffer[bottomIndex++] = (byte)leftMidColor;
				leftPixel = heightMap[p+2];
				leftMidPixel = heightMap[p+128+2];
				
				int topColor = rightPixel + midPixel + ((randomState2 & 31)-16);
				topColor /=2;
				pixelBuffer[bottomIndex++] = (byte)topColor;
	 			pixelBuffer[topIndex++] = (byte)rightPixel;
		
				advanceRandom();
				int leftColor = (leftPixel) + rightPixel + ((randomState1 & 31)-16);
				leftColor /= 2;
				pixelBuffer[topIndex++] = (byte)leftColor;
									
				int midColor = (leftPixel) + rightPixel + leftMidPixel + midPixel + ((randomState2 & 63)-31);
				midColor /=4;
				pixelBuffer[bottomIndex++] = (byte)midColor;
				p += 2;
				x += 2;
			} while(x < 126);
			topIndex += 252;
			// The inner loop advanced p by 126, so 2 more reach the next 128-wide row.
			p += 2;
			y++;
		} while(y < 62);
	}
	
    private Image cloudImage;
	
	private Image backBuffer;
	private Graphics backGraphics;
	private boolean running;
	private boolean dirty;

	private byte[] pixelBuffer;
	private byte[] redTable, greenTable, blueTable;

	private ColorModel paletteModel;

	private int cloudSeed;
	private int cloudWidth, cloudHeight, cloudStride, cloudWidthScale;
	private int randomState1, randomState2, randomCarry;
	private int levelOffset, levelStep, levelSize;
	private int levelRowSpan, levelColSpan,	levelCount;
	private int tempA, tempB, tempC, tempD;
	private int[] level0Grid, level1Grid, level2Grid, level3Grid, 
		level4Grid, level5Grid, level6Grid,
		gridWidths, gridHeights, heightMap;

	private int frameCounter;
	public Thread renderThread;

}
