package com.hp.ixretia.report;

import java.util.Date;

/**
 * Record of one tool run: what ran (name, description, type), for which entity and owner, when it
 * started, its state and the time it expires unless renewed. The id is given by
 * {@link ExecutionReportService#createReport}. Tools may extend it with their own data.
 */
public class ExecutionReport {

    private Long id;
    private String name;
    private String description;
    private String type;
    private String owningEntityStringFK;
    private String owner;
    private Date startDate;
    /**
     * Null means the report never expires; the service expires only a RUNNING report whose expiry
     * time is set and already past.
     */
    private Date expiryTime;
    private ExecutionStatus status;
    private boolean markedStopped;

    public Long getId() {
        return id;
    }

    /**
     * Package-private so that only ExecutionReportService assigns ids; tools extending the report
     * cannot renumber a stored one.
     */
    void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwningEntityStringFK() {
        return owningEntityStringFK;
    }

    public void setOwningEntityStringFK(String owningEntityStringFK) {
        this.owningEntityStringFK = owningEntityStringFK;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Date expiryTime) {
        this.expiryTime = expiryTime;
    }

    public ExecutionStatus getStatus() {
        return status;
    }

    public void setStatus(ExecutionStatus status) {
        this.status = status;
    }

    /**
     * Package-private: a run reads the stop request through ExecutionReportService.isMarkedStopped
     * by id, and markStopped sets it.
     */
    boolean isMarkedStopped() {
        return markedStopped;
    }

    void setMarkedStopped(boolean markedStopped) {
        this.markedStopped = markedStopped;
    }
}
