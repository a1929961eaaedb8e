/*
 * Checks behaviour found only in 002's JDate: the one-argument constructor chooses its parse
 * pattern from the input's length and prints back in that pattern. getDateComponentAsString prints
 * the date without its time.
 */
package com.dorvotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** What only 002's JDate does; the tests of what both parts do alike are in 001's JDateTest. */
class JDate002Test {

    @Test
    void picksTheParsePatternByLength() throws ParseException {
        assertEquals("2017-08-22", new JDate("2017-08-22").toString());
        JDate lMinutes = new JDate("2017-08-22 14:35");
        assertEquals("2017-08-22 14:35", lMinutes.toString());
        assertEquals(14, lMinutes.get(Calendar.HOUR_OF_DAY));
        // An hour with no minutes matches none of the accepted lengths, so parsing fails.
        assertThrows(ParseException.class, () -> new JDate("2017-08-22 14"));
    }

    @Test
    void dateComponentAsStringDropsTheTime() throws ParseException {
        assertEquals("2017-08-22", new JDate("2017-08-22 14:35:08").getDateComponentAsString());
    }
}
