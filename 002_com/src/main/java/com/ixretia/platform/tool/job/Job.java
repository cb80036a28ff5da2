package com.ixretia.platform.tool.job;

/**
 * A pluggable job: it describes itself and can be asked to stop.
 */
public interface Job {

    /**
     * Asks the job to stop as soon as it can.
     */
    void stop();

    /**
     * @return name, description and parameters of the job
     */
    JobDescriptor getJobDescriptor();

    /**
     * A parameter given to a job run: name and value.
     */
    public static class JobParameter {

        /**
         * Name and value are fixed once the parameter is made; either may be null, since the
         * constructor does not check them.
         */
        private final String name;
        private final String value;

        public JobParameter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
