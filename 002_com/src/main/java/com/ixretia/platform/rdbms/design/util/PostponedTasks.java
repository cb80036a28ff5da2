package com.ixretia.platform.rdbms.design.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class stores list of Tasks which must be postponed. Tasks must be descendants
 * of Task abstract class and equals method must be consistent.
 */
public class PostponedTasks {

    List tasks = new LinkedList();

    //abstract task class
    public static abstract class Task {

        //run method must be implemented
        public abstract void run();

        @Override
        public boolean equals(Object o) {
            // Identity equality keeps removeAll and remove from taking out a different task that
            // only looks equal.
            return this == o;
        }
    }

    public void addTask(Task task) {
        this.tasks.add(task);
    }

    public boolean isEmpty() {
        return this.tasks.isEmpty();
    }

    public List getClonedTaskList() {
        return new ArrayList(this.tasks);
    }

    public void removeTasks(List taskList) {
        this.tasks.removeAll(taskList);
    }

    /**
     * Runs the tasks currently in the list and then removes them; tasks added
     * while running stay in the list.
     */
    public void executeCurrentTaskList() {
        //create clone
        List currentTasks = new ArrayList(this.tasks);

        //remember how many tasks belong to the current step
        int size = currentTasks.size();
        for (Iterator iter = currentTasks.iterator(); iter.hasNext(); ) {
            Task task = (Task)iter.next();
            task.run();
        }

        //remove tasks from the current step from list
        for (;size>0; size--) {
            // Removes from the front, assuming tasks added while running were appended at the end
            // and the first size entries are still the ones that ran.
            this.tasks.remove(0);
        }
    }

    public void executeTillEmpty() {
        // Tasks added by a running task are also run, so this loops until no task adds another.
        while (!this.tasks.isEmpty()) {
            Task task = (Task)this.tasks.get(0);
            task.run();
            // The task is removed only after it runs, so an exception leaves it at the head of the
            // list.
            this.tasks.remove(0);
        }
    }
}
