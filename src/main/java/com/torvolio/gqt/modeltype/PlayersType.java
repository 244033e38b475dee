/*
 * Reply type of UserService's getPlayers, addPlayers, updatePlayers and deletePlayers; the getter
 * returns the stored list itself, not a copy.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.Player;

import java.util.ArrayList;

/**
 * Response of the player list services (list, add, update, delete): the user's players after the call.
 */
public class PlayersType extends BaseModelType {
    private ArrayList<Player> players;

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }
}
