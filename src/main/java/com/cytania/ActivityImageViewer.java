/*
 * Displays one image, taken from a file path or a drawable resource, and lets the user pan with
 * one finger and pinch-zoom with two. Both gestures work through a single Matrix applied to the
 * ImageView. When a gesture begins, onTouch copies the current matrix into savedMatrix, then
 * rebuilds the matrix from that copy on each move; touchMode chooses between drag, zoom and idle.
 * fitImageToView resets the matrix to a centered fit and clears rotation, and saveImage writes
 * what the view currently shows to a timestamped JPEG. The buttons and the layout listener are
 * wired to helper listener classes that take this activity.
 */
package com.cytania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityImageViewer extends Activity implements View.OnTouchListener{
	
	/**
	 * Current transform of the image; it is rebuilt on move events and pushed to the view at the
	 * end of every onTouch call.
	 */
	private Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts. Each move starts over from it, so offsets and scales
     * don't compound from one event to the next.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger zoom.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the zoom began; it is the divisor for the zoom scale.
     */
    private float oldDistance = 1f;
    private int resourceId = 0;
    private boolean fromFile = false;
    private LinearLayout controlsLayout; 
    private Toast savedToast = null;
    private String filePath;
    private BitmapFactory.Options decodeOptions;
        
    ImageView imageView = null;
    private Button helpButton;
    private ImageButton centerButton;
    private ImageButton cropButton;
	private Bitmap bitmap = null;
						
	
	/**
	 * Straight-line distance between the first two pointers; pointers at (0,0) and (30,40) give
	 * 50.
	 */
	private float spacing(MotionEvent event){
		
		float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
			
		return FloatMath.sqrt(x * x + y * y);
	}
	
	private void calcMidPoint(PointF pointF, MotionEvent event){
		
		float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        
        // Midpoint of the two pointers, used as the pivot for scaling; (100,200) and (300,400)
        // give (200,300).
        pointF.set(x / 2, y / 2);        

	}
	
	void saveImage(ImageView imageView){
		// Drawing the view rather than the source bitmap captures the current pan and zoom,
		// cropped to the view's size.
		Bitmap saveBitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(saveBitmap);
		imageView.draw(canvas);		    		
					
		SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date timeStamp = new Date();
						
		// Names are made from the time to the second, so two saves within the same second write
		// the same file and the later one replaces the earlier.
		String fileName = StoragePaths.SNAPSHOTS_DIR + timeStampFormat.format(timeStamp).toString() + ".jpeg";
		File savedFile = new File(fileName);
								
		try{
			
			FileOutputStream jpeg = new FileOutputStream(savedFile);			
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
			jpeg.flush();
	        jpeg.close();
	        
	        if(savedToast != null){
	        	// Cancelling the previous toast stops rapid saves from queuing a backlog of
	        	// messages.
	        	savedToast.cancel();			        	
	        }
	        savedToast = Toast.makeText(ActivityImageViewer.this, "Image saved. "+ fileName,Toast.LENGTH_SHORT);
	        savedToast.show();  
	        
			// The media scanner broadcast lets gallery apps index the new file.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));

	        
		}catch(Exception e){
			// A failed write is only logged, and no toast is shown.
			e.printStackTrace();
		}
	}
	
	private boolean isNetworkConnected(){
		
		ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		boolean isNetworkConnected = false;
		if(networkInfo != null && networkInfo.isConnected()){
			isNetworkConnected = true;
		}
		return isNetworkConnected;
	}
	
	final void fitImageToView(){
		
		int viewWidth = imageView.getWidth();
		int viewHeight = imageView.getHeight();		
		
		Drawable drawable = imageView.getDrawable();
		int bitmapHeight = drawable.getIntrinsicHeight();
		int bitmapWidth = drawable.getIntrinsicWidth();
		
		RectF imageRect = new RectF(0f, 0f, bitmapWidth, bitmapHeight);
		RectF viewRect = new RectF(0f, 0f, viewWidth, viewHeight);
		
		// CENTER scales uniformly to fit inside the view and centers the result. A 200x100
		// drawable in a 400x400 view is scaled by 2 to 400x200 and shifted down 100 pixels.
		imageMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
		imageView.setRotationX(0);
		imageView.setRotationY(0);
		imageView.setRotation(0);
		imageView.setImageMatrix(imageMatrix);
	}
	
	public void openHelp (String from){
		
		Intent singleHelp = new Intent(this, ActivityHelpFragments.class);
		singleHelp.putExtra("from", from);		
		this.startActivity(singleHelp);
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		
		
		
		setContentView(R.layout.activity_image_viewer);
		
		// Show the ad notice only when offline, then request the AdMob banner
		
		TextView adRequestTV = (TextView)findViewById(R.id.ad_request_imageviewer);			
		if (isNetworkConnected()) {
		
			adRequestTV.setVisibility(View.GONE);
		} else {
			adRequestTV.setVisibility(View.VISIBLE);
		}		
		AdView adView = (AdView)this.findViewById(R.id.adView_imageviewer);		
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B367F3E366B0C67F0476B93977F91696").build();
	    adView.loadAd(adRequest);	
		
		imageView = (ImageView)findViewById(R.id.imageView_for_viewing);
		
		// A file path takes priority. Without one, the resource extra is read, and getInt yields 0
		// if that extra is absent.
		if(extras.getString("filePathStr") != null ){
			
			filePath = extras.getString("filePathStr");
			fromFile = true;
			decodeOptions = new BitmapFactory.Options();
			bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
			imageView.setImageBitmap(bitmap);
			
		}else{
			
			fromFile = false;
			resourceId = extras.getInt("resource");
			imageView.setImageResource(resourceId);
		}					
		
		
		imageView.setOnTouchListener(this);	
		
		
		// The view has no size until layout, so anything that needs its dimensions is left to this
		// listener.
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageViewerLayoutListener(this));
		
		controlsLayout = (LinearLayout) findViewById(R.id.imageControls);
		controlsLayout.setVisibility(View.VISIBLE);
		
		centerButton = (ImageButton) findViewById(R.id.centerImageIB);
		centerButton.setOnClickListener(new FitImageClickListener(this));
				
		cropButton = (ImageButton) findViewById(R.id.cropImageIB);
		
		cropButton.setOnClickListener(new SaveImageClickListener(this));
		
		helpButton = (Button) findViewById(R.id.image_viwer_help_button);
		helpButton.setOnClickListener(new ImageViewerHelpClickListener(this));
	}
	
	@Override
	protected void onDestroy(){
		
		super.onDestroy();
		
		if(savedToast != null){
			
			savedToast.cancel();
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		ImageView imageView = (ImageView)view;
		
		// Masking drops the pointer-index bits so that events from a second finger match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch(motionEvent.getAction() & MotionEvent.ACTION_MASK){
		
			case MotionEvent.ACTION_DOWN:
	            savedMatrix.set(imageMatrix);
	            startPoint.set(motionEvent.getX(), motionEvent.getY());
	            
	            touchMode = 1;
	            
	            break;    
	            
	        case MotionEvent.ACTION_POINTER_DOWN:
	            oldDistance = spacing(motionEvent);
	            
	            // Fingers closer than 10 pixels don't start a zoom, which keeps the later division
	            // by oldDistance away from tiny values.
	            if(oldDistance > 10f){
	                savedMatrix.set(imageMatrix);
	                calcMidPoint(midPoint, motionEvent);
	                touchMode = 2;
	            }
	                            
	            break;
	            	            
	        case MotionEvent.ACTION_UP:            			 
				
	        	// onTouch consumes every event, so the click is reported here to let click
	        	// handling still see the tap.
	        	view.performClick();
	        	
	        	break;
				
	        case MotionEvent.ACTION_POINTER_UP:
	          
	        	// Lifting either finger ends the gesture, so the remaining finger doesn't pan
	        	// until it is lifted and put down again.
	        	touchMode = 0;
	            
	            break;
	            
	        case MotionEvent.ACTION_MOVE:
	            if(touchMode == 1){
	            	
	            	float x = motionEvent.getX();
	            	float y = motionEvent.getY();
	            	
	                imageMatrix.set(savedMatrix);
	                // The offset is always measured from startPoint. A touch down at (50,50) that
	                // moves to (80,70) translates the saved matrix by (30,20).
	                imageMatrix.postTranslate(x - startPoint.x, y - startPoint.y);
	            
	            }else if (touchMode == 2){
	            	
	                float newDistance = spacing(motionEvent);
	                if(newDistance > 10f){
	                    imageMatrix.set(savedMatrix);
	                    // Fingers 100 pixels apart at the start and 150 apart now give a scale of
	                    // 1.5 about the saved midpoint.
	                    float scale = newDistance / oldDistance;
	                    imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
	                }
	            }
	            
	            break;		
		
		}
	
		imageView.setImageMatrix(imageMatrix);
		
		// Returning true consumes every event, which keeps the view receiving the rest of the
		// gesture.
		return true;
	}
	

}
