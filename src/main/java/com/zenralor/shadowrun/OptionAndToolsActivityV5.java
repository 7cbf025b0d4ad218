/*
 * Fragment that builds the version-5 character list and hands it to the play area. Add reads a
 * name and a turn count. It accepts them only if the name is non-empty and the turns are 8 to 33,
 * appends a new CharacterModelV5 to ArrListChar and clears the fields. Invalid or non-numeric
 * input gets an alert. Play runs in its own try: it shows a confirmation dialog and, without
 * waiting for the answer, stores the list in PlayGroundActivity's static fields. YES sorts that
 * same list in place, highest turns first.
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

public class OptionAndToolsActivityV5 extends Fragment implements View.OnClickListener {

	/**
	 * Grows across clicks for the fragment's lifetime. Play gives this same instance to
	 * PlayGroundActivity.
	 */
	ArrayList<CharacterModelV5> ArrListChar = new ArrayList<CharacterModelV5>();	
	CharacterModelV5 charModel;
	
	Button AddBtn;
	Button PlayBtn;
	
	ListView LVgameScroce;
	String  myGameChar;
	int		myTurns;

	/**
	 * The inflated root, kept so that onClick can find the input fields.
	 */
	View view;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		 	view = inflater.inflate(R.layout.options_tools_fragment_v5, container, false);
		 	
			AddBtn = view.findViewById(R.id.btnAddV5);
			PlayBtn = view.findViewById(R.id.btnPlayV5);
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
		 	 // A fresh model is created on each click, but it is only added when Add passes the
		 	 // check.
		 	 charModel = new CharacterModelV5();
		 	 final EditText CharacterTV= view.findViewById(R.id.editTextCharacterV5) ;
		 	 final EditText TurnTV= view.findViewById(R.id.editTextTurnV5);
			 try {
						            	
				 	if (v.getId() == R.id.btnAddV5) {
					   
						   myGameChar= CharacterTV.getText().toString();
						   // Blank or non-numeric text makes parseInt throw, which leads to the
						   // catch alert below.
						   myTurns = Integer.parseInt(TurnTV.getText().toString());
						 
						   // The range is inclusive: 8 and 33 are accepted, while 7 and 34 are
						   // rejected.
						   if (!myGameChar.equals("") && (myTurns >=8 && myTurns <=33))
						  {
							  charModel.setCharacterName(myGameChar);
							  charModel.setTurns(myTurns);
						 
							  ArrListChar.add(charModel);
								
							  CharacterTV.setText("");
							  TurnTV.setText("");
							  }
						   else
						   {
							   AlertDialog alert = new AlertDialog.Builder(v.getContext()).create();
							   alert.setTitle("Wrong Entry !");
							   alert.setMessage("Please Check Your Values for Character and Turn, and Enter the Turn value between 8 to 33.");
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
        		} 
        		catch (Exception e)
        		{
        		// If building or showing this alert throws, the error is printed and onClick
        		// returns before reaching the Play block.
        		try {
        		AlertDialog alert = new AlertDialog.Builder(v.getContext()).create();
 	            alert.setTitle("Wrong Entry !");
 	            alert.setMessage("Please Enter the Turn value between 8 to 33.");
 	            alert.setIcon(R.drawable.question);
 	            alert.setButton("OK", new DialogInterface.OnClickListener() {
 	               public void onClick(DialogInterface dialog, int which) {
 	                       // Do Nothing , need to enter new data
 	               					}
 	    	   						});
 	    		alert.show();
        		}
        		catch (Exception e2)
        		{
        			System.out.print(e2);
        			return;
        		}
 	    			
        		}
				
			 // Play is handled in its own try, so it still runs after an Add error has been shown.
			 // Its own failures are only printed, with no alert.
			 try {
	        if (v.getId() == R.id.btnPlayV5) {
	        	
	           AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
               builder.setTitle("Confirmation");
               builder.setMessage("Do you want to Start playing?");

               builder.setPositiveButton("YES", new DialogInterface.OnClickListener() 
                   {
                     @Override
                     public void onClick(DialogInterface dialog, int which) 
                      {
                    	//sort the list by turns, highest first
                  		Collections.sort(ArrListChar, new Comparator<CharacterModelV5>()
                          {
                  			 @Override
                  			 public int compare(CharacterModelV5 lhs, CharacterModelV5 rhs) 
                  			  {
                  			 	// Sorts in descending order. With lhs 20 turns and rhs 12 turns,
                  			 	// it returns 12-20 = -8, so the 20-turn entry sorts first.
                  			 	return (rhs.getTurns()-lhs.getTurns());
                  			  }
                   		});                 

                 //hide the soft keyboard
       			InputMethodManager inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard, using the window token of the fragment's view.
                inputMethod.hideSoftInputFromWindow(getView().getWindowToken(), 0 );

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

				// show() returns at once, so the static fields below are set before the user picks
				// YES or NO.
				alert.show();

				// Shares the list reference, so a later YES sort reorders the entries
				// PlayGroundActivity reads.
				PlayGroundActivity.playGameV5 =ArrListChar;
				PlayGroundActivity.GameVersion5 =true ;
	            
	        	}
			 }
			 catch (Exception e)
			 {
				 // Exceptions from the Play block are only written to standard output.
				 System.out.print(e);
			 }
		 
	    }
	  
	  }

	private Context getApplicationContext() {
		return null;
	}
	}
