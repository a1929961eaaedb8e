package com.dorvotor;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * JDate is the combination of java.sql.Date, 
 * java.util.GregorianCalendar and java.text.SimpleDateFormat
 * 
 * JDate provides a single interface and it is just a wrapper around
 * these three classes...
 * 
 */

public class JDate extends Date {

    private GregorianCalendar moCalendar;
    private SimpleDateFormat moSimpleDateFormat;

    public JDate() {
        super(new java.util.Date().getTime());
        moCalendar = new GregorianCalendar();
        moCalendar.setTime(this);
        moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public JDate(long time) {
        super(time);
        moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        moCalendar = new GregorianCalendar();
        moCalendar.setTimeInMillis(getTime());
    }

    public JDate(String strDate) throws ParseException {
        super(new java.util.Date().getTime());

        // The format is chosen only by length: 10 characters means date only, 16 adds hours and
        // minutes, and any other length expects seconds. A null string throws
        // NullPointerException.
        if (strDate.length() == 10)
            moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        else if (strDate.length() == 16)
            moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        else
            moSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        moCalendar = new GregorianCalendar();
        // The superclass takes a throwaway time, which the parse result replaces here. moCalendar
        // must be set after this line. get, getDateComponent and isLeapYear read moCalendar, not
        // the Date value.
        this.setTime(moSimpleDateFormat.parse(strDate).getTime());
        moCalendar.setTime(this);
    }

    public JDate(String strDate, String strFormat) throws ParseException {
        super(new java.util.Date().getTime());
        moSimpleDateFormat = new SimpleDateFormat(strFormat);
        moCalendar = new GregorianCalendar();
        this.setTime(moSimpleDateFormat.parse(strDate).getTime());
        moCalendar.setTime(this);

    }

    public String toString() {
        // This uses the pattern fixed at construction. The no-argument and long constructors use
        // full seconds.
        return moSimpleDateFormat.format(this);
    }

    public String getDateComponentAsString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(this);
    }

    public String toString(String strFormat) {
        return new SimpleDateFormat(strFormat).format(this);
    }

    /**
     * The defined constants are understood by GregorianCalendar
     * Calendar.YEAR MONTH DAY_OF_MONTH HOUR MINUTE SECOND MILLISECOND
     */
    public int get(int nComponent) {
        // MONTH is zero-based, and HOUR counts on a 12-hour clock. Use HOUR_OF_DAY for 0 to 23.
        return moCalendar.get(nComponent);
    }

    /**
     * Add a number of units of time to the object and return a new object
     * 
     * @param nCalendarCategory see GregorianCalendar for defined constants
     * @param nAmount number of units to move
     * @return JDate a new JDate object with results
     */
    public JDate add(int nCalendarCategory, int nAmount) {
        // A separate calendar is used so this object keeps its value. Fields that pass their limit
        // carry into the next larger field.
        GregorianCalendar lGregorianCalendar = new GregorianCalendar();
        lGregorianCalendar.setTimeInMillis(this.getTime());
        lGregorianCalendar.add(nCalendarCategory, nAmount);
        return new JDate(lGregorianCalendar.getTimeInMillis());
    }   
    
    /**
     * Add nDays to the current JDate object and return a new JDate object
     */
    public JDate add(int nDays) {
        GregorianCalendar lGregorianCalendar = new GregorianCalendar();
        lGregorianCalendar.setTimeInMillis(this.getTime());
        lGregorianCalendar.add(Calendar.DAY_OF_MONTH, nDays);
        return new JDate(lGregorianCalendar.getTimeInMillis());
    }

    /**
     * Add one unit of time to the JDate
     * @param nCalendarCategory uses GregorianCalendar constants
     * @return JDate
     */
    public JDate rollup(int nCalendarCategory) {
        // This goes through add, not Calendar.roll, so larger fields change too.
        return add(nCalendarCategory, 1);
    }

    /**
     * Subtract nAmount of nCalendarCategory from the JDate object and return
     * a new JDate
     */
    public JDate subtract(int nCalendarCategory, int nAmount) {
        GregorianCalendar lGregorianCalendar = new GregorianCalendar();
        lGregorianCalendar.setTimeInMillis(this.getTime());
        lGregorianCalendar.add(nCalendarCategory, -1 * nAmount);
        return new JDate(lGregorianCalendar.getTimeInMillis());
    }
    
    /**
     * Subtract nDays from the current JDate object and return a new JDate object
     */
    public JDate subtract(int nDays) {
        GregorianCalendar lGregorianCalendar = new GregorianCalendar();
        lGregorianCalendar.setTimeInMillis(this.getTime());
        lGregorianCalendar.add(Calendar.DAY_OF_MONTH, -1 * nDays);
        return new JDate(lGregorianCalendar.getTimeInMillis());
    }    

    /**
     * Subtract one unit of time from the JDate
     * @param nCalendarCategory uses GregorianCalendar constants
     * @return JDate
     */    
    public JDate rolldown(int nCalendarCategory) {
        return subtract(nCalendarCategory, 1);
    }
    
    /**
     * Return a JDate with no time component
     * Time will be set to 00:00:00 on a 24 hr clock
     */
    public JDate getDateComponent() {
        // This constructor leaves the time fields at zero in the default time zone, giving local
        // midnight.
        GregorianCalendar lGregorianCalendar = new GregorianCalendar(
                moCalendar.get(Calendar.YEAR),
                moCalendar.get(Calendar.MONTH), 
                moCalendar.get(Calendar.DAY_OF_MONTH));                
        
        return new JDate(lGregorianCalendar.getTimeInMillis());
    }
    
    /**
     * This gets the number of days between to dates, answer could be signed to
     * indicate before or after date
     * 
     * @param nDate JDate to subtract from current date
     * @return int number of days between dates
     */
    public int getDaysBetween(JDate nDate) {
        // The divisor is 86,400,000 ms, which fits in an int. Rounded so that days shortened or
        // lengthened by a daylight saving change still count as whole days. The result is positive
        // when this date is later than nDate.
        return (int) Math.round((double) (this.getDateComponent().getTime() - 
                nDate.getDateComponent().getTime()) / (1000 * 60 * 60 * 24)); 
    }
    
    /**
     * Returns true if current date is within a leap year
     */
    public boolean isLeapYear() {
        return moCalendar.isLeapYear(moCalendar.get(Calendar.YEAR));
    }
    
}
