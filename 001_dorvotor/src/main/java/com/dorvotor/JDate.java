package com.dorvotor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>JDate encapsulates a date (e.g. 22nd August 2017) or a timestamp (e.g. 14:35:08 on 22nd August 2017)
 * JDate is immutable (an object that can't be modified is said to be immutable). i.e. the object itself
 * (and the value it embodies is immutable). You can call any method on the instance of this class but this
 * never changes the object itself, instead it returns a new instance that reflects the result of calling
 * a method. In this fashion you can chain methods and statements together in a functional style.
 * </p>
 * <p>
 * The string representation of the object (used for printing) can be controlled by using the toString(String format)
 * method. If toString() (without arguments) is called then the default format of "yyyy-MM-dd HH:mm:ss" will be applied.
 * </p>
 */
public class JDate extends Date {

    private GregorianCalendar moCalendar;
    private SimpleDateFormat moSimpleDateFormat;

    /**
     * Instantiates the date with the date and timestamp of now.
     */
    public JDate() {
        moCalendar = new GregorianCalendar();
        // The implicit super() has already set the Date to the current instant, which the calendar
        // copies.
        moCalendar.setTime(this);
        this.moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Instantiates the date with the given number of milliseconds past January 1, 1970 00:00:00 GMT.
     * @param ilMillis
     */
    public JDate(long ilMillis) {
        super(ilMillis);
        this.moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        moCalendar = new GregorianCalendar();
        moCalendar.setTimeInMillis(getTime());

    }

    /**
     * Instantitates the date with the given string, using the default format of "yyyy-MM-dd HH:mm:ss"
     * not that this constructor can throw an Exception.
     * @param isDate
     * @throws ParseException
     */
    public JDate(String isDate) throws ParseException {
        this.moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        moCalendar = new GregorianCalendar();
        // The instant must be stored in the Date before the calendar copies it, or get() would
        // report the construction instant instead of the parsed one. A string whose start does not
        // match the pattern throws ParseException.
        super.setTime(this.moSimpleDateFormat.parse(isDate).getTime());
        moCalendar.setTime(this);
    }

    /**
     * Instantitates the date with the given string, using the given format string
     * not that this constructor can throw an Exception.
     * @param isDateStr
     * @param isFormat
     * @throws ParseException
     */
    public JDate(String isDateStr, String isFormat) throws ParseException {
        // The parse pattern is kept, so toString() prints in the same format that was parsed.
        moSimpleDateFormat = new SimpleDateFormat(isFormat);
        moCalendar = new GregorianCalendar();
        super.setTime(moSimpleDateFormat.parse(isDateStr).getTime());
        moCalendar.setTime(this);
    }
    /**
     * Returns the string representation of the date, using the default format of yyyy-MM-dd HH:mm:ss
     * @return
     */
    @Override
    public String toString() {
        // Instances built from millis or now, including every result of add and subtract, print as
        // yyyy-MM-dd HH:mm:ss.
        return moSimpleDateFormat.format(this);
    }

    /**
     * Returns the string representation of the data using the given format string.
     * @param isFormat
     * @return
     */
    public String toString(String isFormat) {
        // A new formatter is built on every call; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(isFormat).format(this);
    }

    /**
     * Returns the integer (as used by the GregorianCalendar class) of the requested date/time component.
     * @param iComponent
     * @return
     */
    public int get(int iComponent) {
        // iComponent is a Calendar field constant; MONTH is zero-based, so August gives 7.
        return moCalendar.get(iComponent);
    }

    /**
     * Adds the given amount to this JDate object, returns a new instance represent this.
     * @param iComponent
     * @param iAmount
     * @return
     */
    public JDate add(int iComponent, int iAmount) {
        // A separate calendar does the arithmetic, so this instance's calendar is never moved.
        // Overflow carries into larger fields, and a month step clamps the day, so 31 January plus
        // one MONTH gives the last day of February.
        GregorianCalendar lCal = new GregorianCalendar();
        lCal.setTimeInMillis(getTime());
        lCal.add(iComponent,iAmount);
        return new JDate(lCal.getTimeInMillis());
    }

    /**
     * Adds the given number of days to the date part of this JDate object, returning a new instance representing the operation result.
     * @param iDays
     * @return
     */
    public JDate add(int iDays) {
        GregorianCalendar lCal = new GregorianCalendar();
        lCal.setTimeInMillis(getTime());
        // The carry crosses month and year ends, e.g. 2017-08-31 plus 1 gives 2017-09-01.
        lCal.add(GregorianCalendar.DAY_OF_MONTH,iDays);
        return new JDate(lCal.getTimeInMillis());

    }

    /**
     * "Roll up" the JDate by 1 on the date or time component as indicated by iComponent, returning a new instance
     * representing the result.
     * @param iComponent
     * @return
     */
    public JDate rollup(int iComponent) {
        return add(iComponent, 1);
    }

    /**
     * Subtracts the given amount from this JDate object, returning a new instance representing the result.
     * @param iComponent
     * @param iAmount
     * @return
     */
    public JDate subtract(int iComponent, int iAmount) {
        GregorianCalendar lCal = new GregorianCalendar();
        lCal.setTimeInMillis(getTime());
        // For Integer.MIN_VALUE the negation overflows and stays Integer.MIN_VALUE.
        lCal.add(iComponent,-1 * iAmount);
        return new JDate(lCal.getTimeInMillis());
    }

    /**
     * Subtracts the given amount of days from the date component of this JDate object, producing a new object representing the result.
     * @param iDays
     * @return
     */
    public JDate subtract(int iDays) {
        GregorianCalendar lCal = new GregorianCalendar();
        lCal.setTimeInMillis(getTime());
        lCal.add(GregorianCalendar.DAY_OF_MONTH,-1 * iDays);
        return new JDate(lCal.getTimeInMillis());

    }

    /**
     * "Roll down" the JDate by 1 on the date or time component as indicated by iComponent, returning a new instance
     * representing the result.
     * @param iComponent
     * @return
     */
    public JDate rolldown(int iComponent) {
        return subtract(iComponent, 1);
    }

    /**
     * Returns a new JDate object representing the date component (time component is set to zero) of this JDate object.
     * @return
     */
    public JDate getDateComponent() {
        // Year, month and day alone give midnight in the default time zone, with hour, minute,
        // second and millisecond all zero.
        GregorianCalendar gc = new GregorianCalendar(moCalendar.get(GregorianCalendar.YEAR),moCalendar.get(GregorianCalendar.MONTH),moCalendar.get(GregorianCalendar.DAY_OF_MONTH));
        return new JDate(gc.getTimeInMillis());
    }

    /**
     * Returns the number of days between the date component of this JDate and the date component of the supplied other JDate object.
     * @param other
     * @return
     */
    public int getDaysBetween(JDate other) {
        // Rounded so that days shortened or lengthened by a daylight saving change still count as whole days
        return (int)Math.round((double)(getDateComponent().getTime() - other.getDateComponent().getTime()) / (1000 * 24 * 60 * 60));
    }

    public boolean isLeapYear() {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        return moCalendar.isLeapYear(moCalendar.get(GregorianCalendar.YEAR));
    }
}
