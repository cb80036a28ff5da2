/*
 * A tool exception that carries a non-OK report result code along with a fixed, localized
 * task-error message.
 */
package com.ixretia.platform.tool;

import com.ixretia.platform.report.ReportHelper;
import com.ixretia.platform.utils.RepositoryBundle;

import org.apache.commons.lang.Validate;

public class TaskErrorException extends ToolException {

    private int resultCode;

    public TaskErrorException() {
        this(ReportHelper.REPORT_RESULT_CODE_ERROR);
    }

    public TaskErrorException(int resultCode) {
        super(RepositoryBundle.getString("com.ixretia.platform.tool.ToolManager.TaskError"));
        // Validate throws IllegalArgumentException for the OK code. The no-argument constructor
        // passes the error code instead.
        Validate.isTrue(resultCode != ReportHelper.REPORT_RESULT_CODE_OK);
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
