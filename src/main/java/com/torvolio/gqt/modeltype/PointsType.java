/*
 * Returned by MemberService.getPoints and getPointDetail; since each row is a Map of String to
 * String, every value, points included, arrives as text.
 */
package com.torvolio.gqt.modeltype;

import java.util.ArrayList;
import java.util.Map;

/**
 * Point rows as the server sends them: each a map of its text fields (type, title, points, date).
 */
public class PointsType extends BaseModelType {
    private ArrayList<Map<String, String>> items;

    public ArrayList<Map<String, String>> getItems() {
        return items;
    }
}
