/*
 * Fragment that builds the version-4 character list and hands it to the play area. Add reads a
 * name, passes and turns from three fields. It checks them (non-empty name, at least 22 passes, 3
 * to 4 turns), appends a new CharacterModelV4 to ArrListChar and clears the fields. Bad values get
 * an alert, and non-numeric input reaches the catch, which shows a similar alert. Play shows a
 * confirmation dialog and, without waiting for the answer, stores the list in PlayGroundActivity's
 * static fields. YES then sorts that same list in place, highest passes first.
 */
package com.zenralor.shadowrun;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OptionAndToolsActivityV4 extends Fragment implements View.OnClickListener {

	/**
	 * Grows across clicks for as long as the fragment lives. Play hands this same instance to
	 * PlayGroundActivity.
	 */
	ArrayList<CharacterModelV4> ArrListChar = new ArrayList<CharacterModelV4>();	
	/**
	 * Replaced by a new model at the start of every click, so each added entry is a separate
	 * object.
	 */
	CharacterModelV4 charModel;
	
	Button AddBtn;
	Button ScoreBtn;
	Button PlayBtn;
	Button DeleteBtn;
	
	ListView LVgameScroce;
	String  myGameChar;
	int		myPasses;
	int		myTurns;

	/**
	 * The inflated root, kept so that onClick can find the input fields.
	 */
	View view;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		 	view = inflater.inflate(R.layout.options_tools_fragment_v4, container, false);
		 	
			AddBtn = view.findViewById(R.id.btnAddV4);
			PlayBtn = view.findViewById(R.id.btnPlayV4);
			AddBtn.setOnClickListener(this);
			PlayBtn.setOnClickListener(this);
	        
	        // debug open gl 
	        int[] values = new int[1];
	        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, values, 0);
	        Log.i("glinfo", "Max texture size = "+values[0]);
	        
	        return view;

    }
	
	@Override 
	public void onClick(View v)   {
	    {
		 	 // A model is created on every click, including Play, but it is only added on a valid
		 	 // Add.
		 	 charModel = new CharacterModelV4();
		 	 final EditText CharacterTV= view.findViewById(R.id.editTextCharacterV4) ;
		 	 final EditText PassTV= view.findViewById(R.id.editTextPassV4);
		 	 final EditText TurnTV= view.findViewById(R.id.editTextTurnV4);
			 try {
						            	
				 	if (v.getId() == R.id.btnAddV4) {
					   
						   myGameChar= CharacterTV.getText().toString();
						   // parseInt throws NumberFormatException for blank or non-numeric text
						   // such as "abc", which skips to the catch alert.
						   myPasses = Integer.parseInt(PassTV.getText().toString());
						   myTurns = Integer.parseInt(TurnTV.getText().toString());
						 
						   // For example, 25 passes with 3 turns is accepted, while 22 passes with
						   // 5 turns is rejected.
						   if (!myGameChar.equals("") && myPasses >= 22 && myTurns >=3 && myTurns <=4 )
						  {
							  charModel.setCharacterName(myGameChar);
							  charModel.setPasses(myPasses);
							  charModel.setTurns(myTurns);
						 
							  ArrListChar.add(charModel);
								
							  CharacterTV.setText("");
							  PassTV.setText("");
							  TurnTV.setText("");
							  }
						   else
						   {
							   AlertDialog alert = new AlertDialog.Builder(v.getContext()).create();
							   alert.setTitle("Wrong Entry !");
							   alert.setMessage("No field can be blank and please Enter at least 22 as Pass and 3 to 4 as Turn value.");
							   alert.setIcon(R.drawable.question);
							   alert.setButton("OK", new DialogInterface.OnClickListener() 
							   {
							   public void onClick(DialogInterface dialog, int which) 
							   {
							   // Do Nothing , need to enter new data
							   }
							   });
						    			alert.show();
						    		   
						   }
				}
				
	        // This is a separate if rather than an else, so it is only reached when the Add branch
	        // did not throw.
	        if (v.getId() == R.id.btnPlayV4) {
	        	
	           AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
               builder.setTitle("Confirmation");
               builder.setMessage("Do you want to start play?");

               builder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
                   {
                     @Override
                     public void onClick(DialogInterface dialog, int which) 
                      {
                    	//sort the list by passes, then by turns, highest first
                  		Collections.sort(ArrListChar, new Comparator<CharacterModelV4>()
                          {
                  			 @Override
                  			 public int compare(CharacterModelV4 lhs, CharacterModelV4 rhs) 
                  			  {
                  			 	// Sorts in descending order. With passes 30 (lhs) and 25 (rhs), it
                  			 	// returns 25-30 = -5, so lhs sorts first. When passes are equal,
                  			 	// turns decide, again highest first.
                  			 	return (rhs.getPasses()-lhs.getPasses()==0)?(rhs.getTurns()-lhs.getTurns()):(rhs.getPasses()-lhs.getPasses());
                  			  }
                   		});                 

               //hide the soft keyboard
       			InputMethodManager inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the fragment view's window token to close the keyboard left open by the
                // input fields.
                inputMethod.hideSoftInputFromWindow(getView().getWindowToken(), 0 );

				// Sorting does not refresh any view here, so the toast asks the user to reload the
				// list.
				Toast.makeText(view.getContext(), "Please press 'Reload List View' button to see the change!", Toast.LENGTH_LONG).show();
                       }
                 });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                       }
                  });

            AlertDialog alert = builder.create();

            // show() does not block, so the assignments below run before the user answers.
            alert.show();
            
            // Assigns a reference to the same list, so a later YES sort reorders what
            // PlayGroundActivity sees.
            PlayGroundActivity.playGameV4 =ArrListChar;
            PlayGroundActivity.GameVersion4 =true ;
            
        	}
			} 
			catch (Exception e)
        	{
        		// Reached by parse failures and by any other exception thrown inside the try.
        		AlertDialog alert = new AlertDialog.Builder(v.getContext()).create();
 	               alert.setTitle("Wrong Entry !");
 	               alert.setMessage("Please Enter at best 22 as Pass and 3 to 4 as Turn value.");
 	               alert.setIcon(R.drawable.question);
 	               alert.setButton("OK", new DialogInterface.OnClickListener() {
 	                   public void onClick(DialogInterface dialog, int which) {
 	                       // Do Nothing , need to enter new data
 	                   }
 	               });
 	    	   alert.show();
 	    			
        		}
		 
	    }
	  
	  }

	private Context getApplicationContext() {
		return null;
	}
	}
