/*
 * Extends Gallery so each child gets a 3D matrix: it is rotated about the Y axis according to how
 * far its center is from the gallery's center, and pulled toward the viewer as it nears that
 * center. Every constructor enables static transformations so that getChildStaticTransformation is
 * called for each child. The center used there is set in onSizeChanged.
 */
package com.rallerel.sexygirl;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryFlow extends Gallery {
	
	private Camera    camera = new Camera();
	private int       maxRotationAngle = 60;
	/**
	 * Extra depth for children near the center; with the defaults, a child at angle 0 ends at 100
	 * - 120 = -20 on the camera z axis, nearer than side children at 100.
	 */
	private int       maxZoom = -120;
	private int       center;
	
    public GalleryFlow(Context context) {
    	super(context);
    	this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	this.setStaticTransformationsEnabled(true);
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
    	this.maxRotationAngle = maxRotationAngle;
    }
    
    public void setMaxZoom(int maxZoom) {
    	this.maxZoom = maxZoom;
    }    
    
    private int computeCenter() {
    	return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }
    
    private static int getViewCenter(View view) {
		return view.getLeft() + (view.getWidth() / 2);
	}

    private void transformImage(ImageView view, Transformation t, int rotationAngle) {
    	camera.save();
    	Matrix xform = t.getMatrix();
    	int  ih = view.getLayoutParams().height;
    	int  iw = view.getLayoutParams().width;
    	int  ar = Math.abs(rotationAngle);

    	camera.translate(0.0f, 0.0f, 100.0f);
    	// Only children rotated less than the maximum get the zoom; for example, at 20 degrees the
    	// extra depth is -120 + 20 * 1.5 = -90.
    	if(ar < maxRotationAngle) {
    		
    		float zoomAmount = (float) (maxZoom + (ar * 1.5));
    		camera.translate(0.0f, 0.0f, zoomAmount);
    	}

    	camera.rotateY(rotationAngle);
    	camera.getMatrix(xform);
    	// Translating by minus half the layout size before the camera matrix and back after it
    	// makes the rotation pivot on the image center instead of its top-left corner.
    	xform.preTranslate(-(iw / 2), -(ih / 2));
    	xform.postTranslate(iw / 2, ih / 2);
    	camera.restore();
    }
    
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
    	int childCenter = getViewCenter(child);
    	int childWidth = child.getWidth();
    	t.clear();
    	t.setTransformationType(Transformation.TYPE_MATRIX);
    	
    	if(childCenter == center) {
    		transformImage((ImageView) child, t, 0);
    	} else {
    		// The angle scales with the offset measured in child widths: a child one full width
    		// left of center gets +60 with the default maximum, and half a width gets +30.
    		int rotationAngle = (int) ((float) (center - childCenter) / childWidth * maxRotationAngle);
    		
    		// Children more than one width away are clamped to plus or minus the maximum angle.
    		if(Math.abs(rotationAngle) > maxRotationAngle) {
    			rotationAngle = (rotationAngle < 0) ? -maxRotationAngle : maxRotationAngle;
    		}
    		transformImage((ImageView) child, t, rotationAngle);
    	}
    	return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	center = computeCenter();
    	super.onSizeChanged(w, h, oldw, oldh);
    }

}
