package com.zenralor.shadowrun;

import java.util.Random;

public class GameConditions {
	Random rand = new Random();
	
	//this method determines if any players is wounded or not.
	//if wounded value is 0, than it says that, it is wounded.
	//if the value is 1, it says this player is not wounded. 
	int woundedOrNot(){		
		// Returns 0 or 1, per the comment above.
		return Math.abs(rand.nextInt()) % 2;
	}
	
	//this method determines which player the shooter shoots, never the shooter itself.
	int anyPlayerWhoIsShot(int shooterPlayer, int numberOfPlayers){
		int randomWoundedPlayerIndex;		
		
		// Redraws until the index differs from shooterPlayer, so numberOfPlayers must be at least 2.
		// With 1 the loop never ends, and 0 throws ArithmeticException.
		do{
			randomWoundedPlayerIndex = Math.abs(rand.nextInt()) % numberOfPlayers;
		}
		while(randomWoundedPlayerIndex == shooterPlayer);
		
		return randomWoundedPlayerIndex;
	}
	
}
