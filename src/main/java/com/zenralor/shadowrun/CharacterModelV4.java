/*
 * Holds one version-4 character entry: its name, its passes and its turns. A new instance starts
 * with an empty name and zero counts, and the setters fill it in.
 */
package com.zenralor.shadowrun;

public class CharacterModelV4 
{
	private String CharacterName ;
	private int Passes ;
	private int Turns ;
	
	public CharacterModelV4() {
	    
		CharacterName =  new String();
		Passes	= 0 ;
		Turns	= 0 ;
			}
	
	public String getCharacterName() {
		return CharacterName;
	}

	public void setCharacterName(String characterName) {
		this.CharacterName = characterName;
	}

	public int getPasses() {
		return Passes;
	}

	public void setPasses(int passes) {
		this.Passes = passes;
	}

	public int getTurns() {
		return Turns;
	}

	public void setTurns(int turns) {
		this.Turns = turns;
	}
	
	public CharacterModelV4(String CharacterName, int Passes, int Turns)
	{
		this.CharacterName = CharacterName;
		this.Passes = Passes;
		this.Turns = Turns;
		}

    @Override
    public String toString()
    {
    	    	
    	// For example, a name of "Rigger" with 22 passes and 3 turns prints "Ch:Rigger, Pass:22,
    	// Turn:3".
    	return ("Ch:" + CharacterName +", Pass:" + Passes +", Turn:"+ Turns);
    }
}
