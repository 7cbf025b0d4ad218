/*
 * Fragment that inflates the main_activity_shadow_run layout, after logging the device's GL
 * maximum texture size. Inflation passes false for attachToRoot, because the fragment manager
 * attaches the returned view to the container itself.
 */
package com.zenralor.shadowrun;

import android.app.Fragment;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MainActivityShadowRun extends Fragment{

	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {

	        // debug open gl 
	        int[] values = new int[1];
	        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, values, 0);
	        Log.i("glinfo", "Max texture size = "+values[0]);
	       
	        //inflate layout for this fragment
	        return inflater.inflate(R.layout.main_activity_shadow_run, container, false);

	    }
}
