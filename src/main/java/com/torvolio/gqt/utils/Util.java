/*
 * Holds a regex check and the logic behind the city picker's letter index. getInitial tries three
 * sources in order: an ASCII first letter, the override table, and then the GB2312 area-position
 * code of the first character looked up in the pinyin start table. createIndex and groupCities
 * both call getInitial. Given the same list, a city therefore lands under the header that
 * createIndex produced for it. groupCities returns headers and names interleaved in one list.
 */
package com.torvolio.gqt.utils;

import com.torvolio.gqt.model.City;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Text checks and the letter index of the city picker.
 */
public class Util {

    /** Index entry for names that start with neither a letter nor a level-1 Chinese character. */
    public static final String OTHER_INDEX = "#";

    /**
     * GB2312 level-1 characters are ordered by pinyin. These are the area-position codes where
     * each initial starts; there are no syllables starting with I, U or V.
     */
    private static final int[] GB2312_LETTER_STARTS = {
            1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249
    };
    /**
     * Parallel to GB2312_LETTER_STARTS: entry i is the letter of the range that starts at entry i
     * there, so both arrays must keep the same length and order.
     */
    private static final char[] GB2312_LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    };
    /** End (exclusive) of GB2312 level 1. */
    private static final int GB2312_LEVEL1_END = 5590;

    /**
     * First characters of city names that GB2312 files under another reading than the one the
     * city name uses, or keeps in level 2 (ordered by radical, not by reading).
     */
    private static final Map<Character, Character> CITY_INITIAL_OVERRIDES =
            new HashMap<Character, Character>();

    static {
        CITY_INITIAL_OVERRIDES.put('重', 'C'); // 重庆 Chongqing
        CITY_INITIAL_OVERRIDES.put('厦', 'X'); // 厦门 Xiamen
        CITY_INITIAL_OVERRIDES.put('亳', 'B'); // 亳州 Bozhou (level 2)
        CITY_INITIAL_OVERRIDES.put('衢', 'Q'); // 衢州 Quzhou (level 2)
        CITY_INITIAL_OVERRIDES.put('漯', 'L'); // 漯河 Luohe (level 2)
        CITY_INITIAL_OVERRIDES.put('濮', 'P'); // 濮阳 Puyang (level 2)
        CITY_INITIAL_OVERRIDES.put('儋', 'D'); // 儋州 Danzhou (level 2)
        CITY_INITIAL_OVERRIDES.put('泸', 'L'); // 泸州 Luzhou (level 2)
        CITY_INITIAL_OVERRIDES.put('婺', 'W'); // 婺源 Wuyuan (level 2)
        CITY_INITIAL_OVERRIDES.put('溧', 'L'); // 溧阳 Liyang (level 2)
    }

    private Util() {
    }

    /**
     * True when the whole input matches the regular expression. Null input or an invalid
     * expression gives false.
     */
    public static boolean isPass(String input, String regex) {
        if (input == null || regex == null) {
            return false;
        }
        try {
            // matches requires the whole input to match, unlike find; the pattern is compiled
            // again on every call.
            return Pattern.compile(regex).matcher(input).matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    /**
     * Upper-case initial of a name: its first letter, or the pinyin initial of its first Chinese
     * character. "长沙" gives "C", "beijing" gives "B"; anything else gives "#".
     */
    public static String getInitial(String name) {
        if (name == null) {
            return OTHER_INDEX;
        }
        String text = name.trim();
        if (text.length() == 0) {
            return OTHER_INDEX;
        }
        char first = text.charAt(0);
        // Only ASCII letters are taken here; other letters fall through to the GB2312 lookup
        // below.
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        // Checked before the byte lookup, because for these characters that lookup would give the
        // wrong letter or "#".
        Character override = CITY_INITIAL_OVERRIDES.get(first);
        if (override != null) {
            return String.valueOf(override.charValue());
        }
        byte[] bytes;
        try {
            // A character that GB2312 cannot hold is written as a single replacement byte, which
            // the length check below turns into "#".
            bytes = String.valueOf(first).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return OTHER_INDEX;
        }
        if (bytes.length != 2) {
            return OTHER_INDEX;
        }
        // Each GB2312 byte is 0xA0 plus a number from 1 to 94, and code is area*100 + position:
        // bytes 0xB3 0xA4 give 19*100 + 4 = 1904.
        int code = ((bytes[0] & 0xff) - 0xa0) * 100 + ((bytes[1] & 0xff) - 0xa0);
        // Codes outside level 1 carry no reading order, so they get "#".
        if (code < GB2312_LETTER_STARTS[0] || code >= GB2312_LEVEL1_END) {
            return OTHER_INDEX;
        }
        // Scans from the last start downward and takes the first start not above code: 1904 passes
        // 2078 and stops at 1833, index 2, which gives 'C'.
        for (int i = GB2312_LETTER_STARTS.length - 1; i >= 0; i--) {
            if (code >= GB2312_LETTER_STARTS[i]) {
                return String.valueOf(GB2312_LETTERS[i]);
            }
        }
        return OTHER_INDEX;
    }

    /**
     * The distinct initials of the city names, A to Z, with "#" last if some name has no initial.
     */
    public static List<String> createIndex(List<City> cities) {
        // TreeSet drops duplicate initials and keeps A to Z order; "#" sorts before "A", so it is
        // kept out of the set and appended at the end.
        TreeSet<String> letters = new TreeSet<String>();
        boolean other = false;
        if (cities != null) {
            for (City city : cities) {
                // Elements must be non-null; a null name counts as "#".
                String initial = getInitial(city.getName());
                if (OTHER_INDEX.equals(initial)) {
                    other = true;
                } else {
                    letters.add(initial);
                }
            }
        }
        List<String> index = new ArrayList<String>(letters);
        if (other) {
            index.add(OTHER_INDEX);
        }
        return index;
    }

    /**
     * The rows of the city list: for each index entry in order, the entry itself as a header
     * followed by the names of the cities with that initial, sorted by their Chinese reading.
     * Entries with no city get no row.
     */
    public static List<String> groupCities(List<City> cities, List<String> index) {
        List<String> rows = new ArrayList<String>();
        if (cities == null || index == null) {
            return rows;
        }
        // Created once per call and reused for each group's sort.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        for (String letter : index) {
            List<String> names = new ArrayList<String>();
            // Every index entry rescans the whole city list and recomputes initials, so the work
            // grows as index size times city count.
            for (City city : cities) {
                String name = city.getName();
                // Null names are skipped, so a city with no name appears in no group even though
                // createIndex counted it under "#".
                if (name != null && letter.equals(getInitial(name))) {
                    names.add(name);
                }
            }
            // An index entry that matches no city, for example one built from a different list,
            // adds no header.
            if (names.isEmpty()) {
                continue;
            }
            Collections.sort(names, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return collator.compare(a, b);
                }
            });
            rows.add(letter);
            rows.addAll(names);
        }
        return rows;
    }
}
