package com.ixretia.platform.report.scheduler;

import com.ixretia.platform.RepositoryException;
import com.ixretia.platform.report.ReportException;
import com.ixretia.platform.utils.RepositoryBundle;
import com.ixretia.platform.utils.Validator;
import com.ixretia.platform.utils.XMLReader;
import com.ixretia.platform.utils.XMLUtils;
import com.ixretia.platform.utils.XMLWriter;
import com.ixretia.platform.utils.XmlSerializable;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The entity that defines scheduling informations - enabling, planned run time,
 * recurrence and other.
 * 
 */
public class Schedule implements XmlSerializable {

    private final static String ROOT_ELEMENT_TAGNAME = "scheduled";

    /** tag name for child "schedulingDetails" element */
    public static final String SCHEDULING_DETAILS_ELEMENT_TAGNAME = "schedulingDetails";


    private boolean enabled = true;
    private boolean running = false;
    private boolean temporary = false;
    private Date time;
    private Date scheduledRunTime;
    private Recurrence recurrence;
    private boolean runImmediatelyAfterRestart = false;
    private Date lastRunTime = null;



    /**
     * Creates an instance of schedule from specified XML element previously
     * serialized by <code>toXml</code> method.
     * 
     * @param element
     *            XML element mapped to this <code>Scheduling</code> object,
     *            cannot be <code>null</code>
     * @throws ReportException
     *             if cannot deserialize given XML element to this
     *             <code>Schedule</code> object
     */
    public Schedule(Element element) throws ReportException {
        fromXml(element);
    }



    /**
     * Creates a <code>Schedule</code> instance from basic scheduling
     * parameters.<br>
     * Time (with recurrence) specifies next run time of the generating scheduled
     * reports.
     * 
     * @param time
     *            date/time of the first run time of report generating, cannot be
     *            <code>null</code>
     * @param recurrence
     *            the recurrence marked for this schedule which
     *         defines periodically repeated or conditionally canceled scheduling,
     *         or <code>null</code> if this schedule is an one-time one
     * @param runImediatellyAfterRestart
     *            run the scheduling immediatelly after restart of
     *            scheduler if the run time was missed
     * @see com.ixretia.platform.report.scheduler.Recurrence
     */
    public Schedule(Date time, Recurrence recurrence, boolean runImediatellyAfterRestart) {

        // The recurrence and flag are assigned before setTime because setTime runs reschedule(),
        // which reads the recurrence.
        this.recurrence = recurrence;
        this.runImmediatelyAfterRestart = runImediatellyAfterRestart;
        setTime(time);
    }



    /**
     * Creates an one-time schedule marked for specified run time.
     * 
     * @param time time of the first run time of report generating
     * @see com.ixretia.platform.report.scheduler.Schedule#Schedule(Date, Recurrence, boolean) Schedule
     */
    public Schedule(Date time) {
        this(time, null, false);
    }



    /**
     * Creates a schedule marked for specified run date/time. Only first
     * run time will be basically specified in this <code>Schedule</code>
     * object, further run times can be specified using param
     * <code>recurrence</code>.
     * 
     * @param time time of the first run time of report generating
     * @param recurrence the recurrence marked for this schedule which
     *         defines periodically repeated scheduling
     * @see com.ixretia.platform.report.scheduler.Schedule#Schedule(Date, Recurrence, boolean) Schedule
     */
    public Schedule(Date time, Recurrence recurrence) {
        this(time, recurrence, false);
    }



    /**
     * Calculates that the schedule is disabled or planned to be run at
     * specified date/time, or planned to be run at the first
     * repetition/schedule-time specified by this schedule recurrence counted
     * from time of this schedule. If cannot be determined by the time only
     * according to recurrence of this schedule, sets the schedule to be
     * "disabled".
     * 
     * @param wasRun True if recurrence is set and at the same time
     *            reschedule is called after every run. In other cases false.
     */
    protected void reschedule(boolean wasRun) {

        // A single "now" is used for both the past test and the recurrence computation, so the two
        // agree.
        Date now = new Date();

        if (isEnabled()) {
            // time is not in the past, run at the planned time
            if (time.getTime() >= now.getTime()) {
                scheduledRunTime = time;

            } else {
                // find closest time of repeat counted from current time
                if (recurrence != null) {
                    // wasRun is passed through, so only reschedule(true) raises the recurrence's
                    // repeated count. setTime and setEnabled always pass false.
                    scheduledRunTime = recurrence.getNextRunTime(time, now, wasRun);

                } else {
                    // no recurrence signifies end of first run
                    scheduledRunTime = null;
                }

                // Once disabled, the schedule stays without a run time until setEnabled(true) or
                // setTime recomputes it.
                if (scheduledRunTime == null)
                    // disable if we cant find next scheduling time
                    setEnabled(false);
            }

        } else {
            // disabled
            scheduledRunTime = null;
        }
    }



