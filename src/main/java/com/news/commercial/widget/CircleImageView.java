/*
 * Shows its image clipped to a circle whose diameter equals the bitmap's width. setImageBitmap and
 * setImageDrawable capture a Bitmap into the field and switch the view to a software layer. onDraw
 * replaces that bitmap with a rounded copy from toRoundBitmap and stretches it over the whole view
 * using an SRC_IN paint. This drawing replaces ImageView's own drawing of the image.
 */
package com.news.commercial.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
 
   /**
    * The source for onDraw; each draw overwrites it with its rounded copy.
    */
   private Bitmap bitmap; 
   private Rect bitmapRect=new Rect();
	private PaintFlagsDrawFilter pdf=new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint paint=new Paint();
    
    public CircleImageView(Context context) {
    	super(context);
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    	paint.setAntiAlias(true);
    }
    
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);

	}
 
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
	}

    private Bitmap mDstB = null;

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(
            android.graphics.PorterDuff.Mode.SRC_IN);
	@SuppressLint("NewApi")
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap=bitmap;
		try {
			 // setLayerType exists only from API 11, hence the version check.
			 if(Build.VERSION.SDK_INT>10)
	        	this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		invalidate();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void setImageDrawable(Drawable drawable) {
		if(drawable!=null){
			if (drawable instanceof TransitionDrawable) {
				TransitionDrawable td=(TransitionDrawable) drawable;
				// Takes the topmost layer of a transition. Both branches cast to BitmapDrawable,
				// so any other drawable type throws ClassCastException.
				BitmapDrawable bd=(BitmapDrawable) td.getDrawable(td.getNumberOfLayers() - 1);
				bitmap = bd.getBitmap();
			}else{
				BitmapDrawable bd = (BitmapDrawable) drawable;
				bitmap = bd.getBitmap();
			}	
		}else{
			bitmap = null;
		}
			try {
				 if(Build.VERSION.SDK_INT>10)
		        	this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		// The drawable is still passed to ImageView, so ImageView keeps its normal drawable state.
		super.setImageDrawable(drawable);
		
	}
    
	  private Bitmap makeDst(int w, int h) {  
	  
	        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
	        Canvas c = new Canvas(bm);  
	        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);  
	        p.setAntiAlias(true); 
	        p.setColor(0xffffffff);
	        c.drawRoundRect(new RectF(0, 0, w, h), w / 2, w / 2, p);  
	        return bm;  
	    }  
	 @Override  
	 protected void onDraw(Canvas canvas) {  
	  
		if(bitmap!=null){
		 // The destination is the full view, so the bitmap is scaled to the view's size.
		 bitmapRect.set(0, 0, getWidth(), getHeight());
		 canvas.save();
		 paint.setXfermode(xfermode); 
		 // The rounded copy replaces the field, so each later draw rounds the result of the
		 // previous one again.
		 bitmap=toRoundBitmap(bitmap);
         canvas.drawBitmap(bitmap, null, bitmapRect, paint);  
         canvas.restore(); 
		}
	 }
    
   
     /**
      * Uses the width for both sides. For example, a 100-pixel-wide bitmap gives a 100x100 output
      * with corner radius 50, which makes the rounded rect a full circle.
      */
     public Bitmap  toRoundBitmap(Bitmap bitmap) {
 		int width = bitmap.getWidth();
 		int roundPx=width/2;
		int left = 0, top = 0, right = width, bottom = width;
		float dst_left = 0, dst_top = 0, dst_right=width, dst_bottom = width;
		// A new ARGB_4444 bitmap is allocated on every call.
		Bitmap output = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect src=new Rect(left, top, right, bottom);
		Rect dst=new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
		RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);
		// The canvas starts fully transparent, so everything outside the circle stays clear.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(Color.BLACK); 
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps the bitmap only where the round rect was drawn.
		paint.setXfermode(xfermode);
		canvas.drawBitmap(bitmap, src, dst, paint);

		return output;
	 }

}
