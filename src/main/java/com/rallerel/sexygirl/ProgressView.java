package com.rallerel.sexygirl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Shows pages as dots in windows of windowSize, drawing only the window that holds position. An
 * end bitmap marks that more pages lie before or after it.
 */
public class ProgressView extends View{
	
	/**
	 * Class used to show progress of viewPager
	 */
    private Paint fillPaint;
    private Paint activePaint;
    private Paint inactivePaint;
    private Bitmap leftEndBitmap;
    private Bitmap rightEndBitmap;

    /**
     * Size: array size(number of images showed on the screen).
     * Position: position of the image showen on the screen
     * Window size: number of dots shown at once
     */
	private int size;
    private int position;
    private int windowSize = 10;
    int dotRadius = 0;
    int dotOffset = 0;
    boolean ready = false;
    
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }
    
    /**
     * Initializes paints, dot sizes and bitmaps
     * 
     * @param context - context for initialization
     */
    private void initPaints(Context context) {
        fillPaint = new Paint();
        fillPaint.setARGB(255, 255, 255, 255);
        activePaint = new Paint();
        inactivePaint = new Paint();
        activePaint.setARGB(255, 240, 240, 240);
        inactivePaint.setARGB(200, 160, 160, 160);
        activePaint.setAntiAlias(true);
        inactivePaint.setAntiAlias(true);
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel. At density 1.5, 3 dp becomes 5 px and 6 dp
        // becomes 9 px.
        dotRadius = (int) (3 * m.density + 0.5);
        dotOffset = (int) (6 * m.density + 0.5);
        setBitmapResources(R.drawable.gradient_end_inverted, R.drawable.gradient_end);
    }

    /**
     * Method used to draw progress bar on the ProgressView
     * @param canvas - canvas on which the progress bar is drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // windowSize must be positive, since zero throws ArithmeticException here. With size 25
        // and windowSize 10: position 7 gives 10 dots with dot 7 active, and position 23 lies in
        // the short last window of 5 dots with dot 3 active.
        int groups = size / windowSize;
        int windowRes = position % windowSize;
        
        // Get number of elements in window
        int wn = position < groups * windowSize ? windowSize : size % windowSize;
        // Calculate distance that represents complete window width
        int windowWidth = (wn + 2) * leftEndBitmap.getWidth();
        // Calculate position at which active window starts
        int startPos = (getWidth() - windowWidth) / 2;
       
        // Draw left window end
        if (windowRes == 0 && position > 0) {
        	// The left end is drawn only on the first dot of a window that does not start at page
        	// 0.
        	canvas.drawBitmap(leftEndBitmap, startPos, 1, fillPaint);
        }
        
        // Draw dots
        int SPos = startPos;
        
        for (int i = 0; i < wn; i++) {
        	// The slot is advanced before each dot, so slot 0 stays free for the left end.
        	SPos += leftEndBitmap.getWidth();
        	if (i == windowRes) {
        		canvas.drawCircle(dotOffset + SPos, dotOffset + 1, dotRadius, activePaint);
            } else {
                canvas.drawCircle(dotOffset + SPos, dotOffset + 1, dotRadius, inactivePaint);
            }
        }
        
        // Draw right window end
        int endPos = startPos + windowWidth  - leftEndBitmap.getWidth();
        // The right end is drawn only on the last dot of a full window that is not the last page.
        if (windowRes == windowSize - 1 && position < size - 1) {
        	canvas.drawBitmap(rightEndBitmap, endPos, 1, fillPaint);
        }
    }
    
    /**
     * Overrided method for measuring area for drawing progress bar.
     * 
     * @param wSpec - current widthSpec
     * @param hSpec - current heightSpec
     */
    @Override
    protected void onMeasure(int wSpec, int hSpec) {
    	
        // Takes whatever size the parent offers, whatever the measure mode.
        int w = MeasureSpec.getSize(wSpec);
        int h = MeasureSpec.getSize(hSpec);
        setMeasuredDimension(w, h);
    }
    
    /**
     * Method used for setting the bitmaps of the window ends
     * 
     * @param leftEndResource - left end image resource
     * @param rightEndResource - right end image resource
     */
    public void setBitmapResources(int leftEndResource, int rightEndResource) {
        leftEndBitmap = BitmapFactory.decodeResource(getResources(), leftEndResource);
        rightEndBitmap = BitmapFactory.decodeResource(getResources(), rightEndResource);
    }
    
    /**
     * Method used for setting current position
     * 
     * @param newPos - new position of ViewPager
     */
    public void setPos(int newPos) {
        this.position = newPos;
        // postInvalidate lets the setters be called from any thread.
        postInvalidate();
    }
    
    /**
     * Method used for setting the number of pages
     * 
     * @param newSize - new number of pages
     */
    public void setSize(int newSize) {
        this.size = newSize;
        postInvalidate();
    }
    
    /**
     * Method used to set the number of dots shown at once
     * 
     * @param newWindowSize - new size of window
     */
    public void setWindowSize(int newWindowSize) {
    	this.windowSize = newWindowSize;
    	postInvalidate();
    }
}