    /**
     * Gets flag of the schedule enablement.
     * 
     * @return state if the schedule is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }



    /**
     * Sets enable-state for this schedule.
     * 
     * @param enabled <code>true</code> to set this schedule enabled
     */
    public void setEnabled(boolean enabled) {
        // Disabling clears scheduledRunTime through reschedule. Enabling recomputes it from time
        // and the recurrence.
        this.enabled = enabled;
        reschedule(false);

    }


    /**
     * Returns whether the assigned report is generated now (run by the scheduler).
     */
    public boolean isRunning() {
        return running;
    }



    /**
     * Sets "running" flag of this scheduled object.
     * 
     * @param running "running" state of the scheduling
     */
    protected void setRunning(boolean running) {
        this.running = running;
    }


    /**
     * Returns whether the schedule is temporary.
     */
    public boolean isTemporary() {
        return temporary;
    }

    
    /**
     * Marks the schedule as "temporary".
     *
     * @param temporary <code>true</code> to mark this schedule temporary
     */
    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }


    /**
     * Sets basic schedule run time. The time is the start time of calculating
     * of future run times of this schedule (using the <code>Recurrence</code>
     * instance of this <code>Schedule<code> object). The schedule is
     * rescheduled afterwards.
     * 
     * @param time time to be set to this schedule
     */
    public void setTime(Date time) {
        // reschedule reads time, so the field is assigned first. A null time when enabled throws
        // NullPointerException in reschedule.
        this.time = time;
        reschedule(false);

    }



    /**
     * Returns the basic time as first value from which further repeat times are calculated.
     * 
     * @return time of first time of this schedule
     */
    public Date getTime() {
        return time;
    }



    /**
     * Returns the value if schedule has to be run immediately after the
     * scheduler is restarted when its run time (time parameter specified by
     * <code>setTime</code> method) was reached while the scheduler was down.
     * 
     * @return True is scheduling is IMMEDIATELY run if it has already passed its
     *         "run time".
     */
    public boolean isRunImmediatelyAfterRestart() {
        return runImmediatelyAfterRestart;
    }



    /**
     * Sets the "run immediately after restart" flag.
     * 
     * @param runImmediatelyAfterRestart
     *            true if this schedule is run immediately if the "run time" was
     *            missed in past (between the scheduler shutdown and restart)
     */
    public void setRunImmediatelyAfterRestart(boolean runImmediatelyAfterRestart) {
        this.runImmediatelyAfterRestart = runImmediatelyAfterRestart;
    }



    public void setRecurrence(Recurrence recurrence) {

        // Unlike setTime and setEnabled, this does not reschedule, so scheduledRunTime keeps its
        // previous value until the next reschedule.
        this.recurrence = recurrence;
    }



    public Recurrence getRecurrence() {
        return recurrence;
    }


    /**
     * Returns time of the planned future run of the report generating. If
     * schedule is disabled or running, <code>null</code> is returned.
     * 
     * @return next run time of report generating scheduling, or
     *         <code>null</code> if there is no planned run
     */
    public Date getScheduledRunTime() {

        return scheduledRunTime;
    }


    /**
     * Returns last report generation start time of schedule.
     * 
     */
    public Date getLastRunTime() {
        return lastRunTime;
    }


    /**
     *  Reset the schedule time to look like it's running.
     * 
     */
    protected void runningNow() {

        // scheduledRunTime stays null until reschedule is called again, so the schedule is not
        // picked up twice while it runs.
        this.lastRunTime = new Date();
    
        // scheduledRunTime is null until the schedule is rescheduled
        scheduledRunTime = null;
    }

    // serialization


    public Element toXml(Document document) throws ReportException {

        Validator.notNull(document, "document"); //$NON-NLS-1$

        XMLWriter xmlWriter = XMLUtils.getXMLWriter(
                "http://ixretia.com/2005/05/soa/model/property",
                "p", document);

        Element scheduled = xmlWriter.createRootElement(ROOT_ELEMENT_TAGNAME);

        xmlWriter.booleanToAttribute("enabled", scheduled, enabled);
        xmlWriter.booleanToAttribute("running", scheduled, running);
        xmlWriter.booleanToAttribute("temporary", scheduled, temporary);
        // Details are written in the "pt" type namespace as a child of the "p" root. fromXml looks
        // them up in the "pt" namespace.
        scheduled.appendChild(schedulingDetailsToXml(document));


        return scheduled;
    }



    public void fromXml(Element element) throws ReportException {

        Validator.notNull(element, "element"); //$NON-NLS-1$

        XMLReader xmlReader = XMLUtils
                .getXMLReader("http://ixretia.com/2005/05/soa/model/property");

        try {

            // handle child <pt:schedulingDetails>
            NodeList detailNodes = element.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/property/type",
                    SCHEDULING_DETAILS_ELEMENT_TAGNAME);

            if (detailNodes.getLength() < 1)
                throw new ReportException(
                        RepositoryBundle.getString("com.ixretia.platform.report.scheduler.Schedule.CantDeserializeSchedule_SchedulingDetails")); //$NON-NLS-1$

            // Details are read before the flags. Fields are assigned directly with no reschedule,
            // so the stored scheduledRunTime is kept as persisted.
            schedulingDetailsFromXml((Element) detailNodes.item(0));

            enabled = xmlReader.booleanFromAttributeNotEmpty("enabled", element);
            running = xmlReader.booleanFromAttributeNotEmpty("running", element);
            // "temporary" is read with the lenient reader and may be absent, unlike enabled and
            // running.
            temporary = xmlReader.booleanFromAttribute("temporary", element);

        } catch (RepositoryException e) {
            throw new ReportException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Schedule.CantDeserializeSchedule"), e); //$NON-NLS-1$
        }
    }



    private Element schedulingDetailsToXml(Document document) throws ReportException {

        Validator.notNull(document, "document");

        XMLWriter writer = XMLUtils.getXMLWriter("http://ixretia.com/2005/05/soa/model/property/type",
                "pt", document);

        Element scheduling = writer.createRootElement(SCHEDULING_DETAILS_ELEMENT_TAGNAME);


        // time must be non-null here, and fromXml requires it back as a non-empty attribute.
        writer.stringToAttribute("time", scheduling, XMLUtils.dateToStringXML(time));

        if (scheduledRunTime != null)
            writer.stringToAttribute("scheduledRunTime", scheduling,
                    XMLUtils.dateToStringXML(scheduledRunTime));

        if (lastRunTime != null)
            writer.stringToAttribute("lastRunTime", scheduling, XMLUtils.dateToStringXML(lastRunTime));

        writer.booleanToAttribute("runImmediatelyAfterRestart", scheduling, runImmediatelyAfterRestart);

        if (recurrence != null) {
            scheduling.appendChild(recurrence.toXml(document));
        }

        return scheduling;
    }



    private void schedulingDetailsFromXml(Element element) throws ReportException {

        Validator.notNull(element, "element");

        XMLReader reader = XMLUtils
                .getXMLReader("http://ixretia.com/2005/05/soa/model/property/type");

        try {

            time = XMLUtils.stringXMLToDate(reader.stringFromAttributeNotEmpty("time", element));

            String scheduledRunTimeS = reader.stringFromAttribute("scheduledRunTime", element);

            if (scheduledRunTimeS == null || "".equals(scheduledRunTimeS)) {
                // null if there is no planned run

                scheduledRunTime = null;
            } else {

                scheduledRunTime = XMLUtils.stringXMLToDate(scheduledRunTimeS);
            }


            String lastRunTimeS = reader.stringFromAttribute("lastRunTime", element);

            if (lastRunTimeS == null || "".equals(lastRunTimeS)) {
                // null if schedule has never run

                lastRunTime = null;
            } else {

                lastRunTime = XMLUtils.stringXMLToDate(lastRunTimeS);
            }


            runImmediatelyAfterRestart = reader.booleanFromAttributeNotEmpty("runImmediatelyAfterRestart",
                    element);


            // check for recurrence nodes - is optional
            NodeList recurrenceNodes = element.getElementsByTagNameNS(
                    "http://ixretia.com/2005/05/soa/model/property/type", Recurrence.ELEMENT_TAGNAME);

            // Recurrence is optional. When it is absent, the field is left as it was, which is
            // null for a schedule built from XML.
            if (recurrenceNodes.getLength() >= 1) {

                recurrence = new Recurrence((Element) recurrenceNodes.item(0));

            }

        } catch (RepositoryException re) {
            throw new ReportException(
                    RepositoryBundle
                            .getString("com.ixretia.platform.report.scheduler.Schedule.CantDeserializeSchedulingDetails"),
                    re);
        }
    }

}
