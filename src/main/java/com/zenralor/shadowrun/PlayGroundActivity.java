/*
 * Runs the play screen of an initiative tracker that keeps one static character list per edition
 * and shows it in a ListView. From this screen the user can shoot, skip, ask who is next, edit or
 * delete entries, and exit. The static flags GameVersion4 and GameVersion5 pick the list that each
 * handler works on, and the V4 flag is checked first. The turn position is kept in countShoot and
 * countShootArray for V4 and in countTurn for V5, and each finished V4 pass ends with a re-sort.
 * Editing hands the same list object to Update_InitiativeV4 or Update_InitiativeV5 through their
 * static fields, and the new values show once the list is reloaded.
 */
package com.zenralor.shadowrun;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayGroundActivity extends Fragment implements View.OnClickListener {

	ImageButton shootButton;
	ImageButton infoButton;
	ImageButton exitGameImgButton;
	Button refreshListViewButton;
	Button whoNextPGButton;
	Button skipNextTurnButton;
	/**
	 * Edition flags shared by every instance; each handler tests GameVersion4 before GameVersion5,
	 * so if both were true only the V4 list would be used.
	 */
	public static Boolean GameVersion4 = false;
	public static Boolean GameVersion5 = false;

	/**
	 * Static so that the update screens and later fragment instances see the same lists; the
	 * adapters built in loadListViewV4 and loadListViewV5 wrap these lists directly.
	 */
	static ArrayList<CharacterModelV4> playGameV4 = new ArrayList<CharacterModelV4>();
	static ArrayList<CharacterModelV5> playGameV5 = new ArrayList<CharacterModelV5>();

	int counter = 0;
	/**
	 * Refreshed from the list sizes at the start of every click.
	 */
	int numberOfPlayersV4 = 0;
	int numberOfPlayersV5 = 0;
	View view;
	ListView myList;
	/**
	 * V4 index of the shooter in the current pass; V5 Shoot only counts presses here.
	 */
	int countShoot = 0;
	/**
	 * V5 index of the next shooter; it goes back to 0 after each V5 shot and when a delete leaves
	 * it past the end.
	 */
	int countTurn;
	/**
	 * Row position from the context menu, used as the list index; an ArrayAdapter reports each
	 * row's position as its item id.
	 */
	int LVSelectedItemID;
	Object nextObject;
	public Boolean shootBtnStatus;
	Button changeInitButton;
	/**
	 * Result of the last wound roll; it is set only when woundedOrNot returns 0 or 1.
	 */
	Boolean _wound;
	/**
	 * Holds the V4 position of the next shooter between clicks. Shoot and Skip read it into
	 * countShoot and write countShoot back into it.
	 */
	int[] countShootArray = new int[1];

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.play_ground_fragment, container, false);

		/** Initializing Buttons */
		infoButton = view.findViewById(R.id.imgBtnInformation);
		shootButton = view.findViewById(R.id.btnImgShootPG);
		exitGameImgButton = view.findViewById(R.id.btnImgExitGames);
		refreshListViewButton = view.findViewById(R.id.btnRefreshListView);
		whoNextPGButton = view.findViewById(R.id.btnWhoNextPG);
		skipNextTurnButton = view.findViewById(R.id.btnSkipTurnPG);

		/** Initialize ListView reference */
		myList = view.findViewById(R.id.listViewScore);

		/** Buttons Click Listener */
		infoButton.setOnClickListener(this);
		shootButton.setOnClickListener(this);
		exitGameImgButton.setOnClickListener(this);
		refreshListViewButton.setOnClickListener(this);
		whoNextPGButton.setOnClickListener(this);
		skipNextTurnButton.setOnClickListener(this);

		/** By default the List View shows the 4th Edition characters */
		ArrayAdapter<CharacterModelV4> adapter = new ArrayAdapter<CharacterModelV4>(
				getActivity(), R.layout.player_list, playGameV4);
		// Starts on the V4 list even in a V5 game; pressing refresh then shows the V5 list.
		myList.setAdapter(adapter);
		/** Register the list for the context menu */
		registerForContextMenu(myList);

		// Only reads the GL maximum texture size and logs it; nothing else here uses the value.
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		Log.i("glinfo", "Max texture size = " + maxSize[0]);

		return view;
	}

	/** ListView for Shadowrun 4th Edition */
	private void loadListViewV4() {
		try {
			// Builds a fresh adapter over the live static list on each call, so this is how
			// changes to playGameV4 reach the screen; any exception is only printed.
			final ArrayAdapter<CharacterModelV4> listAdapter = new ArrayAdapter<CharacterModelV4>(
					getActivity(), R.layout.player_list, playGameV4);
			final ListView lst = view.findViewById(R.id.listViewScore);
			lst.setAdapter(listAdapter);
		} catch (final Exception e) {
			System.out.print(e);
		}
	} // end loadListView for V4

	/** ListView for Shadowrun 5th Edition */
	private void loadListViewV5() {
		try {
			final ArrayAdapter<CharacterModelV5> listAdapter = new ArrayAdapter<CharacterModelV5>(
					getActivity(), R.layout.player_list, playGameV5);
			final ListView lst = view.findViewById(R.id.listViewScore);
			lst.setAdapter(listAdapter);
		} catch (final Exception e) {
			System.out.print(e);
		}
	} // End loadListView for Shadowrun 5th Edition

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		// The ids are set, but onContextItemSelected matches on the titles, so a title change must
		// be made in both places.
		menu.add(0, 1, 0, "Change Initiate");
		menu.add(0, 2, 1, "Delete Character");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		super.onContextItemSelected(item);
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		if (item.getTitle().equals("Change Initiate")) {
			/** The item id is saved in a variable */
			LVSelectedItemID = (int) info.id;

			/** Context menu for Shadowrun 4th Edition */
			if (GameVersion4 == true) {
				// The current values travel as extras; the update screen fills its fields from
				// them and writes back by index into the list it is handed.
				final String EditCharName = playGameV4.get(LVSelectedItemID).getCharacterName();
				final int EditCharPass = playGameV4.get(LVSelectedItemID).getPasses();
				final int EditCharTurn = playGameV4.get(LVSelectedItemID).getTurns();

				try {
					// Hands over the live list object, so edits on the update screen land in
					// playGameV4.
					Update_InitiativeV4.updateArrayList = playGameV4;
					final Intent intent = new Intent();
					intent.setClass(view.getContext(), Update_InitiativeV4.class);
					intent.putExtra("ArrayIndex", LVSelectedItemID);
					intent.putExtra("character", EditCharName);
					intent.putExtra("passes", EditCharPass);
					intent.putExtra("turnes", EditCharTurn);
					startActivity(intent);
				} catch (final Exception e) {
					System.out.print(e);
				}
			} else if (GameVersion5 == true) {
				final String EditCharName = playGameV5.get(LVSelectedItemID).getCharacterName();
				final int EditCharTurn = playGameV5.get(LVSelectedItemID).getTurns();

				try {
					// As with V4, the update screen gets the live V5 list and writes into it by
					// index.
					Update_InitiativeV5.updateArrayListV5 = playGameV5;
					final Intent intent = new Intent();
					intent.setClass(view.getContext(), Update_InitiativeV5.class);
					intent.putExtra("ArrayIndex", LVSelectedItemID);
					intent.putExtra("character", EditCharName);
					intent.putExtra("turnes", EditCharTurn);
					startActivity(intent);
				} catch (final Exception e) {
					System.out.print(e);
				}
			}
		} /** Else part for Delete Character */
		else if (item.getTitle().equals("Delete Character")) {
			/** The item to delete is the one the menu was opened on */
			LVSelectedItemID = (int) info.id;

			/** Alert Message */
			final AlertDialog.Builder alertbox = new AlertDialog.Builder(
					view.getContext());
			alertbox.setTitle("Do You Really Want To Delete ?");

			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface DI, final int arg1) {

					/** Deleting a character of Shadowrun 4th Edition */
					if (GameVersion4 == true) {
						// Removal shifts every later row up by one.
						playGameV4.remove(LVSelectedItemID);
						// A shorter list can end before the stored position; play then goes on
						// from its first row.
						if (countShoot >= playGameV4.size()) {
							countShoot = 0;
							countShootArray[0] = 0;
						}
						loadListViewV4();
					} /** Deleting a character of Shadowrun 5th Edition */
					else if (GameVersion5 == true) {
						playGameV5.remove(LVSelectedItemID);
						// As in the V4 branch, a V5 position past the new end goes back to the
						// first row.
						if (countTurn >= playGameV5.size()) {
							countTurn = 0;
						}
						loadListViewV5();
					}
				}
			});
			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface DI, final int arg1) {
				}
			});
			alertbox.show();
		}
		// Returns true for every item, so the selection always counts as handled.
		return true;
	} // End context menu

	@Override
	public void onClick(final View v) {
		Object currentObject;
		int currentWoundPlayerPass;
		int currentPlayerTurn;
		int currentShooterPlayerIndex;
		int woundPlayerIndex;
		numberOfPlayersV4 = playGameV4.size();
		numberOfPlayersV5 = playGameV5.size();
		/** Shadowrun 4th Edition Implementation */
		try {
			if (v.getId() == R.id.btnImgShootPG) {
				if (GameVersion4 == true) {
					// Resumes from the stored position, because Skip or a delete may have moved
					// it.
					countShoot = countShootArray[0];
					// A lone character has nobody to shoot, and anyPlayerWhoIsShot needs two players.
					if (countShoot < numberOfPlayersV4 && numberOfPlayersV4 > 1) {
						currentObject = playGameV4.get(countShoot);
						final GameConditions gmCondition = new GameConditions();
						// 0 means a hit and 1 a miss; any other value leaves _wound as the
						// previous click set it.
						final int wound = gmCondition.woundedOrNot();

						if (wound == 0) {
							_wound = true;
						} else if (wound == 1) {
							_wound = false;
						}

						currentShooterPlayerIndex = playGameV4.indexOf(currentObject);
						// Picks the target from the shooter's index and the player count.
						woundPlayerIndex = gmCondition.anyPlayerWhoIsShot(currentShooterPlayerIndex, numberOfPlayersV4);
						currentWoundPlayerPass = playGameV4.get(woundPlayerIndex).getPasses();
						currentPlayerTurn = ((CharacterModelV4) currentObject).getTurns();

						/** Apply the result of the shot */
						if (currentPlayerTurn > 0) {
							if (_wound == true) {
								// A hit removes 7 passes only if 0 or more remain: 10 passes
								// become 3, while 5 passes stay 5.
								int shootsPasses = currentWoundPlayerPass - 7;
								if (shootsPasses >= 0) {
									playGameV4.get(woundPlayerIndex).setPasses(shootsPasses);
								}

								// On a hit the shooter's turns drop only while they stay above 0
								// (3 becomes 2, 1 stays 1); on a miss they may drop to 0.
								int shooterTurns = currentPlayerTurn - 1;
								if (shooterTurns > 0) {
									playGameV4.get(currentShooterPlayerIndex).setTurns(shooterTurns);
								}
							} else if (_wound == false) {
								int myTurns = currentPlayerTurn - 1;
								if (myTurns >= 0) {
									playGameV4.get(currentShooterPlayerIndex).setTurns(myTurns);
								}
							}
						}

						countShoot++;
						loadListViewV4();

						countShootArray[0] = countShoot;

						// After the last shooter the list is re-sorted and the stored position
						// returns to 0. countShoot itself stays equal to the player count, which
						// Who Next reads as 0. With 3 players, the third shot makes countShoot 3,
						// sorts the list and stores 0.
						if (countShoot == numberOfPlayersV4) {
							ShadowRunGameStatusV4();
							loadListViewV4();
							countShootArray[0] = 0;
						}
					}
				}

				/** Shadowrun 5th Edition Implementation */
				if (GameVersion5 == true) {
					// The V5 shooter is taken from countTurn; countShoot here only counts presses.
					countShoot = countShootArray[0];
					currentObject = playGameV5.get(countTurn);
					currentShooterPlayerIndex = playGameV5.indexOf(currentObject);
					currentPlayerTurn = ((CharacterModelV5) currentObject).getTurns();
					// A shot costs 10 turns and is refused if the result would fall below 0: 14
					// becomes 4, while 9 leaves the click with no effect.
					final int currentTurns = currentPlayerTurn - 10;

					if (currentTurns >= 0) {
						playGameV5.get(currentShooterPlayerIndex).setTurns(currentTurns);
						countShoot++;
						countShootArray[0] = countShoot;

						// After each V5 shot the list is sorted and countTurn is set to 0, so the
						// next shooter is whoever now comes first.
						ShadowRunGameStatusV5();
						loadListViewV5();
						countTurn = 0;
					}
				}
			}

		} catch (final Exception e) {
			// Errors, such as get(0) on an empty V5 list, are printed, and the button checks below
			// still run.
			System.out.print(e);
		}

		if (v.getId() == R.id.imgBtnInformation) {
			final Intent intent = new Intent();
			intent.setClass(view.getContext(), GameWalkthroughs.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.btnRefreshListView) {
			if (GameVersion4 == true) {
				loadListViewV4();
			} else if (GameVersion5 == true) {
				loadListViewV5();
			}
		}

		if (v.getId() == R.id.btnSkipTurnPG) {
			if (GameVersion4 == true) {
				// Moves to the next position and wraps from the last back to 0: with 4 players, 3
				// becomes 0 and 1 becomes 2.
				countShoot = countShootArray[0];
				if (countShoot == numberOfPlayersV4 - 1) {
					countShoot = 0;
				} else {
					countShoot++;
				}
			} else if (GameVersion5 == true) {
				if (countTurn == numberOfPlayersV5 - 1) {
					countTurn = 0;
				} else {
					countTurn++;
				}
			}

			// Runs for both editions; in a V5 game it stores an unchanged countShoot.
			countShootArray[0] = countShoot;
		}

		if (v.getId() == R.id.btnWhoNextPG) {
			// With no characters there is nobody to name, so the click does nothing.
			if ((GameVersion4 == true && numberOfPlayersV4 == 0) || (GameVersion5 == true && numberOfPlayersV5 == 0)) {
				return;
			}
			// Reads the countShoot field, which Shoot and Skip keep in step with countShootArray.
			int nextShooterIndex = countShoot;
			String currentShooterPlayerName = "";
			if (GameVersion4 == true) {
				// The index equals the count only after a finished pass, and then it stands for
				// the first row.
				if (nextShooterIndex == numberOfPlayersV4) {
					nextShooterIndex = 0;
				}

				currentObject = playGameV4.get(nextShooterIndex);
				currentShooterPlayerIndex = playGameV4.indexOf(currentObject);
				currentShooterPlayerName = playGameV4.get(currentShooterPlayerIndex).getCharacterName();
			} else if (GameVersion5 == true) {
				// A countTurn equal to the count wraps to 0, and the field keeps that reset.
				if (countTurn == numberOfPlayersV5) {
					countTurn = 0;
				}
				currentObject = playGameV5.get(countTurn);
				currentShooterPlayerIndex = playGameV5.indexOf(currentObject);
				currentShooterPlayerName = playGameV5.get(currentShooterPlayerIndex).getCharacterName();
			}
			final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

			builder.setMessage("Now " + '"' + currentShooterPlayerName + '"'
					+ " will play").setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
						}
					});
			final AlertDialog alert = builder.create();
			alert.show();
		}

		if (v.getId() == R.id.btnImgExitGames) {
			try {
				final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setTitle("Confirmation");
				builder.setMessage("Do you want to exit the game?");

				builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int which) {

						// Only the active edition's flag and list are cleared, and the list is
						// reloaded so that it shows empty.
						if (GameVersion4 == true) {
							GameVersion4 = false;
							playGameV4.clear();
							loadListViewV4();
						} else if (GameVersion5 == true) {
							GameVersion5 = false;
							playGameV5.clear();
							loadListViewV5();
						}

						// FLAG_ACTIVITY_CLEAR_TOP returns to an ActivityHandler already in the
						// back stack and closes the activities above it; EXIT is passed as an
						// extra.
						final Intent intent = new Intent(view.getContext(), ActivityHandler.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("EXIT", true);
						startActivity(intent);
						Toast.makeText(view.getContext(), "All Game Data is Removed!", Toast.LENGTH_LONG).show();
					}
				});

				builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});

				final AlertDialog alert = builder.create();
				alert.show();
			} catch (final Exception e) {
				System.out.print(e);
			}
		}
	}

	/** Sorts the 4th Edition characters by passes, then turns, descending */
	private void ShadowRunGameStatusV4() {
		/**
		 * If the Passes of two or more characters are equal, the character with more turns comes first.
		 */
		Collections.sort(playGameV4, new Comparator<CharacterModelV4>() {
			@Override
			public int compare(final CharacterModelV4 lhs, final CharacterModelV4 rhs) {
				// The subtraction gives a descending order: A (12 passes, 2 turns), B (12, 3) and
				// C (15, 1) sort to C, B, A.
				return (rhs.getPasses() - lhs.getPasses()) == 0 ?
						(rhs.getTurns() - lhs.getTurns()) : (rhs.getPasses() - lhs.getPasses());
			}
		});

	}

	/** Sorts the 5th Edition characters by turns, descending */
	private void ShadowRunGameStatusV5() {
		Collections.sort(playGameV5, new Comparator<CharacterModelV5>() {
			@Override
			public int compare(final CharacterModelV5 lhs, final CharacterModelV5 rhs) {
				// Most turns first: 4, 12 and 7 become 12, 7, 4.
				return rhs.getTurns() - lhs.getTurns();
			}
		});
	}
}
