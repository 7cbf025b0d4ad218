/*
 * Sets up the game screen, which holds two fragments side by side. The "Key" extra sent by the
 * launching intent picks the tools fragment: OptionAndToolsActivityV4 for "GameVersion4" or
 * OptionAndToolsActivityV5 for "GameVersion5". That fragment goes into fragmentContainer, and a
 * PlayGroundActivity fragment goes into fragmentContainerPlayG, both in one transaction. Any
 * exception during setup is printed to System.out, so the activity does not crash.
 */
package com.zenralor.shadowrun;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;

public class ActivityHandler extends Activity{

    
	MainActivityShadowRun main;
	PlayGroundActivity playGroud;
	Boolean GameVersion4 = true;
	Boolean GameVersion5 =false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		try{
        super.onCreate(savedInstanceState);
        
        // The layout must provide fragmentContainer and fragmentContainerPlayG, because the
        // transaction below places its fragments in those ids.
        setContentView(R.layout.main_activity_shadow_run);

        // exit type
        if (getIntent().getBooleanExtra("EXIT", false)) {
            // finish() only asks for the activity to close, so the rest of onCreate still runs
            // after it.
            finish();
        }

        // debug open gl 
        int[] values = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, values, 0);
        Log.i("glinfo", "Max texture size = "+values[0]);
        
        main = new MainActivityShadowRun();
        playGroud = new PlayGroundActivity();
		
		Fragment fragToolsCreate = null;

		// pick the tools fragment for the chosen game version
		Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	        // The value of any key other than the two checked below leaves fragToolsCreate null.
	        String Value = extras.getString("Key");
	        if (Value.equals("GameVersion4"))
			fragToolsCreate= new OptionAndToolsActivityV4();
	        else if (Value.equals("GameVersion5"))
	        fragToolsCreate = new OptionAndToolsActivityV5();
	       }
	    
	    Fragment fragPlayCreate= new PlayGroundActivity();
	    
	    FragmentTransaction trns = getFragmentManager().beginTransaction();
		trns.replace(R.id.fragmentContainer, fragToolsCreate);
		trns.replace(R.id.fragmentContainerPlayG, fragPlayCreate);
		// The two replace calls take effect together when this single commit is applied.
		trns.commit();	
		}catch(Exception e){ System.out.print(e); }
    }	
	
}
