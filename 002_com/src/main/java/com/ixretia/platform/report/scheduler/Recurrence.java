package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Specifies recurrence of the report generating. Can be scheduled periodically
 * (hourly, daily, weekly, etc.) to be executed for specified count of times or
 * until the specified date. If it's used as an attribute of
 * <code>Schedule</code> instance it specifies also repeat count (already
 * repeated count or repeatMax). Example of the serialized element:
 * 
 * <pre>
 * 
 *  &lt;pt:recurrence type='hourly'
 *                  repeatMax=&quot;100&quot; 
 *                  repeated=&quot;0&quot; 
 *                  repeatUntil=&quot;2006-07-03&quot;/&gt;
 *   
 * </pre>
 * 
 * <br>
 * All definitions can be set/get only if the <code>Recurrence</code> object
 * created "manually" by constructor.<br>
 * Validity is not checked if all constraints are followed during creation (for
 * example that type of recurrence is not 'custom', but <code>repeatMax != -1<code>
 * is set.
 * 
 */
public class Recurrence implements XmlSerializable {
    /** tag name for child "recurrence" element of "scheduled" element. */
    public static final String ELEMENT_TAGNAME = "recurrence";

    /**
     * This is 3,600,000 ms. DAY is 86,400,000 ms, a fixed 24 hours, so the hourly, daily and
     * weekly steps ignore daylight-saving shifts when they count elapsed periods.
     */
    private final static long HOUR = 1000 * 60 * 60;
    private final static long DAY = HOUR * 24;



    /**
     * Constant that indicates infinity of repeats of recurrence scheduling.
     */
    public static final int REPEAT_INFINITY = -1;

    private int type;
    private long customRepeatTime = 0;
    /**
     * REPEAT_INFINITY (-1) means there is no count limit. A value of 0 is a real limit:
     * getNextRunTime then never returns a date.
     */
    private int repeatMax = REPEAT_INFINITY;
    private int repeated = 0;
    private Date repeatUntil = null;



    /**
     * Creates a default <code>recurrence</code> from XML element.
     * 
     * @param element
     *            XML element mapped to this <code>recurrence</code> object,
     *            cannot be <code>null</code>
     * @throws ReportException
     *             if cannot deserialize given element
     */
    public Recurrence(Element element) throws ReportException {
        fromXml(element);
    }



    /**
     * Creates a default <code>recurrence</code> with specified type (one of
     * <code>RecurrenceType</code> constants).
     * 
     * @param type
     *            type of recurrence (RecurrenceType constant)
     */
    public Recurrence(int type) {
        this.type = type;
    }



    /**
     * Empty constructor. Cretes new default <code>Recurrence</code> without
     * repeating.
     */
    public Recurrence() {
        this(0);
    }



    /**
     * Gets recurrence type.
     * 
     * @return Type of this recurrence
     */
    public int getType() {
        return type;
    }



    /**
     * Sets recurrence type.
     * 
     * @param type
     *            value as one of "RecurrenceType" constants
     */
    public void setType(int type) {
        this.type = type;
    }



    /**
     * If recurrence type is custom this method gets specified repeat time.
     * 
     * @return custom repeat time in milliseconds, or <code>0</code> of
     *         recurrence type is not custom
     */
    public long getCustomRepeatTime() {
        return customRepeatTime;
    }



    /**
     * Sets custom recurrence repeat time.<br>
     * Only available if recurrence type is custom.
     * 
     * @param customRepeatTimeMillis
     *            time in milliseconds that has to be greater or equals to
     *            repository manager polling interval
     * @throws ScheduleException
     *             if given repeat time is less than manager polling time
     * @throws IllegalStateException
     *             if recurrence type is not set to custom
     */
    public void setCustomRepeatTime(long customRepeatTimeMillis) throws ScheduleException {
        // only the custom recurrence type has its own repeat time
        if (type != RecurrenceType.CUSTOM) {
            // The custom time is only accepted while the type is already 10. Call setType(10)
            // before this setter.
            throw new IllegalStateException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Recurrence.CantSetCustomRecurTime")); //$NON-NLS-1$
        }

        // The lower bound is the current polling interval of the ScheduleManagerImpl singleton.
        // The instance must already exist, and a custom period shorter than one poll is rejected.
        if (customRepeatTimeMillis < ScheduleManagerImpl.getInstance().getPollingIntervalMillis()) {
            throw new ScheduleException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Recurrence.CustomRepeatTimeMustBeSet")); //$NON-NLS-1$
        }

        this.customRepeatTime = customRepeatTimeMillis;

    }



    /**
     * Returns specified repeat max that defines how many times has repeated
     * scheduling to be performed.
     * 
     * @return specified repeat max of repeated runs, or
     *         <code>REPEAT_INFINITY</code> if repeat count is not defined,
     *         meaning the scheduled report will be generated infinitely
     */
    public int getRepeatMax() {
        return repeatMax;
    }



    /**
     * Returns count of repeats for reports scheduled with this recurrence.
     * 
     * @return already ran reports repeated for this recurrence specification
     */
    public int getRepeated() {
        return repeated;
    }



    /**
     * Sets the maximum number of repeats of report generating.
     * 
     * @param repeatMax
     *            max number of repeats of generating of
     *         schedule, or <code>REPEAT_INFINITY</code> to indicate not
     *         limited repeating
     */
    public void setRepeatMax(int repeatMax) {
        this.repeatMax = repeatMax;

    }



    /**
     * Gets time until which reports are generated with specified recurrence
     * scheduling.
     * 
     * @return time until which the reports repeats of scheduling,
     *         or <code>null</code> if not limited repeating
     */
    public Date getRepeatUntil() {
        return repeatUntil;
    }



    /**
     * Sets time until which reports has to be generated according to this
     * recurrence. When the scheduling exceeds this time, the recurrence canceled.
     * 
     * @param repeatUntil time until which the scheduling is repeated,
     *         or <code>null</code> if repeat time is not set and the repeat
     *         number is limited by <code>repeatMax</code>
     * @throws ScheduleException
     *             if <code>repeatUntil</code> is lower that current system
     *             time (that means, the specified time has already passed
     */
    public void setRepeatUntil(Date repeatUntil) throws ScheduleException {
        // Past dates are rejected only here. fromXml assigns repeatUntil without this check, so a
        // deserialized recurrence may already have expired.
        if (repeatUntil != null && System.currentTimeMillis() > repeatUntil.getTime()) {
            throw new ScheduleException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Recurrence.CantSetRepeatUntilTime")); //$NON-NLS-1$
        }

        this.repeatUntil = repeatUntil;

    }



    /**
     * Returns date/time of next run of report generating by specified schedule
     * arguments and current time. Also increments the "repeated" count of this
     * <code>recurrence</code> object if <code>wasRun</code> parameter is
     * <code>true</code>
     * 
     * @param originalScheduleTimeDate
     *            "time" parameter of <code>Schedule</code> instance that
     *            holds the recurrence
     * @param fromTimeDate
     *            the date/time from which the next run has to be computed
     * @param wasRun
     *            if <code>true</code> recurrence was run and "repeated" count
     *            will be increased
     * @return next run time computed as the closest run time counted from
     *         original run time (time of first run) that is after the from time,
     *         or <code>null</code> if the recurrence is at the max repeat
     *         number (already run <code>repeatMax</code> times or the time
     *         reached <code>repeatUntil</code> time of this recurrence
     */
    public Date getNextRunTime(Date originalScheduleTimeDate, Date fromTimeDate, boolean wasRun) {

        // The counter is raised before the type-0 early return and before the limit checks. A run
        // is counted even when no further run follows.
        if (wasRun)
            this.repeated++;

        long originalScheduleTime = originalScheduleTimeDate.getTime();
        long fromTime = fromTimeDate.getTime();

        // no recurrence, just run once
        if (type == RecurrenceType.NONE)
            return null;

        long nextTimeToRun = 0;

        // if scheduling is behind original scheduling time, just move to
        // original scheduling time
        if (fromTime <= originalScheduleTime) {
            nextTimeToRun = originalScheduleTime;

        } else {

            switch (type) {
                case RecurrenceType.HOURLY: // hourly
                    // Whole periods elapsed, then one more, so the result is strictly after
                    // fromTime. For example, with the original time at 10:00: from 12:30 gives
                    // diff 2 and the next run is 13:00. From exactly 12:00 also gives diff 2 and
                    // 13:00.
                    long diff = (fromTime - originalScheduleTime) / HOUR;

                    nextTimeToRun = originalScheduleTime + (diff + 1) * HOUR;
                    break;

                case RecurrenceType.DAILY: // daily
                    diff = (fromTime - originalScheduleTime) / DAY;

                    nextTimeToRun = originalScheduleTime + (diff + 1) * DAY;
                    break;


                case RecurrenceType.WEEKLY: // weekly
                    Calendar orig = new GregorianCalendar();
                    Calendar fromCal = new GregorianCalendar();
                    fromCal.setTime(fromTimeDate);
                    GregorianCalendar nextCal = new GregorianCalendar();
                    nextCal.setTime(originalScheduleTimeDate);

                    // Days are counted from the epoch in UTC ms, not local calendar days. The week
                    // count is then applied with the calendar, which holds the original weekday
                    // and local time.
                    int daysOrig = (int) (originalScheduleTime / DAY);
                    int daysFrom = (int) (fromTime / DAY);

                    int dateDiff = daysFrom - daysOrig;

                    int weekDiff = dateDiff / 7;

                    nextCal.add(Calendar.WEEK_OF_YEAR, weekDiff);

                    // Integer division can leave nextCal on or before fromTime, so one week is
                    // added to land after it. If fromTime equals nextCal exactly, a week is also added.
                    if (!nextCal.after(fromCal)) {
                        nextCal.add(Calendar.WEEK_OF_YEAR, 1);
                    }

                    nextTimeToRun = nextCal.getTimeInMillis();
                    break;


                case RecurrenceType.MONTHLY: // monthly
                    orig = new GregorianCalendar();
                    orig.setTime(originalScheduleTimeDate);
                    fromCal = new GregorianCalendar();
                    fromCal.setTime(fromTimeDate);
                    nextCal = new GregorianCalendar();
                    nextCal.setTime(originalScheduleTimeDate);

                    GregorianCalendar nextCalTmp = new GregorianCalendar();
                    nextCalTmp.setTime(originalScheduleTimeDate);

                    // monthDiff may be negative when the year changes. For example, from Nov 2005
                    // to Feb 2006 gives yearDiff 1 and monthDiff -9, a net 3 months. nextCalTmp is
                    // the candidate in fromTime's own month.
                    int yearDiff = fromCal.get(Calendar.YEAR) - orig.get(Calendar.YEAR);

                    nextCalTmp.add(Calendar.YEAR, yearDiff);

                    int monthDiff = fromCal.get(Calendar.MONTH) - orig.get(Calendar.MONTH);

                    nextCalTmp.add(Calendar.MONTH, monthDiff);

                    nextCal.add(Calendar.YEAR, yearDiff);

                    // When fromTime is past this month's occurrence, the next month is used. The
                    // month is added to the original date, so a day such as the 31st is clamped by
                    // GregorianCalendar to the month's length.
                    if (fromCal.after(nextCalTmp)) {
                        nextCal.add(Calendar.MONTH, monthDiff + 1);
                    } else {
                        nextCal.add(Calendar.MONTH, monthDiff);
                    }

                    nextTimeToRun = nextCal.getTimeInMillis();
                    break;

                case RecurrenceType.YEARLY: // yearly

                    orig = new GregorianCalendar();
                    orig.setTime(originalScheduleTimeDate);
                    fromCal = new GregorianCalendar();
                    fromCal.setTime(fromTimeDate);
                    nextCal = new GregorianCalendar();
                    nextCal.setTime(originalScheduleTimeDate);

                    nextCalTmp = new GregorianCalendar();
                    nextCalTmp.setTime(originalScheduleTimeDate);

                    yearDiff = fromCal.get(Calendar.YEAR) - orig.get(Calendar.YEAR);

                    nextCalTmp.add(Calendar.YEAR, yearDiff);

                    // Same pattern as monthly: use this year's anniversary unless fromTime is
                    // already past it, in which case use next year's.
                    if (fromCal.after(nextCalTmp)) {
                        nextCal.add(Calendar.YEAR, yearDiff + 1);
                    } else {
                        nextCal.add(Calendar.YEAR, yearDiff);
                    }

                    nextTimeToRun = nextCal.getTimeInMillis();
                    break;

                case RecurrenceType.CUSTOM: // custom
                    // A zero period would make the division below throw ArithmeticException.
                    // Custom recurrences must have had setCustomRepeatTime called, or must have
                    // been read from XML with a value.
                    if (this.customRepeatTime == 0)
                        throw new IllegalStateException(
                                RepositoryBundle
                                        .getString("com.ixretia.platform.report.scheduler.Recurrence.RecurTypeIsCustom")); //$NON-NLS-1$

                    diff = (fromTime - originalScheduleTime) / customRepeatTime;

                    nextTimeToRun = originalScheduleTime + (diff + 1) * customRepeatTime;
                    break;


                default:
                    break;
            }

        }


        // The end date cuts off before the count check. A candidate later than repeatUntil ends
        // the recurrence even if repeats remain.
        if (this.repeatUntil != null && repeatUntil.getTime() < nextTimeToRun) {
            return null;
        }


        if (repeatMax == REPEAT_INFINITY) {
            return new Date(nextTimeToRun);
        } else {
            // repeated counts runs already done. For example, with repeatMax 3, a date is still
            // returned while repeated is 0, 1 or 2.
            if (repeated < repeatMax)
                return new Date(nextTimeToRun);
        }
        // exceeded repeat max
        return null;

    }



    public Element toXml(Document document) throws ReportException {

        Validator.notNull(document, "document");

        XMLWriter xmlWriter = XMLUtils.getXMLWriter(
                "http://ixretia.com/2005/05/soa/model/property/type",
                "pt", document);

        Element recurrence = xmlWriter.createRootElement(ELEMENT_TAGNAME);

        xmlWriter.stringToAttribute("type", recurrence, RecurrenceType.toString(type));

        // The attribute is omitted for infinity. fromXml maps an absent or empty repeatMax back to
        // REPEAT_INFINITY, so the round trip is preserved.
        if (repeatMax != REPEAT_INFINITY) {
            xmlWriter.stringToAttribute("repeatMax", recurrence, Integer.toString(repeatMax));
        }

        // custom repeat time is stored only for the custom recurrence type
        if (type == RecurrenceType.CUSTOM) {
            xmlWriter.longToAttribute("customRepeatTime", recurrence, customRepeatTime);
        }

        xmlWriter.intToAttribute("repeated", recurrence, repeated);

        if (repeatUntil != null) {
            xmlWriter.stringToAttribute("repeatUntil", recurrence, XMLUtils.dateToStringXML(repeatUntil));

        }

        return recurrence;
    }



    public void fromXml(Element element) throws ReportException {

        Validator.notNull(element, "element");

        try {
            XMLReader xmlReader = XMLUtils.getXMLReader("http://ixretia.com/2005/05/soa/model/property/type");

            type = RecurrenceType.fromString(xmlReader.stringFromAttributeNotEmpty("type", element));

            // custom repeat time is read only for the custom recurrence type
            if (type == RecurrenceType.CUSTOM) {
                customRepeatTime = xmlReader.longFromAttributeNotEmpty("customRepeatTime", element);
            } else {
                customRepeatTime = 0;
            }

            // An explicit "0" is kept as a limit of zero runs. Only an absent or empty attribute
            // means unlimited.
            String recurrenceS = xmlReader.stringFromAttribute("repeatMax", element);

            // can be zero
            if (recurrenceS == null || "".equals(recurrenceS)) {
                repeatMax = REPEAT_INFINITY;
            } else {
                // A non-numeric value throws NumberFormatException, which the second catch turns
                // into a ReportException.
                repeatMax = Integer.parseInt(recurrenceS);
            }

            repeated = xmlReader.intFromAttributeNotEmpty("repeated", element);

            String repeatUntilS = xmlReader.stringFromAttribute("repeatUntil", element);

            if (repeatUntilS == null || "".equals(repeatUntilS)) {

                repeatUntil = null;
            } else {

                repeatUntil = XMLUtils.stringXMLToDate(repeatUntilS);
            }

        } catch (RepositoryException e) {
            throw new ReportException(
                    RepositoryBundle.getString("com.ixretia.platform.report.scheduler.Recurrence.CantDeserializeRecur"),
                    e);
        } catch (NumberFormatException nfe) {

            throw new ReportException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Recurrence.CantDeserializeRecur_repeatMax"));
        }
    }

}
