/*
 * Adds a list of comment entries to the response envelope; the list is returned as stored and may
 * be null or empty.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.CommenEvalaution;

import java.util.ArrayList;

/**
 * Response of a comment list.
 */
public class CommenEvalautionsType extends BaseModelType {
    private ArrayList<CommenEvalaution> evalautions;

    public ArrayList<CommenEvalaution> getEvalautions() {
        return evalautions;
    }
}
