/*
 * Checks JDate's shared behaviour against fixed instants: building from the clock, from
 * milliseconds and from pattern strings, printing, reading Calendar fields, moving by field or by
 * days, the date component, day differences and the leap-year test. The arithmetic tests also
 * check that each move returns a new instance and leaves the original untouched. Two of the tests
 * cover day counts that elapsed time alone would get wrong: a gap that is not a whole number of
 * days and a short daylight-saving day.
 */
package com.dorvotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What both parts do alike. 002's build runs these same tests against its own JDate.
 * Each test runs in UTC unless it sets another zone, and the machine's zone is restored after.
 */
class JDateTest {

    /**
     * Set again by every useUtc call, so it always holds the zone that was in force just before
     * the current test.
     */
    private TimeZone moSavedZone;

    @BeforeEach
    void useUtc() {
        moSavedZone = TimeZone.getDefault();
        // TimeZone.setDefault changes the zone for the whole JVM, which is why the fixed
        // millisecond values below line up with the wall-clock text.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @AfterEach
    void restoreZone() {
        // This also runs after a failing test, so a zone a test sets itself, such as the New York
        // one, never reaches the next test.
        TimeZone.setDefault(moSavedZone);
    }

    @Test
    void nowHoldsTheCurrentInstant() {
        long lBefore = System.currentTimeMillis();
        JDate lNow = new JDate();
        // Reading the clock before and after the constructor lets the check pass however long
        // construction takes; both ends count as a match.
        assertTrue(lNow.getTime() >= lBefore && lNow.getTime() <= System.currentTimeMillis());
        assertEquals(LocalDate.now().getYear(), lNow.get(Calendar.YEAR));
    }

    @Test
    void fromMillis() {
        JDate lDate = new JDate(1503412508000L);
        assertEquals(2017, lDate.get(Calendar.YEAR));
        assertEquals(22, lDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(35, lDate.get(Calendar.MINUTE));
    }

    @Test
    void parsesDefaultPattern() throws ParseException {
        JDate lDate = new JDate("2017-08-22 14:35:08");
        // This is the same instant fromMillis uses, so in UTC parsing and construction from
        // milliseconds agree.
        assertEquals(1503412508000L, lDate.getTime());
        assertEquals("2017-08-22 14:35:08", lDate.toString());
        // An empty string must throw rather than yield some default date.
        assertThrows(ParseException.class, () -> new JDate(""));
    }

    @Test
    void parsesAndPrintsInGivenPattern() throws ParseException {
        JDate lDate = new JDate("22/08/2017", "dd/MM/yyyy");
        // A date-only pattern leaves the time at midnight: 1503412508000 − 1503360000000 =
        // 52508000 ms, which is exactly 14:35:08. toString then prints in the pattern the date was
        // parsed with.
        assertEquals(1503360000000L, lDate.getTime());
        assertEquals("22/08/2017", lDate.toString());
    }

    @Test
    void prints() {
        JDate lDate = new JDate(1503412508000L);
        assertEquals("2017-08-22 14:35:08", lDate.toString());
        assertEquals("22.08.17 14:35", lDate.toString("dd.MM.yy HH:mm"));
    }

    @Test
    void readsFields() throws ParseException {
        JDate lDate = new JDate("2017-08-22 14:35:08");
        // Calendar.MONTH is zero-based, so August reads as 7.
        assertEquals(7, lDate.get(Calendar.MONTH));
        assertEquals(14, lDate.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    void movesByFieldIntoNewInstances() throws ParseException {
        JDate lDate = new JDate("2017-01-31 23:59:59");
        // 2017 is not a leap year, so January 31 plus one month is clamped to February 28.
        // rollup(SECOND) carries past midnight and across the month end.
        assertEquals("2017-02-28 23:59:59", lDate.add(Calendar.MONTH, 1).toString());
        assertEquals("2017-02-01 00:00:00", lDate.rollup(Calendar.SECOND).toString());
        assertEquals("2016-11-30 23:59:59", lDate.subtract(Calendar.MONTH, 2).toString());
        assertEquals("2016-01-31 23:59:59", lDate.rolldown(Calendar.YEAR).toString());
        // These last two checks show that none of the four calls above changed lDate.
        assertEquals("2017-01-31 23:59:59", lDate.toString());
        assertEquals(0, lDate.get(Calendar.MONTH));
    }

    @Test
    void movesByDaysAcrossMonthAndYearEnds() throws ParseException {
        JDate lDate = new JDate("2017-12-31 14:35:08");
        assertEquals("2018-01-01 14:35:08", lDate.add(1).toString());
        assertEquals("2017-11-30 14:35:08", lDate.subtract(31).toString());
    }

    @Test
    void dateComponentIsMidnightOfTheSameDay() {
        // The extra 123 ms show that truncation to midnight drops milliseconds as well as the
        // time.
        assertEquals(1503360000000L, new JDate(1503412508123L).getDateComponent().getTime());
    }

    @Test
    void daysBetweenIsSignedAndIgnoresTheTime() throws ParseException {
        JDate lLater = new JDate("2017-08-22 01:00:00");
        JDate lEarlier = new JDate("2017-08-01 23:00:00");
        // The two times are 20 days and 2 hours apart, so dividing milliseconds by a day would
        // give 20; getting 21 shows the count is taken on calendar dates.
        assertEquals(21, lLater.getDaysBetween(lEarlier));
        assertEquals(-21, lEarlier.getDaysBetween(lLater));
    }

    @Test
    void daysBetweenCountsTheShortDayOfADaylightSavingChange() throws ParseException {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // March 12, 2017 had only 23 hours in New York, so dividing elapsed milliseconds by 24
        // hours would give 0 instead of 1.
        assertEquals(1, new JDate("2017-03-13 00:00:00").getDaysBetween(new JDate("2017-03-12 00:00:00")));
    }

    @Test
    void leapYearFollowsTheGregorianRule() throws ParseException {
        // Gregorian rule: a year divisible by 4 is a leap year, except centuries, which must also
        // be divisible by 400; so 2000 and 2016 are leap years and 1900 is not.
        assertTrue(new JDate("2000-06-01 00:00:00").isLeapYear());
        assertFalse(new JDate("1900-06-01 00:00:00").isLeapYear());
        assertTrue(new JDate("2016-06-01 00:00:00").isLeapYear());
    }
}
