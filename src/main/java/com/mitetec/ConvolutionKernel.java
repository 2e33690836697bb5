package com.mitetec;

/**
 * The ConvolutionKernel class holds a set of coefficients together
 * with the width and height of the kernel.
 */
public final class ConvolutionKernel {

	/**
	 * About 1.4142, used as the centre weight of the 3 x 3 arrays below.
	 */
	public static final float SQRT2 = (float)Math.sqrt(2.0f);

	public static float[] horizontalKernel;

	public static float[] verticalKernel;

	static{
		// these arrays are built but not stored in the fields above
		float[] horizontal = {-1.0f, 0.0f, 1.0f,
			-SQRT2, 0.0f, SQRT2,
			-1.0f, 0.0f, 1.0f};

		float[] vertical = {-1.0f, -SQRT2, -1.0f,
			0.0f, 0.0f, 0.0f,
			1.0f, SQRT2, 1.0f};
	}

	/**
	 * The caller's array is stored by reference, not copied. Later changes to it, including
	 * normalize(), affect both.
	 */
	public float[] kernel=null;

	public int width=0;

	public int height=0;

	public int anchorX;
	
	public int anchorY;

	public ConvolutionKernel(){
		// Nine zero coefficients. normalize() leaves such a kernel unchanged because the sum is
		// zero.
		this(new float[9]);
	}

	/**
	 * Construct a 3 x 3 kernel from an array of floats.
	 *
	 * @param matrixData the coefficients of the kernel.
	 */
	public ConvolutionKernel(float[] matrixData){
		this.kernel=null;
		setKernelAndSize(3, 3, 1, 1, matrixData);
	}

	/**
	 * Construct a kernel from an array of floats with specified width and
	 * height, anchored at its center.
	 *
	 * @param kwide Width of the kernel.
	 * @param khigh Height of the kernel.
	 *
	 * @param matrixData Data set.
	 */
	public ConvolutionKernel(int kwide, int khigh, float[] matrixData){
		this.kernel=null;
		setKernelCentered(kwide, khigh, matrixData);
	}

	/**
	 * Contructs a kernel from an array of floats with specified width and
	 * height, and specified x and y anchors.
	 *
	 * @param anchorX X anchor.
	 * @param anchorY Y anchor.
	 * @param kwide Kernel width.
	 * @param khigh Kernel height.
	 * @param matrixData Data.
	 */
	public ConvolutionKernel(int kwide, int khigh, int anchorX, int anchorY, float[] matrixData){
		this.kernel=null;
		setKernelAndSize(kwide, khigh, anchorX, anchorY, matrixData);
	}

	/**
	 * Sets the kernel data for a 3 x 3 matrix (width * height) with
	 * anchor at its center.
	 *
	 * @param matrixData Data.
	 */
	public final void setKernel(float[] matrixData){
		setKernelAndSize(3, 3, 1, 1, matrixData);
	}

	/**
	 * Sets kernel data that is anchored about the center of the
	 * pixel to be convolved.
	 *
	 * @param kwide Kernel width.
	 * @param khigh Kernel height
	 * @param matrixData
	 */
	public final void setKernelCentered(int kwide, int khigh, float[] matrixData){
		// The anchor is width / 2 rounded down. A width of 5 gives 2; an even width of 4 gives 2,
		// right of the centre.
		setKernelAndSize(kwide, khigh, kwide / 2, khigh / 2, matrixData);
	}

	/**
	 * Sets the kernel data and size. The anchor arguments are not stored.
	 *
	 * @param kwide Kernel width.
	 *
	 * @param khigh Kernel height.
	 *
	 * @param anchorX Anchor X.
	 * 
	 * @param anchorY Anchor Y.
	 *
	 * @param matrixData Data.
	 */
	public final void setKernelAndSize(int kwide, int khigh, int anchorX, int anchorY, float[] matrixData){
		// width and height are not checked against the array length.
		this.width=kwide;
		this.height=khigh;
		this.kernel=matrixData;
	}

	public final float[] getKernel(){
		return kernel;
	}

	/**
	 * Divides every coefficient by the sum of all coefficients,
	 * unless that sum is zero.
	 *
	 * @return this kernel
	 */
	public final ConvolutionKernel normalize(){
		// Throws NullPointerException if no array has been set.
		float sumWeights=0.0f;
		for(int i=0; i < this.kernel.length; i++){
			sumWeights+=this.kernel[i];
		}
		// A zero sum, as in edge kernels such as the arrays above, is skipped to avoid dividing by
		// zero.
		if(sumWeights != 0){
			for(int i=0; i < this.kernel.length; i++){
				// Example: {1, 2, 1} sums to 4 and becomes {0.25, 0.5, 0.25}.
				this.kernel[i]/= sumWeights;
			}
			return this;
		}
		return this;
	}
}
