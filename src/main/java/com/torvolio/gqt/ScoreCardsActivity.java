/*
 * Screen for entering one round's hole-by-hole scores for up to four players on one half of a
 * course. onCreate takes the own player's card from the intent and starts LoadCardTask.
 * filterScores keeps the holes of the out half (courtMode 1) or the in half (courtMode 2), sums
 * their par and tee distance, and feeds the list adapter. Players are added one slot at a time:
 * tapping a name opens ScorePlayerActivity, and onActivityResult copies the chosen player from
 * scoreManager into the second, third or fourth card through bindPlayer. buildCards turns a hole's
 * entry into per-player cards for saving, and sumTotals adds up the half's totals; save, remove
 * and reload each run as a background task held in its own field.
 */
package com.torvolio.gqt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvolio.gqt.model.CourseInfo;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.ScoreEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScoreCardsActivity extends BaseActivity implements android.view.View.OnClickListener {

	/**
	 * Sets the badge for a tee colour. A colour other than the four known ones leaves the image
	 * unchanged, and tee must not be null because equals is called on it.
	 */
	private static void setTeeImage(ImageView imageview, String tee) {
		if (tee.equals("golden"))
			imageview.setImageResource(R.drawable.score_yellow);
		else
		if (tee.equals("blue"))
			imageview.setImageResource(R.drawable.score_blue);
		else
		if (tee.equals("red"))
			imageview.setImageResource(R.drawable.score_red);
		else
		if (tee.equals("white"))
			imageview.setImageResource(R.drawable.score_gray);
	}

	private ImageView courtIcon;
	private TextView fourthName;
	private ImageView fourthPic;
	private ImageView fourthTee;
	private ImageView mineTee;
	private AlertDialog dialog;
	private ListView listView;
	private TextView secondName;
	private ImageView secondPic;
	private ImageView secondTee;
	private TextView thirdName;
	private ImageView thirdPic;
	private ImageView thirdTee;
	ScoreCardAdapter adapter;
	/**
	 * All hole entries of the course; filterScores copies the current half's entries from it into
	 * matchedScores.
	 */
	List allScores;
	/**
	 * Runs parallel to cardsToSave: 1 for the own card and 2 to 4 for the other slots, in the same
	 * order.
	 */
	List cardTypes;
	List cardsToSave;
	List scoreResults;
	ProgressBar loadingBar;
	LoadCardTask loadTask;
	/**
	 * The own player's card from the launching intent; it is the only card that gets a course and
	 * a hole number before saving.
	 */
	PlayerScoreCard mineCard;
	List matchedScores;
	/**
	 * pc is the request code of the slot just picked: 1, 2 or 3 fills the second, third or fourth
	 * card with scoreManager's current player, at position 2, 3 or 4. If playerCount equals the
	 * new slot count, meaning the slot was just added, the next name becomes clickable and the pic
	 * image moves on to the next slot. For example, the first bind of slot 2 comes after
	 * playerCount has been raised to 2, so the third name is enabled. Re-editing an earlier slot
	 * skips that step, and any other pc does nothing.
	 */
	private void bindPlayer(Integer pc) {
		String name = scoreManager.getCurrentPlayer().getName();
		String tee = scoreManager.getCurrentPlayer().getTeeColor();
		if (pc.equals(Integer.valueOf(1))) {
			secondCard.setTeeColor(tee);
			secondCard.setName(name);
			secondCard.setPosition(Integer.valueOf(2));
			secondName.setText(name);
			setTeeImage(secondTee, tee);
			if (playerCount.equals(Integer.valueOf(2))) {
				thirdName.setOnClickListener(this);
				secondPic.setVisibility(View.GONE);
				thirdPic.setVisibility(View.VISIBLE);
			}
		} else
		if (pc.equals(Integer.valueOf(2))) {
			thirdCard.setTeeColor(tee);
			thirdCard.setName(name);
			thirdCard.setPosition(Integer.valueOf(3));
			thirdName.setText(name);
			setTeeImage(thirdTee, tee);
			if (playerCount.equals(Integer.valueOf(3))) {
				fourthName.setOnClickListener(this);
				thirdPic.setVisibility(View.GONE);
				fourthPic.setVisibility(View.VISIBLE);
			}
		} else
		if (pc.equals(Integer.valueOf(3))) {
			fourthCard.setTeeColor(tee);
			fourthCard.setName(name);
			fourthCard.setPosition(Integer.valueOf(4));
			fourthName.setText(name);
			setTeeImage(fourthTee, tee);
			// The fourth slot is the last one, so its picture is only hidden.
			fourthPic.setVisibility(View.GONE);
		}
	}

	/**
	 * 1 selects the out half (holes 1 to 9, out course); any other value selects the in half
	 * (holes from 10, in course). onClick switches it between 1 and 2.
	 */
	Integer courtMode;
	com.torvolio.gqt.manager.DataManager scoreManager;
	Integer totalPar;
	Integer totalDistance;
	com.torvolio.gqt.model.UserProfile userProfile;
	LoadDataTask fetchTask;
	PlayerScoreCard secondCard;
	RemoveScoreTask removeTask;
	SaveScoreTask saveTask;
	PlayerScoreCard thirdCard;
	PlayerScoreCard fourthCard;
	/**
	 * Starts at 1 for the own card and is only ever raised, up to 4, in onActivityResult.
	 */
	Integer playerCount;
	Integer totalPoints;
	Integer totalScore;

	// Fills in the cards of all players for the given hole and hands them to the data manager.
	void buildCards(ScoreEntry scoreEntry, Integer index) {
		cardsToSave = new ArrayList(playerCount.intValue());
		cardTypes = new ArrayList();
		Integer holeNumber = Integer.valueOf(0);
		// index counts from zero within the half, so index 2 gives hole 3 in mode 1 and hole 12 in
		// mode 2.
		if (courtMode.equals(Integer.valueOf(1))) {
			holeNumber = Integer.valueOf(index.intValue() + 1);
			// Only mineCard gets a course and a hole number here; the other cards receive just the
			// entry.
			mineCard.setCourse(mineCard.getOutCourse().getName());
			mineCard.setCourse(mineCard.getOutCourse().getCode());
		} else {
			holeNumber = Integer.valueOf(index.intValue() + 10);
			mineCard.setCourse(mineCard.getInCourse().getName());
			mineCard.setCourse(mineCard.getInCourse().getCode());
		}
		mineCard.setHoleNumber(holeNumber);
		mineCard.setScoreEntry(scoreEntry);
		cardsToSave.add(mineCard);
		cardTypes.add(Integer.valueOf(1));
		// Cards are added in slot order, and only for filled slots, so cardsToSave and cardTypes
		// both end up with playerCount items.
		if (playerCount.intValue() > 1) {
			secondCard.setScoreEntry(scoreEntry);
			cardsToSave.add(secondCard);
			cardTypes.add(Integer.valueOf(2));
		}
		if (playerCount.intValue() > 2) {
			thirdCard.setScoreEntry(scoreEntry);
			cardsToSave.add(thirdCard);
			cardTypes.add(Integer.valueOf(3));
		}
		if (playerCount.intValue() > 3) {
			fourthCard.setScoreEntry(scoreEntry);
			cardsToSave.add(fourthCard);
			cardTypes.add(Integer.valueOf(4));
		}
		scoreManager.saveCards(cardsToSave);
	}

	// Sums the totals of the holes that belong to the current half of the course.
	void sumTotals(List list) {
		// The totals are reset first, so a null or empty list leaves both at 0.
		totalScore = Integer.valueOf(0);
		totalPoints = Integer.valueOf(0);
		if (list != null && list.size() != 0) {
			for (PlayerScoreCard card : (List<PlayerScoreCard>) list) {
				// Mode 1 counts holes below 10 and any other mode counts holes above 9. For
				// example, hole 3 (score 5, 2 points) and hole 12 (score 4, 3 points) give
				// totalScore 5 and totalPoints 2 in mode 1, and 4 and 3 in mode 2.
				if (courtMode.equals(Integer.valueOf(1))) {
					if (card.getHoleNumber().intValue() < 10) {
						totalScore = Integer.valueOf(totalScore.intValue() + card.getScore().intValue());
						totalPoints = Integer.valueOf(card.getPoints().intValue() + totalPoints.intValue());
					}
					continue;
				}
				if (card.getHoleNumber().intValue() > 9) {
					totalScore = Integer.valueOf(totalScore.intValue() + card.getScore().intValue());
					totalPoints = Integer.valueOf(card.getPoints().intValue() + totalPoints.intValue());
				}
			}
		}
	}

	/**
	 * Null or empty text counts as 0; any other text must be a whole number, or parseInt throws
	 * NumberFormatException. For example, "5" and "" set the score to 5 and the points to 0.
	 */
	static void setScores(PlayerScoreCard card, String score, String points) {
		if (TextUtils.isEmpty(score))
			card.setScore(Integer.valueOf(0));
		else
			card.setScore(Integer.valueOf(Integer.parseInt(score)));
		if (TextUtils.isEmpty(points))
			card.setPoints(Integer.valueOf(0));
		else
			card.setPoints(Integer.valueOf(Integer.parseInt(points)));
	}

	/**
	 * Id of the loaded record, or null while userProfile is unset.
	 */
	Long getRecordId() {
		return userProfile != null ? userProfile.getId() : null;
	}

	/**
	 * Keeps the holes of the chosen half's course, sums their par into totalPar and sums the
	 * distance for the own tee into totalDistance. For example, pars 4 and 5 with blue distances 380
	 * and 510 give totalPar 9 and totalDistance 890.
	 */
	final void filterScores(Integer mode) {
		totalDistance = Integer.valueOf(0);
		totalPar = Integer.valueOf(0);
		matchedScores = new ArrayList();
		CourseInfo courseInfo = null;
        if (mode.equals(1)) {
            courseInfo = mineCard.getOutCourse();
        } else {
            courseInfo = mineCard.getInCourse();
        }
		Iterator iterator = allScores.iterator();
		do {
			if (!iterator.hasNext())
				break;
			ScoreEntry scoreEntry = (ScoreEntry) iterator.next();
			// Entries are matched by course code. Distances are stored as text and parsed here, so
			// a non-numeric distance for the own tee throws.
			if (courseInfo.getCode().equals(scoreEntry.getCourseCode())) {
				matchedScores.add(scoreEntry);
				totalPar = Integer.valueOf(totalPar.intValue() + scoreEntry.getPar().intValue());
				// A tee colour other than these four adds nothing to totalDistance.
				if (mineCard.getTeeColor().equals("blue"))
					totalDistance = Integer.valueOf(totalDistance.intValue() + Integer.parseInt(scoreEntry.getBlueDistance()));
				else
				if (mineCard.getTeeColor().equals("red"))
					totalDistance = Integer.valueOf(totalDistance.intValue() + Integer.parseInt(scoreEntry.getRedDistance()));
				else
				if (mineCard.getTeeColor().equals("golden"))
					totalDistance = Integer.valueOf(totalDistance.intValue() + Integer.parseInt(scoreEntry.getGoldenDistance()));
				else
				if (mineCard.getTeeColor().equals("white"))
					totalDistance = Integer.valueOf(totalDistance.intValue() + Integer.parseInt(scoreEntry.getWhiteDistance()));
			}
		} while (true);
		// The adapter is created on the first call; later re-filters reuse it and only signal that
		// the data changed.
		if (adapter == null) {
			adapter = new ScoreCardAdapter(this, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes 1 to 3 come from the second, third and fourth name taps in onClick. A
        // result that is not cancelled raises playerCount to at least the slot number plus one and
        // then binds the player. For example, code 2 sets playerCount to 3, so the count never
        // shrinks.
        switch (requestCode) {
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    if (playerCount < 2) {
                        playerCount = 2;
                    }
                    bindPlayer(1);
                }
                break;

            case 2:
                if (resultCode != RESULT_CANCELED) {
                    if (playerCount < 3) {
                        playerCount = 3;
                    }
                    bindPlayer(2);
                }
                break;

            case 3:
                if (resultCode != RESULT_CANCELED) {
                    if (playerCount < 4) {
                        playerCount = 4;
                    }
                    bindPlayer(3);
                }
                break;

            // Code 4 reloads the data; a non-null fetchTask blocks a second start.
            case 4:
                if (resultCode != RESULT_CANCELED && fetchTask == null) {
                    loadingBar.setVisibility(View.VISIBLE);
                    fetchTask = new LoadDataTask(this);
                    fetchTask.execute(new Void[] {
                            null
                    });
                }
                break;
        }
    }

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                // Home and back both ask for confirmation first, and the chosen action is left to
                // the listener classes.
                dialog = new AlertDialog.Builder(this).setTitle(
                        getString(R.string.card_dialog)).setPositiveButton(
                        getString(R.string.alert_dialog_ok), new HomeDialogOkListener(this)).setNegativeButton(
                        getString(R.string.alert_dialog_dismiss), new HomeDialogCancelListener(this)).show();
                break;

            case R.id.back:
                dialog = new AlertDialog.Builder(this).setTitle(
                        getString(R.string.card_dialog)).setPositiveButton(getString(
                        R.string.alert_dialog_ok), new BackDialogOkListener(this)).setNegativeButton(
                        getString(R.string.alert_dialog_dismiss), new BackDialogCancelListener(this)).show();
                break;

            // The task field acts as a busy flag: a tap while it is non-null does nothing.
            case R.id.score_save:
                if (saveTask == null) {
                    saveTask = new SaveScoreTask(this);
                    loadingBar.setVisibility(View.VISIBLE);
                    saveTask.execute(new Void[] {
                            null
                    });
                }
                break;

            case R.id.score_remove:
                if (removeTask == null) {
                    removeTask = new RemoveScoreTask(this);
                    loadingBar.setVisibility(View.VISIBLE);
                    removeTask.execute(new Void[] {
                            null
                    });
                }
                break;

            // Switches to the other half and re-filters, so the list, totalPar and totalDistance
            // follow the new mode.
            case R.id.score_court:
                if (courtMode.equals(Integer.valueOf(1))) {
                    courtIcon.setImageResource(R.drawable.score_in_cout);
                    courtMode = Integer.valueOf(2);
                } else {
                    courtIcon.setImageResource(R.drawable.score_out_cout);
                    courtMode = Integer.valueOf(1);
                }
                filterScores(courtMode);
                break;

            // The existing card is sent along only if the slot is already filled. The request code
            // (1 to 3) tells onActivityResult which slot to bind.
            case R.id.score_second_name:
                Intent i = new Intent(this, ScorePlayerActivity.class);
                if (playerCount.intValue() > 1) {
                    i.putExtra("com.torvolio.gqt.SCORE_MINE_DETAIL", secondCard);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(i, 1);
                break;

            case R.id.score_third_name:
                i = new Intent(this, ScorePlayerActivity.class);
                if (playerCount.intValue() > 2) {
                    i.putExtra("com.torvolio.gqt.SCORE_MINE_DETAIL", thirdCard);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(i, 2);
                break;

            case R.id.score_fourth_name:
                i = new Intent(this, ScorePlayerActivity.class);
                if (playerCount.intValue() > 3) {
                    i.putExtra("com.torvolio.gqt.SCORE_MINE_DETAIL", fourthCard);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(i, 3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Defaults are set before any view or task uses them: out half, one player and zero
        // totals.
        courtMode = Integer.valueOf(1);
        secondCard = new PlayerScoreCard();
        thirdCard = new PlayerScoreCard();
        fourthCard = new PlayerScoreCard();
        playerCount = Integer.valueOf(1);
        totalPoints = Integer.valueOf(0);
        totalScore = Integer.valueOf(0);
        setContentView(R.layout.activity_score_cards);
        scoreManager = com.torvolio.gqt.manager.DataManager.getInstance(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.score_save).setOnClickListener(this);
        findViewById(R.id.score_remove).setOnClickListener(this);
        courtIcon = (ImageView)findViewById(R.id.score_court);
        courtIcon.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.list);
        secondPic = (ImageView)findViewById(R.id.score_second_pic);
        thirdPic = (ImageView)findViewById(R.id.score_third_pic);
        fourthPic = (ImageView)findViewById(R.id.score_fourth_pic);
        // Only the second name is clickable at first; bindPlayer enables the third and fourth
        // names as the slots fill.
        secondName = (TextView)findViewById(R.id.score_second_name);
        secondName.setOnClickListener(this);
        secondTee = (ImageView)findViewById(R.id.score_second_tee);
        thirdName = (TextView)findViewById(R.id.score_third_name);
        thirdTee = (ImageView)findViewById(R.id.score_third_tee);
        fourthName = (TextView)findViewById(R.id.score_fourth_name);
        fourthTee = (ImageView)findViewById(R.id.score_fourth_tee);
        mineTee = (ImageView)findViewById(R.id.score_mime_tee);
        loadingBar = (ProgressBar)findViewById(R.id.loading);
        // The manager's state is reset before the load task starts.
        scoreManager.reset();
        loadingBar.setVisibility(View.VISIBLE);
        // The launching intent must carry the own card under this key; if the extras or the card
        // are missing, a NullPointerException follows.
        mineCard = (PlayerScoreCard)getIntent().getExtras().get("com.torvolio.gqt.SCORE_MINE_DETAIL");
        mineCard.setName("\u6211");
        // LoadCardTask gets the in course's id as its only argument.
        loadTask = new LoadCardTask(this);
        loadTask.execute(new Long[] {
                mineCard.getInCourse().getId()
        });
        setTeeImage(mineTee, mineCard.getTeeColor());
        addActivity(this);
    }
}
