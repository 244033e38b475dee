/*
 * Process-wide state and server calls behind the older score-card and training screens. Card state
 * is an in-memory list of per-player hole lists, with index 0 for the member. saveCards fills it
 * one hole at a time and reset clears it, while the player and course picks are plain fields.
 * Server calls go through ServerTask.data on the caller's thread. Saving or removing a card drops
 * the cached history, so getHistory returns null until loadHistory runs again. getPlayers and
 * submitPlayer turn failures into null; the other loads let them propagate.
 */
package com.torvolio.gqt.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.ScoreEntry;
import com.torvolio.gqt.model.UserProfile;
import com.torvolio.gqt.model.Course;
import com.torvolio.gqt.model.CourseInfo;
import com.torvolio.gqt.model.PlayerScoreCard;
import com.torvolio.gqt.model.Score;
import com.torvolio.gqt.model.TrainingInfo;
import com.torvolio.gqt.services.ScoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * The score cards of the older screens: the course picked for a card, the player being added, the
 * holes scored on the open card (per player, the member's own first), the saved cards and the one
 * shown; and the training items of the older training screens, whose list stays for later visits.
 * The load methods call the server on the calling thread (the screens' AsyncTasks) and throw with
 * the server's message when it refuses (see {@link ServerTask#data}).
 */
public class DataManager {

    /**
     * This field is guarded by the synchronized getInstance, so it needs no volatile.
     */
    private static DataManager instance;

    private List<Course> courses;
    private Course selectedCourse;
    private Score currentPlayer;
    /**
     * The outer index is the player and the inner list holds that player's scored holes; saveCards
     * keeps at most one entry per hole number.
     */
    private final List<List<PlayerScoreCard>> cards = new ArrayList<List<PlayerScoreCard>>();
    private List<UserProfile> history;
    private UserProfile currentRecord;

    private final List<TrainingInfo> trainings = new ArrayList<TrainingInfo>();

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** The courses a card may be kept for; null until some are kept. */
    public synchronized List<Course> getCourses() {
        return courses;
    }

    public synchronized Course getSelectedCourse() {
        return selectedCourse;
    }

    public synchronized void setSelectedCourse(Course course) {
        selectedCourse = course;
    }

    /** Starts an empty card: no holes scored and no player being added. */
    public synchronized void reset() {
        cards.clear();
        currentPlayer = null;
    }

    /**
     * Keeps the strokes and putts of each card given, the i-th card as the i-th player's, on the
     * hole and half that the first (the member's own) card names, in place of that player's
     * earlier score of the same hole.
     */
    public synchronized void saveCards(List<PlayerScoreCard> scored) {
        // Every player's entry takes its course and hole from card 0, so the member's card decides
        // the hole. For example, cards for hole 7 with scores 5 and 6 add hole 7 with 5 to list 0
        // and hole 7 with 6 to list 1. An empty list changes nothing.
        for (int i = 0; i < scored.size(); i++) {
            PlayerScoreCard card = scored.get(i);
            PlayerScoreCard hole = new PlayerScoreCard();
            hole.setCourse(scored.get(0).getCourse());
            hole.setHoleNumber(scored.get(0).getHoleNumber());
            hole.setScore(card.getScore());
            hole.setPoints(card.getPoints());
            // getCards grows the outer list on demand, so a player index seen for the first time
            // gets a fresh list here.
            List<PlayerScoreCard> holes = getCards(i);
            // The loop walks backwards so that removals by index do not shift entries still to be
            // checked.
            for (int h = holes.size() - 1; h >= 0; h--) {
                if (holes.get(h).getHoleNumber().equals(hole.getHoleNumber())) {
                    holes.remove(h);
                }
            }
            holes.add(hole);
        }
    }

    /** The holes the player at index (0 for the member) has scored on the open card. */
    public synchronized List<PlayerScoreCard> getCards(int player) {
        // Asking for player 3 when only list 0 exists adds lists 1 to 3, each empty. The returned
        // list is the live one, not a copy.
        while (cards.size() <= player) {
            cards.add(new ArrayList<PlayerScoreCard>());
        }
        return cards.get(player);
    }

    /** The player last chosen or entered on the player screen. */
    public synchronized Score getCurrentPlayer() {
        return currentPlayer;
    }

    public synchronized void savePlayer(Score player) {
        currentPlayer = player;
    }

    /** The member's players, or null when they cannot be loaded. */
    public List<Score> getPlayers(Long memberId) {
        try {
            // Any RuntimeException, whether a refusal or a network error, becomes null, so callers
            // cannot tell the two apart.
            return ServerTask.data(service().getPlayers(memberId));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps the player in the member's list: the number of players it then holds, or null. */
    public Integer submitPlayer(Score player) {
        try {
            return ServerTask.data(service().submitPlayer(player.getMemberId(), player.getName(),
                    player.getTeeColor()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<CourseInfo> loadCourts(String courseId) {
        return ServerTask.data(service().getCourts(courseId));
    }

    public List<ScoreEntry> loadFairways(Long courseId) {
        return ServerTask.data(service().getFairways(courseId));
    }

    public ScoreEntry loadFairway(Long id) {
        return ServerTask.data(service().getFairway(id));
    }

    /** Saves the card and returns it as saved, with its id; the saved cards are loaded afresh. */
    public UserProfile saveCard(UserProfile card) {
        // The card is sent as one Gson JSON string. The history is cleared only after the server
        // accepts it, because a refusal throws first.
        UserProfile saved = ServerTask.data(service().saveCard(new Gson().toJson(card)));
        // The lock covers only the field write, so the network call does not block the
        // synchronized getters.
        synchronized (this) {
            history = null;
        }
        return saved;
    }

    /** Removes the saved card; the saved cards are loaded afresh. */
    public void removeCard(Long id, Long memberId) {
        ServerTask.data(service().removeCard(id, memberId));
        synchronized (this) {
            history = null;
        }
    }

    /** The member's saved cards last loaded, newest first; null before loading. */
    public synchronized List<UserProfile> getHistory() {
        return history;
    }

    public List<UserProfile> loadHistory(Long memberId) {
        List<UserProfile> loaded = ServerTask.data(service().getCards(memberId));
        synchronized (this) {
            history = loaded;
        }
        return loaded;
    }

    /** The saved card last loaded for its detail. */
    public synchronized UserProfile getCurrentRecord() {
        return currentRecord;
    }

    public UserProfile loadRecord(Long id) {
        // As with history, the lock covers only the assignment made after the network call
        // returns.
        UserProfile loaded = ServerTask.data(service().getCard(id));
        synchronized (this) {
            currentRecord = loaded;
        }
        return loaded;
    }

    private static ScoreService service() {
        return ApiServices.getsScoreService();
    }

    /** The items loaded last; empty before the first load. */
    public List<TrainingInfo> getTrainings() {
        return trainings;
    }

    public List<TrainingInfo> loadTrainings() {
        return ServerTask.data(ApiServices.getsTrainingService().getTrainings());
    }

    public TrainingInfo loadTraining(String id) {
        return ServerTask.data(ApiServices.getsTrainingService().getTraining(id));
    }

    public List<TrainingInfo> search(String keyword) {
        return ServerTask.data(ApiServices.getsTrainingService().search(keyword));
    }

    public List<TrainingInfo> loadTrainingsOfType(String type) {
        return ServerTask.data(ApiServices.getsTrainingService().getTrainingsOfType(type));
    }
}
