package com.zenralor.shadowrun;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

public class ChooseGameVersionActivity extends Activity implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup radioBtnVersionGroup;

    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_version_layout);

        // debug open gl 
        int[] values = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, values, 0);
        Log.i("glinfo", "Max texture size = "+values[0]);
        
        this.radioBtnVersionGroup = findViewById(R.id.radioGroupVersion);
 
        this.radioBtnVersionGroup.setOnCheckedChangeListener(this);
        

		
    }

	/**
	 * Each choice starts ActivityHandler with "Key" naming the version, and that value picks the
	 * tools fragment there.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radioButtonGameVersion4:
		{
			// Clearing the check lets the same button fire again on return. clearCheck reports
			// checkedId -1 to this listener, which matches no case.
			radioBtnVersionGroup.clearCheck();
			Intent intentV4 = new Intent(this, ActivityHandler.class);//make intent and pass the class you want to launch when button clicked
			intentV4.putExtra("Key","GameVersion4");
			startActivity(intentV4);
			}
		break;
		case R.id.radioButtonGameVersion5:
		{
			radioBtnVersionGroup.clearCheck();
			Intent intentV5 = new Intent(this, ActivityHandler.class);//make intent and pass the class you want to launch when button clicked
			intentV5.putExtra("Key","GameVersion5");
			startActivity(intentV5);
			break;
			}
		}
		
	}

	

}
