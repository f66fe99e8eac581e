/*
 * Decodes GIF bytes into a list of frames and cycles through them. decode fills the list from
 * GifDecoder, keeping only frames whose bitmap has a positive width and height. getCurrentFrame
 * and nextFrame then walk an index that wraps back to zero. recycle frees every bitmap and empties
 * the list.
 */
package com.ixrilix.android.ads.b;

import java.util.Vector;

public class AnimatedImage {
	private Vector frames = new Vector(1);
	private int currentIndex = 0;
	private int width;
	private int height;
	
	private AnimatedImage() {
		
	}

	/**
	 * Returns null if creating the decoder throws. If one frame throws, the loop stops but the
	 * frames gathered so far are still returned.
	 */
	public static AnimatedImage decode(byte[] data) {
		AnimatedImage animatedImage = null;
		try 
		{
			animatedImage = new AnimatedImage();
			GifDecoder decoder = new GifDecoder(data);
			animatedImage.width = decoder.width;
			animatedImage.height = decoder.height;
			while(decoder.hasNextFrame()) 
			{
				AnimFrame frame = null;
				try 
				{
					frame = decoder.nextFrame();
					if(animatedImage != null && frame != null){
						if(frame.getBitmap().getWidth() >0 && frame.getBitmap().getHeight()>0)
							animatedImage.addFrame(frame);
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					break;
				}
				decoder.advance();
			}
			decoder.release();
			return animatedImage;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			animatedImage = null;
			return animatedImage;
		}
	}
	
	/**
	 * Recycled bitmaps can no longer be drawn. The list is cleared so the frame count drops to
	 * zero and getCurrentFrame returns null.
	 */
	public void recycle(){
		try{
			if(frames != null && frames.size() > 0){
				for(int i=0;i<frames.size();i++){
					AnimFrame af = (AnimFrame)frames.get(i);
					af.getBitmap().recycle();
				}
			}
			frames.clear();
		}catch (Exception e) {
		}
	}

	public void addFrame(AnimFrame frame) {
		frames.addElement(frame);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * Returns null when no frames were kept; otherwise returns the frame at the current index,
	 * which nextFrame keeps in range.
	 */
	public AnimFrame getCurrentFrame() {
		if (getFrameCount() == 0) {
			return null;
		}
		return (AnimFrame)frames.elementAt(currentIndex);
	}

	/**
	 * With three frames the index runs 0, 1, 2, 0. With one frame or none it stays at 0.
	 */
	public void nextFrame() {
		if (currentIndex + 1 < getFrameCount()) {
			++currentIndex;
		} 
		else {
			currentIndex = 0;
		}
	}

}
