package com.ixretia.platform.rdbms.design.util;

import com.ixretia.platform.rdbms.util.RdbmsBundle;

public class FormatStringUtil {

    /**
     * Method for string creation from given limits.
     *
     * @param firstLimit
     * @param secondLimit
     * @return returns like (3,2) in case given limits are (3,2) - firstLimit and secondLimit.
     *         If second limit is -1, then only returns string like (3). -1 in 'firstLimit' means undefined.
     */
    public static String getLimitString(int firstLimit, int secondLimit) {
         //handle undefined num of dec places
        if (firstLimit == -1 && secondLimit != -1) {
            // A scale without a precision cannot be written, so this is rejected.
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.util.FormatStringUtil.totaldigitsMustSpecified"));
        } else if (firstLimit == -1 && secondLimit == -1) {
            throw new RuntimeException(RdbmsBundle.getString("com.ixretia.platform.rdbms.design.util.FormatStringUtil.cannotPass"));
        }

        //second limit is optional
        if (secondLimit == -1) {
             return "(" + firstLimit + ")";
        }

        return "(" + firstLimit + "," + secondLimit + ")";
    }
}
