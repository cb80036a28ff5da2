package com.hp.ixretia.security.usergroup;

import com.hp.ixretia.um.group.LocalizedGroupException;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.struct.Groups;

/**
 * The user groups: a name, an owner and members. Members are users named by their owner name
 * ("ixretia:john").
 */
public interface GroupApi {

    /**
     * With approximateMatch, DbGroupApi takes the name as a LIKE pattern.
     */
    GroupList find_group(Find_group findGroup) throws LocalizedGroupException;

    /**
     * Creates or updates the groups, replacing their members, and returns them as stored.
     */
    Groups save_group(GroupArrayList groups) throws LocalizedGroupException;

    /**
     * DbGroupApi deletes the members as well and passes over unknown names without error.
     */
    void delete_group(StringArrayList groupNames) throws LocalizedGroupException;

    /**
     * Returns the groups the user is a member of.
     */
    GroupList where_amI(String userName);
}
