/*
 * Holds one version-5 character entry: a name and a turn count. A new instance starts with an
 * empty name and zero turns.
 */
package com.zenralor.shadowrun;

public class CharacterModelV5 
{
	private String CharacterName ;
	private int  Turns ;
	
	
	public String getCharacterName() {
		return CharacterName;
	}

	public void setCharacterName(String characterName) {
		this.CharacterName = characterName;
	}

	

	public int getTurns() {
		return Turns;
	}

	public void setTurns(int turns) {
		this.Turns = turns;
	}
	
	public CharacterModelV5()
	{
		this.setCharacterName(new String());
		this.setTurns(0);
	}

    @Override
    public String toString()
    {
    	    	
    	// For example, a name of "Rigger" with 12 turns prints "Ch:Rigger, Turn:12".
    	return ("Ch:" + CharacterName + ", Turn:"+ Turns);
    }
}
